/*
 * Builds the vehicle structure check section: a structure diagram with hidden overlay images, then
 * one row per check item, each with a multi-select label set, a camera button and a photo list.
 * Choosing labels shows or hides the row's overlay and camera and updates the StructuralBean, and
 * each change is written to the activity through saveCache. Picked photos are handed to the
 * activity for upload, and upload progress comes back through the two download callbacks into a
 * per-row PublishSubject that refreshes that row's adapter. loadCacheData expects
 * createContentView to have run first, since it restores into the views and maps built there.
 */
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
import com.cn.teltero.model.bean.check.StructuralBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.AssetsUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.xframe.utils.XDensityUtils;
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
 * 车辆信息
 */
public class StructuralBindView extends CreateCheckItemView {

    /**
     * Collects the upload subscription created for each photo row in doUploadImgListener so they
     * can be disposed together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckActivity activity;
    /**
     * One adapter per row, keyed by the row's camera view id (41 for the first row, 42 for the
     * next, and so on).
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * One subject per row under the same ids as idMapAdapter; the download callbacks look rows up
     * here.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    /**
     * Label views in row order, so index i is the row whose label view id is i + 1.
     */
    private List<LabelsView> mLabelsViews;
    private StructuralBean structuralBean;
    /**
     * Overlays from Common.jiegouImgPaths first, then, when the order flag is 1, those from
     * jiegouImgPathAdds; a row with label id n shows the overlay at index n - 1.
     */
    private List<ImageView> struIvList;
    private FrameLayout frameImg;
    private UploadCheckBean upCheckBean;

    public StructuralBindView(UploadCheckBean mUpCheckBean) {
        upCheckBean = mUpCheckBean;
    }

    @Override
    protected View createContentView(Activity context, CheckBean checkBean) {
        // The cast requires the host to be a CheckActivity, otherwise it throws
        // ClassCastException.
        activity = (CheckActivity) context;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        structuralBean = new StructuralBean(checkBean.getMode());
        structuralBean.setSetData(true);
        struIvList = new ArrayList<>();

        LinearLayout llBg = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llBg.setLayoutParams(layoutParams);
        llBg.setOrientation(LinearLayout.VERTICAL);
        llBg.setPadding(0, 10, 0, 0);


        ConstraintLayout layoutImg = new ConstraintLayout(activity);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        layoutImg.setLayoutParams(llLayoutParams);

        frameImg = new FrameLayout(activity);
        ConstraintLayout.LayoutParams frameImgLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Height follows width at 1645:1080, so a frame 1080 px wide becomes about 709 px tall.
        frameImgLayout.dimensionRatio = "h,1645:1080";
        frameImgLayout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        frameImgLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        frameImg.setLayoutParams(frameImgLayout);
        // The base diagram is added first so every overlay added afterwards is drawn above it.
        frameImg.addView(AssetsUtil.getImageView(activity, "jiegou/jiegou.png"));

        for (int i = 0; i < Common.jiegouImgPaths.length; i++) {
            ImageView iv = AssetsUtil.getImageView(activity, (Common.jiegouImgPaths[i]));
            iv.setVisibility(View.GONE);
            struIvList.add(iv);
            frameImg.addView(iv);
        }

        // With order flag 1, an extra diagram piece (100x60 dp, 62 dp from the top, 260 dp from
        // the left) is added, and the extra overlays share that same size and position.
        if (upCheckBean.getOrderFlag() == 1) {
            FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams(XDensityUtils.dp2px(100), XDensityUtils.dp2px(60));
            layoutParamsImg.topMargin = XDensityUtils.dp2px(62);
            layoutParamsImg.leftMargin = XDensityUtils.dp2px(260);
            frameImg.addView(AssetsUtil.getImageView(activity, "jiegou/jiegouD.png", layoutParamsImg));

            FrameLayout.LayoutParams lpAdd = new FrameLayout.LayoutParams(XDensityUtils.dp2px(100), XDensityUtils.dp2px(60));
            lpAdd.topMargin = XDensityUtils.dp2px(62);
            lpAdd.leftMargin = XDensityUtils.dp2px(260);
            for (int i = 0; i < Common.jiegouImgPathAdds.length; i++) {
                ImageView iv = AssetsUtil.getImageView(activity, (Common.jiegouImgPathAdds[i]), lpAdd);
                iv.setVisibility(View.GONE);
                struIvList.add(iv);
                frameImg.addView(iv);
            }

        }
        layoutImg.addView(frameImg);
        llBg.addView(layoutImg);

        List<CheckChildBean> childBeans = structuralBean.getCheckChildBeans();
        // Order flag 0 drops the last two items; removing index size - 1 before size - 2 keeps the
        // second index valid (size 22 removes 21, then 20). It needs at least two items. The two
        // branches pass counts to setCountAllInput that differ by two, the same as the number of
        // removed items.
        if (upCheckBean.getOrderFlag() == 0) {
            //移除最后两项
            int size = childBeans.size();
            childBeans.remove(size - 1);
            childBeans.remove(size - 2);
            //自适应初始化所需大小
            structuralBean.setCountAllInput(20);

        } else {
            //自适应初始化所需大小
            structuralBean.setCountAllInput(22);
        }
        // init runs only after setCountAllInput, so it sees the count chosen above.
        structuralBean.init();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Label ids start at 1 and camera ids at 41. The listeners and loadCacheData subtract
        // these bases to get the row index.
        int idLab = 1;
        int idImg = 41;
        for (CheckChildBean childBean : childBeans) {

            View view = loadItemChildView(layoutInflater, childBean, upCheckBean.getOrderFlag() == 0);
            ImageView iv_photo = view.findViewById(R.id.iv_photo);
            // The camera stays hidden until a label other than the first is selected.
            iv_photo.setVisibility(View.INVISIBLE);
            LabelsView labView = view.findViewById(R.id.labelview_single_multi);
            if (labView != null) {
                labView.setId(idLab);
                labView.setSelectType(LabelsView.SelectType.MULTI);
                // Copies the current label id so the lambda keeps this row's value after idLab
                // advances.
                int idItem = idLab;
                labView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    int indItem = idItem - 1;
                    ImageView img = struIvList.get(indItem);
                    // Position 0 acts as an exclusive choice: it sets the row's selection to 0,
                    // hides the camera and overlay, saves, and then unselects every other label in
                    // the row.
                    if (isSelect && position == 0) {
                        iv_photo.setVisibility(View.INVISIBLE);
                        structuralBean.setSelect(indItem, 0);
                        img.setVisibility(View.GONE);
                        saveCache();
                        //要清除其它
                        int childCount = labView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (i != 0) {
                                TextView chView = (TextView) labView.getChildAt(i);
                                labView.setLabelSelect(chView, false);
                            }
                        }
                    } else if (isSelect) {//选择
                        iv_photo.setVisibility(View.VISIBLE);
                        structuralBean.addSelect(indItem, position);

                        img.setVisibility(View.VISIBLE);
                        saveCache();

                        TextView tv = (TextView) labView.getChildAt(0);
                        labView.setLabelSelect(tv, false);
                    } else {
                        structuralBean.removeSelect(indItem, position);
                        saveCache();
                    }

                });
                idLab++;
                mLabelsViews.add(labView);
            }
            RecyclerView rlImgSelect = view.findViewById(R.id.rl_img);
            iv_photo.setId(idImg);
            SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            int idImgItem = idImg;
            // Deleting a photo in the adapter removes its path from this row in the bean.
            adapter.setOnDealListener(s -> {
                setPhotoPath(idImgItem, s, true);
            });
            idMapAdapter.put(idImg, adapter);
            doUploadImgListener(idImg, adapter);
            //添加图片
            initImgListView(activity, rlImgSelect, adapter);
            idImg++;

            // Does nothing while the row holds selection 0. Otherwise it asks for up to 10 minus
            // the photos already listed, using request code 10224, which onPhotoComplete matches.
            iv_photo.setOnClickListener(v -> {
                //选择了正常
                if (structuralBean.getItemSelect(v.getId() - 41).contains(0))
                    return;
                clickSelectImg(activity, v, 10 - adapter.getItemCount(), 10224);
            });
            llBg.addView(view);
        }

        return llBg;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-车辆信息：" + bean);
        if (bean == null || activity == null) return;
        // The cached bean replaces the one built in createContentView, so later listener writes go
        // to it. setSetData is false during the restore and true again afterwards.
        structuralBean = (StructuralBean) bean;
        structuralBean.setSetData(false);
        List<ItemLabelPhotoBean> list = structuralBean.getList();
        int i = 0;
        for (; i < list.size(); i++) {
            ItemLabelPhotoBean labelPhotoBean = list.get(i);
            if (i < mLabelsViews.size()) {
                mLabelsViews.get(i).setSelects(labelPhotoBean.getItemSelect());
            }
            List<String> photoPath = labelPhotoBean.getPhotoPath();
            // Row i's photos go to camera id 41 + i and its adapter.
            setDefaultPhoto(photoPath, 41 + i, idMapAdapter.get(41 + i));
        }
        structuralBean.setSetData(true);
    }

    /**
     * The row is id - 41, so id 43 is row 2; isRemove picks removal over addition, and the result
     * is saved in both cases.
     */
    private void setPhotoPath(int idImgItem, String s, boolean isRemove) {
        if (isRemove) {
            structuralBean.removePhoto(idImgItem - 41, s);
        } else {
            structuralBean.addPhoto(idImgItem - 41, s);
        }
        saveCache();
    }


    /**
     * 监听图片上传进度并更新列表
     */
    private void doUploadImgListener(int idImg, SelectPhotoAdapter adapter) {
        // On a PublishSubject, subscribeOn does not move emissions, so setDownloadPhotoBean runs
        // on whichever thread calls onNext. Only the adapter refresh and path update are moved to
        // the main thread by observeOn.
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        Disposable disposable = publishSubject
                .subscribeOn(Schedulers.io()).doOnNext(selectPhotoBean -> {
                    adapter.setDownloadPhotoBean(selectPhotoBean);
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(selectPhotoBean -> {
                    LogUtils.i("图片上传：更新UI");
                    adapter.notifyDataSetChanged();
                    // The path is recorded only once the bean carries a non-empty http path, that
                    // is, after the upload has returned one.
                    if (!TextUtils.isEmpty(selectPhotoBean.getHttpPath())) {
                        setPhotoPath(idImg, selectPhotoBean.getHttpPath(), false);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
        mapPublishSub.put(idImg, publishSubject);
    }

    @Override
    protected void onPhotoComplete(List<String> photoPaths, int requestCode) {
        switch (requestCode) {
            // Only acts when clickImgId is a known row. The new photos are sent for upload and
            // then appended to that row's adapter; 4 is the same section number that saveCache
            // uses.
            case 10224:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> selectPhotoBeans = string2SelectPhoto(4, photoPaths);
                    activity.startUploadImg(selectPhotoBeans);
                    adapter.addData(selectPhotoBeans);
                }
                break;
        }
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean photoBean) {
        // Routes the bean to its row's subject by image id; ids with no subject are ignored.
        int indexImgId = photoBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(photoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean imgBean) {
        int indexImgId = imgBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(imgBean);
    }

    private void saveCache() {
        // Saves the whole bean under section number 4 each time, rather than only the changed row.
        activity.saveCacheData(4, structuralBean);
    }

}
