/*
 * Builds the lights check section from a bundled JSON list of rows with no grouping. Each row has
 * a multi-select LabelsView, a photo button and a photo list. Selections and photo paths go into
 * one LightBean indexed by row and are saved through the activity after each change. Label ids
 * start at 1 and photo ids at 41 within each build, so subtracting 1 or 41 gives the bean's row
 * index. Upload progress is routed by photo id to a per-row PublishSubject that refreshes the
 * adapter and records the uploaded path.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.LightBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightBindView extends CreateCheckItemView {
    /**
     * Cast to CheckActivity for saveCacheData and startUploadImg; null until createContentView
     * runs, which makes loadCacheData return early.
     */
    private CheckActivity activity;

    /**
     * Kept across rebuilds: createContentView creates it only when none exists, and loadCacheData
     * replaces it with the cached object.
     */
    private LightBean lightBean;
    /**
     * Label views in row order, read by position in loadCacheData.
     */
    private List<LabelsView> mLabelsViews;
    /**
     * Row subjects keyed by photo id, 41 plus row index.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    public CompositeDisposable compositeDisposable;
    /**
     * Photo id to that row's adapter, read by onPhotoComplete via clickImgId and by loadCacheData.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;

    public LightBindView() {
        super();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Clears the maps and list, keeps or creates the bean, parses the rows and builds one view per
     * row. The id counters are local, so each build numbers rows again from 1 and 41.
     */
    @Override
    protected View createContentView(Activity activity, CheckBean checkBean) {
        this.activity = (CheckActivity) activity;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        if (this.lightBean == null) {
            this.lightBean = new LightBean(checkBean.getMode());
        }
        this.lightBean.setSetData(true);
        this.lightBean.setSelected(true);
        LinearLayout collParent = new LinearLayout(activity);
        collParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        collParent.setOrientation(LinearLayout.VERTICAL);
        String json = Utils.getJson("light_info_data.json");
        Gson gson = new Gson();
        List<CheckChildBean> list = gson.fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        LayoutInflater inflater = LayoutInflater.from(activity);
        int idIvTake = 41;
        int idLabel = 1;
        for (CheckChildBean childBean : list) {
            View inflate = loadItemChildView(inflater, childBean);

            final ImageView ivTake = inflate.findViewById(R.id.iv_photo);
            ivTake.setVisibility(View.INVISIBLE);
            LabelsView labelsView = inflate.findViewById(R.id.labelview_single_multi);
            final int finalIdLabel = idLabel;
            if (labelsView != null) {
                labelsView.setId(idLabel);
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
                // Every row starts with the first label selected, which keeps the photo button
                // hidden.
                labelsView.setSelects(new int[]{0});
                labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    // The first label is exclusive: selecting it hides the photo button, clears
                    // the other labels and stores only position 0 for the row.
                    if (isSelect && position == 0) {
                        ivTake.setVisibility(View.INVISIBLE);
                        int childCount = labelsView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (i != 0) {
                                TextView textView = (TextView) labelsView.getChildAt(i);
                                labelsView.setLabelSelect(textView, false);
                            }
                        }
                        lightBean.setSelect(finalIdLabel - 1, 0);
                    } else if (isSelect) {
                        ivTake.setVisibility(View.VISIBLE);
                        //取消 无 选项的选中
                        TextView textView = (TextView) labelsView.getChildAt(0);
                        labelsView.setLabelSelect(textView, false);
                        lightBean.addSelect(finalIdLabel - 1, position);
                    } else {
                        lightBean.removeSelect(finalIdLabel - 1, position);
                    }
                    // Saves after every change, whichever branch ran.
                    saveCache();
                });
                idLabel++;
                mLabelsViews.add(labelsView);
            }

            final int finalIdIvTake = idIvTake;
            RecyclerView rv = inflate.findViewById(R.id.rl_img);
            ivTake.setId(idIvTake);
            SelectPhotoAdapter selectPhotoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            selectPhotoAdapter.setOnlyShow(isOnlySHow);
            // Deleting a photo in the adapter removes its path from this row in the bean.
            selectPhotoAdapter.setOnDealListener(httpPath -> setPhotoPath(finalIdIvTake, httpPath, true));
            idMapAdapter.put(idIvTake, selectPhotoAdapter);
            doUploadImgListener(idIvTake, selectPhotoAdapter);
            initImgListView(this.activity, rv, selectPhotoAdapter);
            idIvTake++;

            ivTake.setOnClickListener(v -> {

                // The photo id minus 41 gives the row; the tap is ignored while the first label is
                // selected there.
                List<Integer> itemSelect = lightBean.getItemSelect(v.getId() - 41);
                if (itemSelect.contains(0)) {
                    return;
                }
                // Asks for 10 minus the photos already present, with code 10233, which
                // onPhotoComplete matches.
                clickSelectImg(LightBindView.this.activity, v, 10 - selectPhotoAdapter.getItemCount(), 10233);
            });

            collParent.addView(inflate);

        }
        return collParent;
    }

    /**
     * Replays cached row i into label view i and adapter 41 + i. The set-data flag is turned off
     * during the replay and back on afterwards.
     */
    @Override
    protected void loadCacheData(UploadCheckChildBean cacheBean) {
        LogUtils.saveNormalLog("加载缓存数据-灯光：" + cacheBean);
        if (cacheBean == null || this.activity == null) return;
        this.lightBean = (LightBean) cacheBean;
        this.lightBean.setSetData(false);
        this.lightBean.setSelected(true);
        List<ItemLabelPhotoBean> list = lightBean.getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            LabelsView labelsView = mLabelsViews.get(i);
            //选择
            labelsView.setSelects(itemLabelPhotoBean.getItemSelect());
            List<String> photoPaths = itemLabelPhotoBean.getPhotoPath();
            int index = i + 41;
            setDefaultPhoto(photoPaths, index, idMapAdapter.get(index));
        }
        this.lightBean.setSetData(true);
    }

    /**
     * isRemove is true from the adapter's delete callback and false when an upload returns a path.
     */
    private void setPhotoPath(int idIvtake, String httpPath, boolean isRemove) {
        if (isRemove) {
            lightBean.removePhoto(idIvtake - 41, httpPath);
        } else {
            lightBean.addPhoto(idIvtake - 41, httpPath);
        }
        saveCache();
    }

    private void doUploadImgListener(int idImg, SelectPhotoAdapter selectPhotoAdapter) {
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        // The adapter gets the progress bean first. The list is then refreshed on the main thread,
        // and a non-empty HTTP path is added to the bean.
        Disposable disposable = publishSubject.subscribeOn(Schedulers.io()).doOnNext(downloadPhotoBean -> {
            selectPhotoAdapter.setDownloadPhotoBean(downloadPhotoBean);
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(downloadPhotoBean -> {
            LogUtils.i("图片上传：更新UI");
            selectPhotoAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(downloadPhotoBean.getHttpPath())) {
                setPhotoPath(idImg, downloadPhotoBean.getHttpPath(), false);
            }
        }).subscribe();
        compositeDisposable.add(disposable);
        mapPublishSub.put(idImg, publishSubject);
    }

    @Override
    protected void onPhotoComplete(List<String> photoPath, int requestCode) {
        // Handles only code 10233: it converts the paths, starts their upload and appends them to
        // the last tapped row's adapter.
        switch (requestCode) {
            case 10233:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter selectPhotoAdapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> list = string2SelectPhoto(13, photoPath);
                    activity.startUploadImg(list);
                    selectPhotoAdapter.addData(list);
                }
                break;
        }
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean downloadPhotoBean) {
        int indexImgId = downloadPhotoBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(downloadPhotoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean bean) {
        int indexImgId = bean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(bean);
    }

    /**
     * Saves the whole LightBean under key 13.
     */
    private void saveCache() {
        activity.saveCacheData(13, lightBean);
    }
}
