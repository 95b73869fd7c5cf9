package com.cn.teltero.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 字母索引条. A vertical column of the letters A-Z. Touching or dragging over it selects the letter
 * under the finger and reports it through OnSideBarLayoutListener; OnItemScrollUpdateText only
 * moves the highlight, for a list that scrolled by itself.
 */
public class SideBarLayout extends LinearLayout {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECT = Color.parseColor("#1E6FD9");

    private OnSideBarLayoutListener mListener;
    /**
     * Index of the highlighted letter, -1 for none.
     */
    private int mSelectIndex = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (String letter : LETTERS) {
            TextView tvLetter = new TextView(context);
            tvLetter.setText(letter);
            tvLetter.setGravity(Gravity.CENTER);
            tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvLetter.setTextColor(COLOR_NORMAL);
            addView(tvLetter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the given letter without calling the listener. A letter not in the bar clears
     * the highlight.
     */
    public void OnItemScrollUpdateText(String word) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(word)) {
                index = i;
                break;
            }
        }
        setSelectIndex(index);
    }

    private void setSelectIndex(int index) {
        if (mSelectIndex == index) {
            return;
        }
        if (mSelectIndex >= 0) {
            TextView old = (TextView) getChildAt(mSelectIndex);
            old.setTextColor(COLOR_NORMAL);
            old.setSelected(false);
        }
        mSelectIndex = index;
        if (index >= 0) {
            TextView current = (TextView) getChildAt(index);
            current.setTextColor(COLOR_SELECT);
            current.setSelected(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) * LETTERS.length / height);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // A touch always reports its letter; dragging within one letter reports it only once.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN || index != mSelectIndex) {
                    setSelectIndex(index);
                    if (mListener != null) {
                        mListener.onSideBarScrollUpdateItem(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSideBarLayoutListener {
        /**
         * @param word the letter now selected on the bar
         */
        void onSideBarScrollUpdateItem(String word);
    }
}
