package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.common.Common;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.ItemPaintworkBean;
import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpQmjcSz;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.AssetsUtil;
import com.cn.teltero.utils.DisplayUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.widget.LabelsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 漆面检测绑定view. A car diagram with one overlay set per label (label 1 the Q set, label 2 the S
 * set), then one row per paint position with its labels, its paint readings and its photos.
 */
public class PaintworkBindView extends CreateCheckItemView {

    private CheckActivity activity;
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    private PaintworkBean paintworkBean;

    private FrameLayout frameImg;

    private List<LabelsView> mLabelsViews;
    private List<TextView> mTvValues;
    private List<ImageView> ivQList;
    private List<ImageView> ivSList;

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;

    @Override
    protected View createContentView(Activity activity, CheckBean bean) {
        this.activity = (CheckActivity) activity;
        paintworkBean = new PaintworkBean(bean.getMode());
        idMapAdapter = new HashMap<>();
        paintworkBean.setSetData(true);
        paintworkBean.setSelected(true);

        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        mTvValues = new ArrayList<>();
        ivQList = new ArrayList<>();
        ivSList = new ArrayList<>();

        LinearLayout llParent = new LinearLayout(activity);
        llParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llParent.setOrientation(LinearLayout.VERTICAL);

        ConstraintLayout ctRootLayout = new ConstraintLayout(this.activity);
        ctRootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        frameImg = new FrameLayout(this.activity);
        ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Height follows width at 1080:720, the proportions of paintwork/bg_paintwork.png.
        clp.dimensionRatio = "h,1080:720";
        clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        frameImg.setLayoutParams(clp);
        // The diagram goes first so the overlays draw over it. Overlays start hidden and are shown
        // by the label selections; both lists keep the order of Common's path arrays.
        frameImg.addView(AssetsUtil.getImageView(this.activity, "paintwork/bg_paintwork.png"));
        for (int i = 0; i < Common.paintQImgPaths.length; i++) {
            ImageView ivQ = AssetsUtil.getImageView(this.activity, Common.paintQImgPaths[i]);
            ivQ.setVisibility(View.GONE);
            ivQList.add(ivQ);
            frameImg.addView(ivQ);
        }
        for (int i = 0; i < Common.paintSImgPaths.length; i++) {
            ImageView ivS = AssetsUtil.getImageView(this.activity, Common.paintSImgPaths[i]);
            ivS.setVisibility(View.GONE);
            ivSList.add(ivS);
            frameImg.addView(ivS);
        }
        ctRootLayout.addView(frameImg);
        llParent.addView(ctRootLayout);

        List<CheckChildBean> childBeans = paintworkBean.getCheckChildBeans();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Label views get ids from 1 and photo buttons ids from 41, so id - 1 and id - 41 both give
        // the position in paintworkBean.
        int idWorld = 1, idImg = 41;
        for (CheckChildBean itemBean : childBeans) {
            View itemView = loadItemChildView(inflater, itemBean);
            ImageView imgAdd = itemView.findViewById(R.id.iv_photo);
            imgAdd.setVisibility(View.INVISIBLE);

            LabelsView labelsView = itemView.findViewById(R.id.labelview_single_multi);
            labelsView.setId(idWorld);
            // Label 0 matches the bean's starting answer; it is set before the listener, so
            // nothing is stored or saved for it.
            labelsView.setSelects(0);
            int curIndex = idWorld - 1;
            labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) ->
                    onLabelSelected(curIndex, imgAdd, isSelect, position));
            idWorld++;
            mLabelsViews.add(labelsView);
            llParent.addView(itemView);

            // The readings of this position, shown once the check holds some.
            TextView tvValue = new TextView(activity);
            int padding = DisplayUtil.dip2px(activity, 16);
            tvValue.setPadding(padding, 0, padding, 0);
            tvValue.setTextColor(activity.getResources().getColor(R.color.check_text_gray));
            tvValue.setVisibility(View.GONE);
            mTvValues.add(tvValue);
            llParent.addView(tvValue);

            RecyclerView recyclerView = itemView.findViewById(R.id.rl_img);
            imgAdd.setId(idImg);
            SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            int finalIdImg = idImg;
            adapter.setOnDealListener(path -> setPhotoPath(finalIdImg, path, true));
            idMapAdapter.put(idImg, adapter);
            doUploadImgListener(idImg, adapter);
            initImgListView(this.activity, recyclerView, adapter);
            idImg++;

            imgAdd.setOnClickListener(v -> {
                // A position marked normal (label 0) takes no photos, and each position holds at
                // most 10. The request code must match the case in onPhotoComplete.
                if (paintworkBean.getItemSelect(v.getId() - 41).contains(0)) {
                    return;
                }
                clickSelectImg(PaintworkBindView.this.activity, v, 10 - adapter.getItemCount(), 10229);
            });
        }
        return llParent;
    }

    /**
     * Positions 0 and 9 use three overlay images each, so the overlay index of position i is i
     * for 0, i + 2 for 1 to 9 and i + 4 from 10 on, as in the PDF's paintwork page.
     */
    private void onLabelSelected(int curIndex, ImageView imgAdd, boolean isSelect, int position) {
        int imgIndex = curIndex;
        if (curIndex > 0 && curIndex <= 9) {
            imgIndex = curIndex + 2;
        } else if (curIndex > 9) {
            imgIndex = curIndex + 4;
        }
        int imgCount = (curIndex == 0 || curIndex == 9) ? 3 : 1;
        // Deselecting only hides that label's overlays; the selection that replaces it is stored.
        if (!isSelect) {
            if (position == 1) {
                showOverlay(ivQList, imgIndex, imgCount, false);
            } else if (position == 2) {
                showOverlay(ivSList, imgIndex, imgCount, false);
            }
            return;
        }
        if (!isOnlySHow) {
            imgAdd.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        showOverlay(ivQList, imgIndex, imgCount, position == 1);
        showOverlay(ivSList, imgIndex, imgCount, position == 2);
        paintworkBean.setSelect(curIndex, position);
        saveCache();
    }

    private void showOverlay(List<ImageView> overlays, int imgIndex, int imgCount, boolean show) {
        for (int i = imgIndex; i < imgIndex + imgCount; i++) {
            overlays.get(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-漆面检测：" + bean);
        // Needs the views built by createContentView. Cached position i fills label view i,
        // readings row i and adapter 41 + i.
        if (bean != null && activity != null) {
            paintworkBean = (PaintworkBean) bean;
            // Saving stays off while the cached selections and photos are replayed.
            paintworkBean.setSetData(false);
            paintworkBean.setSelected(true);
            CtpQmjcSz qmjcSz = paintworkBean.getQmjcSz();
            List<ItemLabelPhotoBean> datas = paintworkBean.getList();
            for (int i = 0; i < datas.size(); i++) {
                ItemLabelPhotoBean data = datas.get(i);
                mLabelsViews.get(i).setSelects(data.getItemSelect());
                setDefaultPhoto(data.getPhotoPath(), 41 + i, idMapAdapter.get(41 + i));

                // Readings received with the check replace the position's stored ones.
                if (qmjcSz != null) {
                    ItemPaintworkBean itemPaintworkBean = new ItemPaintworkBean();
                    itemPaintworkBean.setValues(new ArrayList<>(qmjcSz.getShowValueList(i)));
                    paintworkBean.setValue(i, itemPaintworkBean);
                }
                List<String> values = paintworkBean.getValues().get(i).getValues();
                TextView tvValue = mTvValues.get(i);
                tvValue.setVisibility(values.isEmpty() ? View.GONE : View.VISIBLE);
                tvValue.setText("漆面数值：" + TextUtils.join(" / ", values));
            }
            paintworkBean.setSetData(true);
        }
    }

    @Override
    protected void onPhotoComplete(List<String> photoList, int requestCode) {
        switch (requestCode) {
            case 10229:
                LogUtils.saveNormalLog("选择照片完成");
                // clickImgId names the position whose button opened the picker; an unknown id is
                // dropped.
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> beans = string2SelectPhoto(9, photoList);
                    activity.startUploadImg(beans);
                    adapter.addData(beans);
                }
                break;
        }
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean downloadPhotoBean) {
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(downloadPhotoBean.getIndexImgId());
        if (publishSubject == null) {
            return;
        }
        publishSubject.onNext(downloadPhotoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean downloadPhotoBean) {
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(downloadPhotoBean.getIndexImgId());
        if (publishSubject == null) {
            return;
        }
        publishSubject.onNext(downloadPhotoBean);
    }

    private void doUploadImgListener(int imgId, SelectPhotoAdapter adapter) {
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        // One subject per photo button. The adapter takes the upload state on the emitting thread;
        // the list is redrawn, and a returned key stored, on the main thread.
        Disposable disposable = publishSubject.subscribeOn(Schedulers.io())
                .doOnNext(adapter::setDownloadPhotoBean)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoBean -> {
                    LogUtils.i("图片上传：更新UI");
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(photoBean.getHttpPath())) {
                        setPhotoPath(imgId, photoBean.getHttpPath(), false);
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
        mapPublishSub.put(imgId, publishSubject);
    }

    /**
     * position is a photo button id (41 and up). Every change is saved at once.
     */
    private void setPhotoPath(int position, String path, boolean remove) {
        if (remove) {
            paintworkBean.removePhoto(position - 41, path);
        } else {
            paintworkBean.addPhoto(position - 41, path);
        }
        saveCache();
    }

    private void saveCache() {
        activity.saveCacheData(9, paintworkBean);
    }
}
