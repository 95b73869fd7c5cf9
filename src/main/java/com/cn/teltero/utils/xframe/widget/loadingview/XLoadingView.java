/*
 * A FrameLayout whose only addition is showContent, which makes the container and each of its
 * direct children visible; it draws no loading indicator itself.
 */
package com.cn.teltero.utils.xframe.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container around a content view; showContent makes its content visible.
 */
public class XLoadingView extends FrameLayout {

    public XLoadingView(Context context) {
        super(context);
    }

    public XLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        // Only direct children change; views nested deeper keep their own visibility, so a GONE
        // grandchild stays GONE.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }
}
