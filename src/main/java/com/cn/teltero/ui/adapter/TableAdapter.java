/*
 * Lays out check results as a grid of cells, each a name beside its result, through a
 * BaseQuickAdapter on a GridLayoutManager. The span lookup set in the constructor and convert both
 * use isLastAlone, so a short last row is filled by its last cell, which also takes the other
 * weights. Setters for span count, weights, height, text size, line limit and flags must run
 * before binding, because convert reads them for every cell. Results other than empty, 正常 or 无 are
 * marked in red bold and, if enabled, with an icon.
 */
package com.cn.teltero.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseApplication;
import com.cn.teltero.model.bean.CheckChildBean;

/**
 * pdf表格：每项一格，格内左边名称、右边结果。
 * 最后一行不满时，最后一项占满这一行剩下的列，并用other权重。
 */
public class TableAdapter extends BaseQuickAdapter<CheckChildBean, BaseViewHolder> {

    private static final int COLOR_KEY_BG = Color.parseColor("#F2F2F2");
    private static final int COLOR_VALUE_BG = Color.WHITE;
    private static final int COLOR_FIRST_BG = Color.parseColor("#DCE6F2");
    private static final int COLOR_TXT = Color.parseColor("#333333");
    private static final int COLOR_ERROR = Color.parseColor("#E60012");

    /** 第一行（表头行）用另一种底色 */
    private final boolean isFirstOtherColor;
    /**
     * Defaults to true, so problem results are red and bold unless this is turned off.
     */
    private boolean isNeedRedBold = true;
    private boolean isShowNoError;
    private boolean isShowErrorIcon;
    /**
     * Must equal the grid's span count, because span sizes and the first-row test are both
     * computed from it.
     */
    private int spanCount = 1;
    /**
     * Zero means unset; convert then falls back to weight 1.
     */
    private int weightKey, weightValue, otherWeightKey, otherWeightValue;
    private int itemHeight;
    private int maxLine;
    private float txtSize;

    public TableAdapter(int layoutResId, boolean isFirstOtherColor) {
        super(layoutResId);
        this.isFirstOtherColor = isFirstOtherColor;
        setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                // With 7 cells and 3 columns, 7 % 3 is 1, so the last cell spans 3 - 1 + 1 = 3
                // columns. With 8 cells it spans 2, filling the row beside the 7th.
                return isLastAlone(position) ? spanCount - getData().size() % spanCount + 1 : 1;
            }
        });
    }

    public void setNeedRedBold(boolean needRedBold) {
        isNeedRedBold = needRedBold;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setWeightKey(int weightKey) {
        this.weightKey = weightKey;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public void setOtherWeightKey(int otherWeightKey) {
        this.otherWeightKey = otherWeightKey;
    }

    public void setOtherWeightValue(int otherWeightValue) {
        this.otherWeightValue = otherWeightValue;
    }

    /** sp */
    public void setTxtSize(float txtSize) {
        this.txtSize = txtSize;
    }

    /** 0时用布局中的高度 */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /** 只有一项“无异常”时，名称占满整格 */
    public void setShowNoError(boolean showNoError) {
        isShowNoError = showNoError;
    }

    /** 结果有问题时在结果前显示提示图标 */
    public void setShowErrorIcon(boolean showErrorIcon) {
        isShowErrorIcon = showErrorIcon;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * 最后一行只有一部分列时的最后一项
     */
    private boolean isLastAlone(int position) {
        int size = getData().size();
        // A span count of 1 or a full last row never has a lone cell.
        return spanCount > 1 && size % spanCount != 0 && position == size - 1;
    }

    /**
     * 结果不为空、不是“正常”“无”时算有问题
     */
    private boolean isErrorValue(String value) {
        // A result such as 偏高 therefore counts as a problem, while an empty one does not.
        return !TextUtils.isEmpty(value) && !"正常".equals(value) && !"无".equals(value);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CheckChildBean item) {
        // Subtracting header views makes position 0 the first data cell, matching getData indexes.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        boolean isFirstRow = isFirstOtherColor && position < spanCount;
        // Header-row cells are never marked as problems, whatever their value.
        boolean isError = !isFirstRow && isErrorValue(item.getValue());

        if (itemHeight > 0) {
            holder.itemView.getLayoutParams().height = itemHeight;
        }
        TextView tvKey = holder.getView(R.id.tv_key);
        TextView tvValue = holder.getView(R.id.tv_value);
        tvKey.setText(item.getName());
        tvValue.setText(item.getValue());
        if (txtSize > 0) {
            tvKey.setTextSize(txtSize);
            tvValue.setTextSize(txtSize);
        }
        if (maxLine > 0) {
            tvKey.setMaxLines(maxLine);
            tvValue.setMaxLines(maxLine);
        }

        boolean isWide = isLastAlone(position);
        LinearLayout.LayoutParams keyParams = (LinearLayout.LayoutParams) tvKey.getLayoutParams();
        // Weights fall back in order: the other weight for a wide cell if set, then the normal
        // weight, then 1. A wide cell with otherWeightKey 0 and weightKey 2 gets 2.
        keyParams.weight = isWide && otherWeightKey > 0 ? otherWeightKey : (weightKey > 0 ? weightKey : 1);
        tvKey.setLayoutParams(keyParams);
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) holder.getView(R.id.rl_value).getLayoutParams();
        valueParams.weight = isWide && otherWeightValue > 0 ? otherWeightValue : (weightValue > 0 ? weightValue : 1);
        holder.getView(R.id.rl_value).setLayoutParams(valueParams);

        // A no-error cell hides the whole result area and paints the name white, so the name fills
        // the cell.
        holder.setGone(R.id.rl_value, isShowNoError);
        tvKey.setBackgroundColor(isFirstRow ? COLOR_FIRST_BG : (isShowNoError ? COLOR_VALUE_BG : COLOR_KEY_BG));
        holder.setBackgroundColor(R.id.rl_value, isFirstRow ? COLOR_FIRST_BG : COLOR_VALUE_BG);
        holder.setGone(R.id.iv_error, !(isShowErrorIcon && isError));
        // Both branches set color and typeface, since a recycled cell may previously have been a
        // red bold one.
        if (isNeedRedBold && isError) {
            tvValue.setTextColor(COLOR_ERROR);
            tvValue.setTypeface(BaseApplication.typefaceBold);
        } else {
            tvValue.setTextColor(COLOR_TXT);
            tvValue.setTypeface(BaseApplication.typeface);
        }
    }
}
