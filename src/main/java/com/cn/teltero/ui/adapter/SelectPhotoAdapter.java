package com.cn.teltero.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.model.bean.SelectPhotoBean;

import java.io.File;
import java.util.List;

/**
 * Photos of one check item: a thumbnail each, the upload progress while a picked photo is being
 * uploaded, and a delete button unless the list is display-only.
 */
public class SelectPhotoAdapter extends BaseQuickAdapter<SelectPhotoBean, BaseViewHolder> {
    private boolean isOnlyShow;
    private OnDealListener onDealListener;

    public SelectPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnlyShow(boolean onlyShow) {
        isOnlyShow = onlyShow;
    }

    /**
     * Told the stored key of a photo the user deleted (null when it was not uploaded yet).
     */
    public void setOnDealListener(OnDealListener onDealListener) {
        this.onDealListener = onDealListener;
    }

    /**
     * Copies the upload state of bean into the listed photo it belongs to (the same object, or the
     * one with the same local file). It may run off the main thread; the caller refreshes the list
     * on the main thread afterwards.
     */
    public synchronized void setDownloadPhotoBean(SelectPhotoBean bean) {
        List<SelectPhotoBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            SelectPhotoBean item = data.get(i);
            if (item == bean || (!TextUtils.isEmpty(item.getLocalPath())
                    && item.getLocalPath().equals(bean.getLocalPath()))) {
                item.setProgress(bean.getProgress());
                item.setHttpPath(bean.getHttpPath());
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectPhotoBean item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        String localPath = item.getLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            Glide.with(getContext()).load(new File(localPath)).into(ivImg);
        } else if (!TextUtils.isEmpty(item.getHttpPath())) {
            String httpPath = item.getHttpPath();
            Glide.with(getContext()).load(httpPath.startsWith("http") ? httpPath
                    : EnvironmentConstant.IMAGE_HOST + httpPath).into(ivImg);
        }
        // A picked photo shows its progress until the upload has returned its key.
        boolean uploading = !TextUtils.isEmpty(localPath) && TextUtils.isEmpty(item.getHttpPath());
        holder.setText(R.id.tv_progress, (int) item.getProgress() + "%")
                .setGone(R.id.tv_progress, !uploading)
                .setGone(R.id.iv_delete, isOnlyShow);
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            synchronized (SelectPhotoAdapter.this) {
                int position = getItemPosition(item);
                if (position < 0) {
                    return;
                }
                removeAt(position);
            }
            if (onDealListener != null) {
                onDealListener.onDeal(item.getHttpPath());
            }
        });
    }

    public interface OnDealListener {
        void onDeal(String path);
    }
}
