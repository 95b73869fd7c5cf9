package com.cn.teltero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.teltero.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row of selectable labels that wraps onto new lines. Each label is a TextView child whose
 * selected state is its View selected state, so getChildAt(i) is label i. A tap asks the
 * interceptor first; every change of a label's state, whether from a tap, setSelects or
 * setLabelSelect, is reported to the change listener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {
        /**
         * One label at a time; tapping the selected label does nothing.
         */
        SINGLE_IRREVOCABLY,
        /**
         * Any number of labels; a tap toggles the label.
         */
        MULTI
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * Consulted before a tap changes a label: isChecked is the label's current state, isSelect the
     * state the tap asks for. Returning true cancels the tap.
     */
    public interface OnSelectChangeIntercept {
        boolean onIntercept(TextView label, Object data, boolean isChecked, boolean isSelect, int position);
    }

    private final List<String> labels = new ArrayList<>();
    private SelectType selectType = SelectType.SINGLE_IRREVOCABLY;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;
    private OnSelectChangeIntercept onSelectChangeIntercept;
    private final int wordMargin;
    private final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(8);
        lineMargin = dp(8);
    }

    /**
     * Replaces all labels; none is selected afterwards.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        this.labels.clear();
        this.labels.addAll(labels);
        for (String text : labels) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(getResources().getColorStateList(R.color.check_label_text));
            label.setBackgroundResource(R.drawable.check_label_bg);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    /**
     * Changing the type clears the selection without reporting it.
     */
    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    public void setOnSelectChangeIntercept(OnSelectChangeIntercept intercept) {
        this.onSelectChangeIntercept = intercept;
    }

    /**
     * Positions of the selected labels, ascending.
     */
    public List<Integer> getSelectLabels() {
        List<Integer> selects = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selects.add(i);
            }
        }
        return selects;
    }

    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        for (int position : positions) {
            list.add(position);
        }
        setSelects(list);
    }

    /**
     * Makes exactly these labels selected (in single mode only the first one), bypassing the
     * interceptor. Labels leaving the selection are reported first, then the new ones in the order
     * given. Positions without a label are ignored.
     */
    public void setSelects(List<Integer> positions) {
        List<Integer> targets = new ArrayList<>();
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount()
                    && !targets.contains(position)) {
                targets.add(position);
                if (selectType == SelectType.SINGLE_IRREVOCABLY) {
                    break;
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (!targets.contains(i)) {
                setLabelSelect((TextView) getChildAt(i), false);
            }
        }
        for (Integer position : targets) {
            if (position < getChildCount()) {
                setLabelSelect((TextView) getChildAt(position), true);
            }
        }
    }

    /**
     * Sets one label's state without asking the interceptor; a real change is reported to the
     * listener. In single mode, selecting a label does not clear the others (setSelects and taps
     * do that).
     */
    public void setLabelSelect(TextView label, boolean isSelect) {
        int position = indexOfChild(label);
        if (position < 0 || label.isSelected() == isSelect) {
            return;
        }
        label.setSelected(isSelect);
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, labels.get(position), isSelect, position);
        }
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        int position = indexOfChild(label);
        boolean isChecked = label.isSelected();
        if (selectType == SelectType.SINGLE_IRREVOCABLY && isChecked) {
            return;
        }
        boolean isSelect = !isChecked;
        if (onSelectChangeIntercept != null
                && onSelectChangeIntercept.onIntercept(label, labels.get(position), isChecked, isSelect, position)) {
            return;
        }
        if (selectType == SelectType.SINGLE_IRREVOCABLY) {
            setSelects(Collections.singletonList(position));
        } else {
            setLabelSelect(label, isSelect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec);
        int lineLimit = maxWidth - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(lineLimit, 0),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > lineLimit) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineLimit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > lineLimit) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
