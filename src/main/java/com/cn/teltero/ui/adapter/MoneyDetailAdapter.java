/*
 * Fills one revenue row per finished order. The library inflates the given layout and calls
 * convert for each item, which writes the labelled order number, the finish time, the status text
 * and the signed revenue.
 */
package com.cn.teltero.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.MoneyDetailBean;

/**
 * 收益明细列表: one finished order and the engineer's revenue from it.
 */
public class MoneyDetailAdapter extends BaseQuickAdapter<MoneyDetailBean, BaseViewHolder> {

    public MoneyDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MoneyDetailBean item) {
        // Revenue is printed as it comes, with no rounding here, so 12.5 shows as "+12.5元".
        holder.setText(R.id.tv_order_num, "订单号：" + item.getOrderNum())
                .setText(R.id.tv_fin_time, item.getOrderCheckFinTime())
                .setText(R.id.tv_status, item.getOrderCheckStatus())
                .setText(R.id.tv_revenue, "+" + item.getEngineerRevenue() + "元");
    }
}
