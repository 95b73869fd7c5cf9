/*
 * Binds check guide entries to rows. The adapter library inflates the layout passed in and calls
 * convert for each entry, which sets the icon, the section name and the filled/total count.
 */
package com.cn.teltero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckGuideItemBean;

/**
 * Entries of the check guide: icon, section name and "(filled/total)".
 */
public class CheckGuideModelAdapter extends BaseQuickAdapter<CheckGuideItemBean, BaseViewHolder> {

    public CheckGuideModelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckGuideItemBean item) {
        // With 3 of 7 sections filled, the count reads "(3/7)".
        holder.setImageResource(R.id.iv_model, item.getImgResId())
                .setText(R.id.tv_model_name, item.getTxtShowStr())
                .setText(R.id.tv_model_count, String.format("(%d/%d)", item.getCountHas(), item.getCountAll()));
    }
}
