package com.cn.teltero.ui.adapter;

import android.content.Context;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;

/**
 * The choice list of check modules (R.array.order_check_module, "name(codes)") and guarantee
 * options, with a check box per row. In select mode 2 the row with id 0, the item holding every
 * module code, excludes the others: choosing it clears them, and choosing another row clears it.
 */
public class ModuleSelectTypeAdapter extends SelectTypeAdapter {

    public ModuleSelectTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_select_module;
    }

    @Override
    protected void onItemClick(int position) {
        BaseFilterBean clicked = mList.get(position);
        if (selectMode == SELECT_MULTI_ALL && clicked.getSelecteStatus() != 1) {
            for (BaseFilterBean bean : mList) {
                if (bean != clicked && (clicked.getId() == 0 || bean.getId() == 0)) {
                    bean.setSelecteStatus(0);
                }
            }
        }
        super.onItemClick(position);
    }
}
