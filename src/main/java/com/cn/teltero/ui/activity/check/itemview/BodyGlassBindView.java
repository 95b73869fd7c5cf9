/*
 * Builds the body-glass check form. It shows a glass diagram whose overlay images follow each
 * item's label choice, and under it one row per item, loaded from a bundled JSON file, with labels
 * and a photo list. A label change updates the overlays, stores the choice in a BodyGlassBean and
 * saves that bean through the CheckActivity under key 12. Picked photos are uploaded through the
 * activity, and photo status beans are routed by image id to a per-item PublishSubject, which
 * refreshes the adapter and stores any returned HTTP path. createContentView must run before
 * loadCacheData, because restoring uses the activity, label views and adapters it builds.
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
import com.cn.teltero.model.bean.check.BodyGlassBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.AssetsUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.widget.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车身玻璃绑定view
 */

public class BodyGlassBindView extends CreateCheckItemView {

    private CheckActivity activity;
    /**
     * Photo adapters keyed by add-button id; ids start at 41, so the key minus 41 is the item
     * index.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * Holds every item's selections and photo paths; loadCacheData replaces it with the cached
     * bean.
     */
    private BodyGlassBean bodyGlassBean;

    private FrameLayout frameImg;

    /**
     * Label views in item order; when restoring, entry i of the bean's list is applied to view i.
     */
    private List<LabelsView> mLabelsViews;
    /**
     * Overlays in Common.glassQImgPaths order, shown when label position 1 is chosen.
     */
    private List<ImageView> ivBjQList;
    /**
     * Overlays in Common.glassSImgPaths order, shown when label position 2 is chosen.
     */
    private List<ImageView> ivBjSList;

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * One subject per add-button id, fed by the photo status callbacks.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;

    @Override
    protected View createContentView(Activity activity, CheckBean bean) {
        this.activity = (CheckActivity) activity;
        bodyGlassBean = new BodyGlassBean(bean.getMode());
        idMapAdapter = new HashMap<>();
        bodyGlassBean.setSetData(true);
        bodyGlassBean.setSelected(true);

        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        ivBjQList = new ArrayList<>();
        ivBjSList = new ArrayList<>();

        LinearLayout llParent = new LinearLayout(activity);
        llParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llParent.setOrientation(LinearLayout.VERTICAL);

        ConstraintLayout ctRootLayout = new ConstraintLayout(this.activity);
        ctRootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        {
            frameImg = new FrameLayout(this.activity);
            // Height 0 with ratio "h,1022:1080" makes ConstraintLayout derive the height from the
            // full width, e.g. a width of 1022 px gives a height of 1080 px.
            ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            clp.dimensionRatio = "h,1022:1080";
            clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            frameImg.setLayoutParams(clp);
            // The background is added first so the overlays added after it draw on top.
            frameImg.addView(AssetsUtil.getImageView(this.activity, "glass/bg_glass.png"));

            for (int i = 0; i < Common.glassQImgPaths.length; i++) {
                ImageView ivBjq = AssetsUtil.getImageView(this.activity, Common.glassQImgPaths[i]);
                // Every overlay starts hidden and is shown only by a label choice.
                ivBjq.setVisibility(View.GONE);
                ivBjQList.add(ivBjq);
                frameImg.addView(ivBjq);
            }
            for (int i = 0; i < Common.glassSImgPaths.length; i++) {
                ImageView ivBjs = AssetsUtil.getImageView(this.activity, Common.glassSImgPaths[i]);
                ivBjs.setVisibility(View.GONE);
                ivBjSList.add(ivBjs);
                frameImg.addView(ivBjs);
            }
            ctRootLayout.addView(frameImg);
        }

        llParent.addView(ctRootLayout);


        String json = Utils.getJson("body_glass_info_data.json");
        Gson gson = new Gson();
        Type type = new TypeToken<List<CheckChildBean>>() {
        }.getType();
        List<CheckChildBean> childBeans = gson.fromJson(json, type);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // idWorld numbers label views from 1 and idImg numbers add buttons from 41; they advance
        // separately, since idWorld only moves when the row has a label view.
        int idWorld = 1, idImg = 41;
        for (CheckChildBean itemBean : childBeans) {
            View itemView = loadItemChildView(inflater, itemBean);
            ImageView imgAdd = itemView.findViewById(R.id.iv_photo);
            // The add button stays hidden until a label other than position 0 is chosen.
            imgAdd.setVisibility(View.INVISIBLE);


            LabelsView labelsView = itemView.findViewById(R.id.labelview_single_multi);
            if (labelsView != null) {
                labelsView.setId(idWorld);
                // Copied so each listener keeps its own item's number.
                int worldId = idWorld;
                labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                    @Override
                    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                        // Choosing position 0 hides the add button; choosing any other position,
                        // or deselecting any label, shows it.
                        if (isSelect) {
                            if (position == 0) {
                                imgAdd.setVisibility(View.INVISIBLE);
                            } else {
                                imgAdd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imgAdd.setVisibility(View.VISIBLE);
                        }
                        int curIndex = worldId - 1;
                        // items 2 and 4 each use two overlay images, so later items are shifted
                        int imgIndex = curIndex;
                        // Worked values: curIndex 2 gives imgIndex 2 (and 3), curIndex 3 gives 4,
                        // curIndex 4 gives 5 (and 6), curIndex 6 gives 8.
                        if (curIndex > 2 && curIndex <= 4) {
                            imgIndex = curIndex + 1;
                        } else if (curIndex > 4) {
                            imgIndex = curIndex + 2;
                        }

                        ImageView ivQ = ivBjQList.get(imgIndex);
                        ImageView ivS = ivBjSList.get(imgIndex);
                        // A deselect only hides the matching overlay; the early return skips
                        // storing and saving.
                        if (!isSelect) {
                            if (position == 1) {
                                ivQ.setVisibility(View.GONE);
                                if(curIndex == 2 || curIndex == 4){
                                    ivBjQList.get(imgIndex + 1).setVisibility(View.GONE);
                                }
                            } else if (position == 2) {
                                ivS.setVisibility(View.GONE);
                                if(curIndex == 2 || curIndex == 4){
                                    ivBjSList.get(imgIndex + 1).setVisibility(View.GONE);
                                }
                            }
                            return;
                        } else {
                            if (position == 1) {
                                ivQ.setVisibility(View.VISIBLE);
                                if(curIndex == 2 || curIndex == 4){
                                    ivBjQList.get(imgIndex + 1).setVisibility(View.VISIBLE);
                                }
                            } else if (position == 2) {
                                ivS.setVisibility(View.VISIBLE);
                                if(curIndex == 2 || curIndex == 4){
                                    ivBjSList.get(imgIndex + 1).setVisibility(View.VISIBLE);
                                }
                            } else {
                                ivQ.setVisibility(View.GONE);
                                ivS.setVisibility(View.GONE);
                                if(curIndex == 2 || curIndex == 4){
                                    ivBjQList.get(imgIndex + 1).setVisibility(View.GONE);
                                    ivBjSList.get(imgIndex + 1).setVisibility(View.GONE);
                                }
                            }
                        }

                        LogUtils.saveNormalLog("11111bodyGlassBean.isSelected()=" + bodyGlassBean.isSelected());
                        // The choice is stored by item index and then persisted at once.
                        bodyGlassBean.setSelect(curIndex, position);
                        saveCache();
                    }
                });
                idWorld++;
                mLabelsViews.add(labelsView);
            }

            RecyclerView recyclerView = itemView.findViewById(R.id.rl_img);
            imgAdd.setId(idImg);
            SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            // Copied so the listeners keep this row's id after idImg moves on.
            int finalIdImg = idImg;
            adapter.setOnDealListener(new SelectPhotoAdapter.OnDealListener() {
                @Override
                public void onDeal(String path) {
                    // The adapter reports a path here, which is then removed from the bean's list
                    // for this item.
                    setPhotoPath(finalIdImg, path, true);
                }
            });

            idMapAdapter.put(idImg, adapter);
            // The subject is registered before the list is shown, so status beans for this id find
            // it.
            doUploadImgListener(idImg, adapter);
            initImgListView(this.activity, recyclerView, adapter);
            idImg++;

            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id minus 41 gives the item index; if its selections include position 0,
                    // the picker does not open.
                    List<Integer> selects = bodyGlassBean.getItemSelect(v.getId() - 41);
                    if(selects.contains(0)){
                        return;
                    }
                    // Limits the item to 10 photos in total, e.g. 3 already shown lets 7 more be
                    // picked.
                    clickSelectImg(BodyGlassBindView.this.activity, v, 10 - adapter.getItemCount(),
                            10232);
                }
            });
            llParent.addView(itemView);
        }

        return llParent;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-车身玻璃：" + bean);
        // activity is only set by createContentView, so the cache is applied only after the views
        // exist.
        if (bean != null && activity != null) {
            bodyGlassBean = (BodyGlassBean) bean;
            // The flag stays false while the cached values are pushed into the views and is set
            // back to true at the end.
            bodyGlassBean.setSetData(false);
            bodyGlassBean.setSelected(true);
            List<ItemLabelPhotoBean> datas = bodyGlassBean.getList();
            for (int i = 0; i < datas.size(); i++) {
                ItemLabelPhotoBean data = datas.get(i);
                // Index i must exist in mLabelsViews, so the cached list may not be longer than
                // the item rows.
                mLabelsViews.get(i).setSelects(data.getItemSelect());

                List<String> photoPath = data.getPhotoPath();
                // Item i's photos go to the adapter whose id is 41 + i.
                setDefaultPhoto(photoPath, 41 + i, idMapAdapter.get(41 + i));
            }
            bodyGlassBean.setSetData(true);
        }
    }

    @Override
    protected void onPhotoComplete(List<String> photoList, int requestCode) {
        switch (requestCode) {
            case 10232:
                LogUtils.saveNormalLog("选择照片完成");
                // Only ids registered in idMapAdapter are handled; any other clickImgId is
                // ignored.
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> beans = string2SelectPhoto(12, photoList);
                    // Upload starts before the beans are shown; their results come back through
                    // the status callbacks and subjects.
                    activity.startUploadImg(beans);
                    adapter.addData(beans);
                }

                break;
        }
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean downloadPhotoBean) {
        int imgId = downloadPhotoBean.getIndexImgId();
        PublishSubject publishSubject = mapPublishSub.get(imgId);
        // Beans whose image id has no subject belong to no row here and are dropped.
        if(publishSubject == null){
            return;
        }
        publishSubject.onNext(downloadPhotoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean downloadPhotoBean) {
        int imgId = downloadPhotoBean.getIndexImgId();
        PublishSubject publishSubject = mapPublishSub.get(imgId);
        if(publishSubject == null){
            return;
        }
        publishSubject.onNext(downloadPhotoBean);
    }


    private void doUploadImgListener(int imgId, SelectPhotoAdapter adapter) {
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        // The first step hands each bean to the row's adapter; after observeOn the list is
        // refreshed on the main thread.
        Disposable disposable = publishSubject.subscribeOn(Schedulers.io())
                .doOnNext(bean -> {
                    adapter.setDownloadPhotoBean(bean);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> {
                    LogUtils.i("图片上传：更新UI");
                    adapter.notifyDataSetChanged();
                    // Only a non-empty HTTP path is added to the bean, which also saves the cache.
                    if (!TextUtils.isEmpty(bean.getHttpPath())) {
                        setPhotoPath(imgId, bean.getHttpPath(), false);
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
        mapPublishSub.put(imgId, publishSubject);
    }

    private void setPhotoPath(int position, String path, boolean remove) {
        if (remove) {
            // The id minus 41 is the item index, e.g. id 43 updates item 2.
            bodyGlassBean.removePhoto(position - 41, path);
        } else {
            bodyGlassBean.addPhoto(position - 41, path);
        }
        saveCache();
    }

    private void saveCache() {
        // Key 12 matches the one passed to string2SelectPhoto in onPhotoComplete.
        activity.saveCacheData(12, bodyGlassBean);
    }
}
