package com.cn.teltero.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.MoneyHistoryBean;

/**
 * 提现记录列表: amount, where it went, its audit status and when it was asked for.
 */
public class MoneyHistoryAdapter extends BaseQuickAdapter<MoneyHistoryBean, BaseViewHolder> {

    public MoneyHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MoneyHistoryBean item) {
        // A bank cash-out also names the account; a WeChat one has none.
        String account = item.getCashTypeShow();
        if (!TextUtils.isEmpty(item.getAccountNumber())) {
            account = account + "（" + item.getAccountName() + " " + item.getAccountNumber() + "）";
        }
        holder.setText(R.id.tv_cash_number, "-" + item.getCashNumber() + "元")
                .setText(R.id.tv_cash_type, account)
                .setText(R.id.tv_status, item.getStatusShow())
                .setText(R.id.tv_created_time, item.getCreatedTime());
    }
}
