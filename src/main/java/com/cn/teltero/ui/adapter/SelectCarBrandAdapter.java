package com.cn.teltero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CarBrandBean;

/**
 * 汽车品牌列表. The list is sorted by first letter; the letter header is shown only on the first
 * brand of each letter.
 */
public class SelectCarBrandAdapter extends BaseQuickAdapter<CarBrandBean, BaseViewHolder> {

    public SelectCarBrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarBrandBean item) {
        int position = getItemPosition(item);
        String letter = item.getFirstletter();
        boolean showLetter = position <= 0 || !letter.equals(getItem(position - 1).getFirstletter());
        holder.setText(R.id.tv_item_letter, letter)
                .setGone(R.id.tv_item_letter, !showLetter)
                .setText(R.id.tv_name, item.getName());
    }
}
