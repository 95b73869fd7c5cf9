/*
 * Builds the engine-and-transmission check section from the bundled JSON list of groups. Each
 * named group becomes a header that wraps its child rows, and a group with no name puts its rows
 * straight into the root layout. Each row has a multi-select LabelsView, a photo button and a
 * photo list. Label changes and photo paths go into one EngineTransBean, indexed by row, and each
 * change is saved through the activity. Label ids count up from 1 and photo ids from 41, so
 * subtracting 1 or 41 gives the bean's row index. Upload progress is routed by photo id to a
 * per-row PublishSubject that updates that row's adapter and bean.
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
import com.cn.teltero.model.bean.CheckChildParentBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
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

public class EngineTransBindView extends CreateCheckItemView {

    /**
     * Cast to CheckActivity when the view is built, because saveCacheData and startUploadImg are
     * called on it; it stays null until createContentView runs.
     */
    private CheckActivity activity;

    /**
     * Holds every row's selections and photo paths; createContentView creates a fresh one and
     * loadCacheData replaces it with the cached object.
     */
    private EngineTransBean engineTransBean;
    /**
     * Label views in build order, so list position i matches bean row i when loadCacheData
     * restores selections.
     */
    private List<LabelsView> mLabelsViews;
    /**
     * Keyed by photo button id (41 plus row index), filled by doUploadImgListener.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    /**
     * Holds the subscription made for each row in doUploadImgListener.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Photo button id to that row's adapter, used by onPhotoComplete and loadCacheData.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;

    public EngineTransBindView() {
        super();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Id counters advanced once per row as rows are built; for example, the third row gets label
     * id 3 and photo id 43, and both map to bean index 2.
     */
    int idLabel = 1;
    int idIvTake = 41;

    /**
     * Resets the maps and list, creates a bean for the check mode, then parses the groups and
     * builds the views. Rows must exist before loadCacheData runs, because it reads mLabelsViews
     * and idMapAdapter.
     */
    @Override
    protected View createContentView(Activity activity, CheckBean checkBean) {
        this.activity = (CheckActivity) activity;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        this.engineTransBean = new EngineTransBean(checkBean.getMode());
        this.engineTransBean.setSetData(true);
        this.engineTransBean.setSelected(true);
        LinearLayout collParent = new LinearLayout(activity);
        collParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        collParent.setOrientation(LinearLayout.VERTICAL);
        String json = Utils.getJson("engine_trans_info_data.json");
        Gson gson = new Gson();
        List<CheckChildParentBean> list = gson.fromJson(json, new TypeToken<List<CheckChildParentBean>>() {
        }.getType());
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (CheckChildParentBean bean : list) {
            String parentTitle = bean.getName();
            List<CheckChildBean> childList = bean.getChildList();
            // A group without a name gets no header; its rows go directly into the root layout.
            if (TextUtils.isEmpty(parentTitle)) {
                initChildItemView(collParent, inflater, childList);
                continue;
            }
            View collParentItem = inflater.inflate(R.layout.item_child_child_check, null);
            TextView tvTitle = collParentItem.findViewById(R.id.tv_title_check_tip);
            TextView tvXing = collParentItem.findViewById(R.id.tv_check_xing);
            TextView tvCount = collParentItem.findViewById(R.id.tv_count_select);
            ImageView ivJt = collParentItem.findViewById(R.id.iv_jt);
            LinearLayout llItem1 = collParentItem.findViewById(R.id.layout_item_check_child1);
            // The arrow and the child container both start with tag 0 before MyItemClickListener
            // is attached to the title, star and arrow.
            ivJt.setTag(0);
            llItem1.setTag(0);
            tvTitle.getPaint().setFakeBoldText(true);
            initChildItemView(llItem1, inflater, childList);
            tvTitle.setText(parentTitle);
            tvXing.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the count view's space in the header layout.
            tvCount.setVisibility(View.INVISIBLE);
            MyItemClickListener itemClickListener = new MyItemClickListener(ivJt, llItem1);
            tvTitle.setOnClickListener(itemClickListener);
            tvXing.setOnClickListener(itemClickListener);
            ivJt.setOnClickListener(itemClickListener);
            collParent.addView(collParentItem);
        }
        return collParent;
    }

    /**
     * Adds one row per child to the given container. The photo button starts hidden and shows only
     * after a label other than the first is picked.
     */
    private void initChildItemView(LinearLayout collParentItem, LayoutInflater inflater, List<CheckChildBean> childList) {
        for (CheckChildBean childBean : childList) {
            View inflate = loadItemChildView(inflater, childBean);
            final ImageView ivTake = inflate.findViewById(R.id.iv_photo);
            ivTake.setVisibility(View.INVISIBLE);
            LabelsView labelsView = inflate.findViewById(R.id.labelview_single_multi);
            // Local copy for the listener, since the field keeps changing as later rows are built.
            final int idLabel = this.idLabel;
            if (labelsView != null) {
                labelsView.setId(idLabel);
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
                labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    // The first label is exclusive: picking it hides the photo button, clears
                    // every other label and stores position 0 for this row through setSelect.
                    if (isSelect && position == 0) {
                        ivTake.setVisibility(View.INVISIBLE);
                        int childCount = labelsView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (i != 0) {
                                TextView textView = (TextView) labelsView.getChildAt(i);
                                labelsView.setLabelSelect(textView, false);
                            }
                        }
                        engineTransBean.setSelect(idLabel - 1, 0);
                    } else if (isSelect) {
                        ivTake.setVisibility(View.VISIBLE);
                        //取消 无 选项的选中
                        TextView textView = (TextView) labelsView.getChildAt(0);
                        labelsView.setLabelSelect(textView, false);
                        engineTransBean.addSelect(idLabel - 1, position);
                    } else {
                        engineTransBean.removeSelect(idLabel - 1, position);
                    }
                    // Every branch ends by saving the whole bean, so the cache follows each tap.
                    saveCache();
                });
                this.idLabel++;
                mLabelsViews.add(labelsView);
            }
            final int idImg = this.idIvTake;
            RecyclerView rv = inflate.findViewById(R.id.rl_img);
            ivTake.setId(idImg);
            SelectPhotoAdapter selectPhotoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            selectPhotoAdapter.setOnlyShow(isOnlySHow);
            // Deleting a photo in the adapter removes its path from this row in the bean.
            selectPhotoAdapter.setOnDealListener(httpPath -> setPhotoPath(idImg, httpPath, true));
            idMapAdapter.put(idImg, selectPhotoAdapter);
            doUploadImgListener(idImg, selectPhotoAdapter);
            initImgListView(activity, rv, selectPhotoAdapter);
            this.idIvTake++;
            ivTake.setOnClickListener(v -> {

                // The photo id minus 41 gives the row; while that row's first label is selected,
                // the tap does nothing.
                List<Integer> itemSelect = engineTransBean.getItemSelect(v.getId() - 41);
                if (itemSelect.contains(0)) {
                    return;
                }
                // Passes 10 minus the photos already shown; for example, 3 photos gives 7. Request
                // code 10230 is the one onPhotoComplete matches.
                clickSelectImg(activity, v, 10 - selectPhotoAdapter.getItemCount(), 10230);
            });
            collParentItem.addView(inflate);
        }
    }

    /**
     * Returns early on a null cache or before the view is built. Otherwise it replays row i into
     * label view i and adapter 41 + i, so the cached row count must not exceed the number of label
     * views.
     */
    @Override
    protected void loadCacheData(UploadCheckChildBean cacheBean) {
        LogUtils.saveNormalLog("加载缓存数据-发动机和变速箱：" + cacheBean);
        if (cacheBean == null || this.activity == null) return;
        this.engineTransBean = (EngineTransBean) cacheBean;
        // The set-data flag is off while selections and photos are pushed back into the views, and
        // turned on again at the end.
        this.engineTransBean.setSetData(false);
        this.engineTransBean.setSelected(true);
        List<ItemLabelPhotoBean> list = engineTransBean.getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            LabelsView labelsView = mLabelsViews.get(i);
            //选择
            labelsView.setSelects(itemLabelPhotoBean.getItemSelect());
            List<String> photoPaths = itemLabelPhotoBean.getPhotoPath();
            int index = i + 41;
            setDefaultPhoto(photoPaths, index, idMapAdapter.get(index));
        }
        this.engineTransBean.setSetData(true);
    }

    /**
     * Called with isRemove true from the adapter's delete callback and false when an upload
     * returns an HTTP path; either way the bean is saved afterwards.
     */
    private void setPhotoPath(int idIvtake, String httpPath, boolean isRemove) {
        if (isRemove) {
            engineTransBean.removePhoto(idIvtake - 41, httpPath);
        } else {
            engineTransBean.addPhoto(idIvtake - 41, httpPath);
        }
        saveCache();
    }

    private void doUploadImgListener(int idImg, SelectPhotoAdapter selectPhotoAdapter) {
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        // The first stage hands the progress bean to the adapter. observeOn then moves to the main
        // thread to refresh the list and, once an HTTP path is present, record it in the bean.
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

    /**
     * Only code 10230 is handled. The picked paths are converted to photo beans, sent to the
     * activity for upload and appended to the adapter of the button last tapped (clickImgId).
     */
    @Override
    protected void onPhotoComplete(List<String> photoPath, int requestCode) {
        switch (requestCode) {
            case 10230:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter selectPhotoAdapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> list = string2SelectPhoto(10, photoPath);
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
     * Stores the entire bean under key 10, so every label or photo change rewrites the whole
     * section's cache.
     */
    private void saveCache() {
        activity.saveCacheData(10, engineTransBean);
    }
}
