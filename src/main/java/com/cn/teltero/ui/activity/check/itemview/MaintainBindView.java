/*
 * Builds the maintenance-advice section of a check screen, with one row for each entry in
 * maintain_info_data.json; each row has a label view, a photo button and a photo list. Label
 * choices and photo paths are written into a MaintainBean, and the whole bean is pushed to the
 * CheckActivity cache after every change. loadCacheData replays a cached bean into the rows.
 * Photos are picked through the inherited clickSelectImg and come back in onPhotoComplete. Upload
 * events from the activity reach each row through a PublishSubject keyed by that row's photo
 * button id. createContentView must run first, because it creates the bean, maps and lists the
 * other methods use.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.MaintainBean;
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

public class MaintainBindView extends CreateCheckItemView {
    /**
     * Collects every per-row upload subscription created in doUploadImgListener.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckActivity activity;
    /**
     * Maps each photo button id (41, 42, ...) to its row's adapter; onPhotoComplete and
     * loadCacheData look adapters up by this id.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * Label views in row order, so index i in loadCacheData reaches row i's label view.
     */
    private List<LabelsView> mLabelsViews;
    private MaintainBean maintainBean;
    /**
     * Per-row subjects keyed by photo button id; both download callbacks push upload events into
     * them.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;

    @Override
    protected View createContentView(Activity activity, CheckBean bean) {
        this.activity = (CheckActivity) activity;
        // A fresh bean for this mode; loadCacheData may later replace it with the cached one.
        this.maintainBean = new MaintainBean(bean.getMode());
        this.idMapAdapter = new HashMap();
        this.maintainBean.setSetData(true);
        this.maintainBean.setSelected(true);
        this.mapPublishSub = new HashMap();
        this.mLabelsViews = new ArrayList();
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        rootView.setOrientation(LinearLayout.VERTICAL);
        String json = Utils.getJson("maintain_info_data.json");
        List<CheckChildBean> list = (List) new Gson().fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Photo views get ids from 41 upwards, label views from 1 upwards; both map to item index
        int id = 41;
        int idLabel = 1;
        for (CheckChildBean checkChildBean : list) {
            View childView = loadItemChildView(layoutInflater, checkChildBean);
            ImageView ivPhoto = (ImageView) childView.findViewById(R.id.iv_photo);
            // The photo button stays hidden until a label other than the first is chosen.
            ivPhoto.setVisibility(View.INVISIBLE);
            LabelsView labelsView = childView.findViewById(R.id.labelview_single_multi);
            if (labelsView != null) {
                labelsView.setId(idLabel);
                final int finalIdLabel = idLabel;
                // idLabel keeps changing in the loop, so the lambda captures the copy taken just
                // above.
                labelsView.setOnLabelSelectChangeListener((label, data, isSelect, tabPos) ->
                        onLabelSelected(ivPhoto, finalIdLabel, isSelect, tabPos));
                idLabel++;
                this.mLabelsViews.add(labelsView);
            }
            RecyclerView recyclerView = childView.findViewById(R.id.rl_img);
            ivPhoto.setId(id);
            final SelectPhotoAdapter selectPhotoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            selectPhotoAdapter.setOnlyShow(this.isOnlySHow);
            final int finalId = id;
            // Removing a photo from the list also removes its path from the bean's row finalId -
            // 41.
            selectPhotoAdapter.setOnDealListener(path -> setPhotoPath(finalId, path, true));
            this.idMapAdapter.put(Integer.valueOf(id), selectPhotoAdapter);
            doUploadImgListener(id, selectPhotoAdapter);
            initImgListView(this.activity, recyclerView, selectPhotoAdapter);
            id++;
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the row's selection contains label 0, the choice that
                    // also hides this button; for example, id 43 checks row 2.
                    if (MaintainBindView.this.maintainBean.getItemSelect(v.getId() - 41).contains(0)) {
                        return;
                    }
                    // Caps each row at 10 photos: with 3 already listed, the picker may return 7.
                    // Request code 10234 is the one onPhotoComplete accepts.
                    MaintainBindView.this.clickSelectImg(MaintainBindView.this.activity, v, 10 - selectPhotoAdapter.getItemCount(), 10234);
                }
            });
            rootView.addView(childView);
        }
        return rootView;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean cacheData) {
        LogUtils.saveNormalLog("加载缓存数据-保养建议：" + cacheData);
        if (cacheData == null || this.activity == null) {
            return;
        }
        // The cached bean replaces the one made in createContentView, so all later edits go into
        // it.
        this.maintainBean = (MaintainBean) cacheData;
        // Selections and photos are replayed between this setSetData(false) and the
        // setSetData(true) at the end.
        this.maintainBean.setSetData(false);
        this.maintainBean.setSelected(true);
        List<ItemLabelPhotoBean> list = this.maintainBean.getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemBean = list.get(i);
            // Row i of the cached list goes to the i-th label view and to the adapter at id i +
            // 41, e.g. row 0 to id 41.
            this.mLabelsViews.get(i).setSelects(itemBean.getItemSelect());
            int finalId = i + 41;
            SelectPhotoAdapter selectPhotoAdapter = this.idMapAdapter.get(Integer.valueOf(finalId));
            List<String> pathList = itemBean.getPhotoPath();
            setDefaultPhoto(pathList, finalId, selectPhotoAdapter);
        }
        this.maintainBean.setSetData(true);
    }

    @Override
    protected void onPhotoComplete(List<String> pathList, int requestCode) {
        // Results for any other request code are ignored.
        if (requestCode != 10234) {
            return;
        }
        LogUtils.saveNormalLog("选择照片完成");
        // The inherited clickImgId picks which row's adapter receives the photos; an id not in the
        // map drops the result.
        if (this.idMapAdapter.containsKey(this.clickImgId)) {
            LogUtils.saveNormalLog("选择照片完成---更新照片列表");
            SelectPhotoAdapter selectPhotoAdapter = this.idMapAdapter.get(this.clickImgId);
            // The paths are wrapped with 14, the same value used as this section's cache key, then
            // handed to the activity for upload and shown in the row at once.
            List<SelectPhotoBean> photoBeans = string2SelectPhoto(14, pathList);
            this.activity.startUploadImg(photoBeans);
            selectPhotoAdapter.addData(photoBeans);
        }
    }

    private void onLabelSelected(ImageView ivPhoto, int finalIdLabel, boolean isSelect, int tabPos) {
        // Deselection events are ignored; only a new selection updates the row.
        if (!isSelect) {
            return;
        }
        if (tabPos != 0) {
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            ivPhoto.setVisibility(View.INVISIBLE);
        }
        // Label ids start at 1, so label id 3 with tab 2 stores selection 2 in row 2 and shows the
        // photo button.
        this.maintainBean.setSelect(finalIdLabel - 1, tabPos);
        saveCache();
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean photoBean) {
        // The bean's index is matched against the photo button ids used as keys; events for ids
        // with no subject are dropped.
        int indexImg = photoBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> disposable = this.mapPublishSub.get(Integer.valueOf(indexImg));
        if (disposable == null) {
            return;
        }
        disposable.onNext(photoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean photoBean) {
        // Routed the same way as in onSatrtDownloadBean.
        int indexImg = photoBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> disposable = this.mapPublishSub.get(Integer.valueOf(indexImg));
        if (disposable == null) {
            return;
        }
        disposable.onNext(photoBean);
    }

    private void doUploadImgListener(final int finalId, final SelectPhotoAdapter selectPhotoAdapter) {
        PublishSubject<SelectPhotoBean> photoSubject = PublishSubject.create();
        // subscribeOn does not move a PublishSubject's onNext calls, so setDownloadPhotoBean runs
        // on whichever thread calls onNext. observeOn then moves the UI update onto the main
        // thread.
        Disposable disposable = photoSubject.subscribeOn(Schedulers.io())
                .doOnNext(photoBean -> selectPhotoAdapter.setDownloadPhotoBean(photoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoBean -> onPhotoUploadUpdate(selectPhotoAdapter, finalId, photoBean))
                .subscribe();
        this.compositeDisposable.add(disposable);
        this.mapPublishSub.put(Integer.valueOf(finalId), photoSubject);
    }

    private void onPhotoUploadUpdate(SelectPhotoAdapter selectPhotoAdapter, int finalId, SelectPhotoBean selectPhotoBean) {
        LogUtils.i("图片上传：更新UI");
        selectPhotoAdapter.notifyDataSetChanged();
        // Every event redraws the list, but a path is stored only once the bean carries a
        // non-empty http path.
        if (TextUtils.isEmpty(selectPhotoBean.getHttpPath())) {
            return;
        }
        setPhotoPath(finalId, selectPhotoBean.getHttpPath(), false);
    }

    /**
     * The row is the photo id minus 41: id 42 adds or removes the path in row 1, and the bean is
     * then saved.
     */
    private void setPhotoPath(int finalId, String path, boolean delete) {
        if (delete) {
            this.maintainBean.removePhoto(finalId - 41, path);
        } else {
            this.maintainBean.addPhoto(finalId - 41, path);
        }
        saveCache();
    }

    private void saveCache() {
        // Every change saves the whole bean under key 14.
        this.activity.saveCacheData(14, this.maintainBean);
    }
}
