package com.cn.teltero.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.model.bean.StudyResBean;

/**
 * 学习资料列表
 */
public class StudyResAdapter extends BaseQuickAdapter<StudyResBean, BaseViewHolder> {

    public StudyResAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyResBean item) {
        // The lock uses the same user values as the click check in StudyResActivity, so an item
        // marked locked here is the one that answers "权限不足！" when tapped.
        boolean lock = item.isLock(AppInfo.getUser().getEngineerLevel(),
                AppInfo.getUser().getTestMarkOnline(), AppInfo.getUser().getTestMarkOffline());
        String type = item.getStudyTypeShow();
        holder.setText(R.id.tv_name, item.getStudyName())
                .setText(R.id.tv_type, TextUtils.isEmpty(type) ? "资料" : type)
                .setText(R.id.tv_time, item.getDateTime() == null ? "" : item.getDateTime())
                .setGone(R.id.tv_lock, !lock);
    }
}
