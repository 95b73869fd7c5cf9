/*
 * Shows a flat string list as alternating cells: even data positions put the item in tv_key, odd
 * ones put it in tv_value inside rl_value.
 */
package com.cn.teltero.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;

/**
 * 一个字符串一格：偶数位置是检测项（名称格），奇数位置是它的结果（结果格）
 */
public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TestAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Subtracting headers keeps data item 0 a key; with one header, layout position 1 is the
        // first key.
        boolean isKey = (holder.getLayoutPosition() - getHeaderLayoutCount()) % 2 == 0;
        holder.setGone(R.id.tv_key, !isKey);
        holder.setGone(R.id.rl_value, isKey);
        holder.setText(isKey ? R.id.tv_key : R.id.tv_value, item);
    }
}
