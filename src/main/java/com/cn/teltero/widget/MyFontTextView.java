package com.cn.teltero.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cn.teltero.base.BaseApplication;

public class MyFontTextView extends AppCompatTextView{

    public MyFontTextView(Context context) {
        super(context);
        setSongFont();
    }
    /**
     * Runs after super, so any XML textStyle is already applied; only BOLD gets the bold
     * face, and bold-italic gets the regular one.
     */
    private void setSongFont() {
        setTypeface(this.getTypeface() != null && this.getTypeface().getStyle() == Typeface.BOLD ? BaseApplication.typefaceBold
                : BaseApplication.typeface);
    }

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSongFont();
    }

    public MyFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSongFont();
    }


}
