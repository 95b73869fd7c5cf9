/*
 * Fills each row of a car series list with the series name, reusing a layout whose letter header
 * is always hidden.
 */
package com.cn.teltero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CarSeriesBean;

/**
 * 车系列表. Uses the brand item layout without its letter header.
 */
public class SelectCarSeriAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    public SelectCarSeriAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesBean item) {
        // Gone rather than invisible, so the hidden header takes no space in the row.
        holder.setGone(R.id.tv_item_letter, true)
                .setText(R.id.tv_name, item.getName());
    }
}
