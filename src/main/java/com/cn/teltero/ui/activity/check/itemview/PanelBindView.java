/*
 * Builds the panel section of a check screen, with one row for each entry in panel_info_data.json;
 * each row has a photo button and a photo list. Rows that have a label view also get a free-text
 * field capped at 30 characters and a character counter. Label choices, typed text and photo paths
 * go into a PanelBean, which is saved to the CheckActivity cache under key 2 after each change.
 * loadCacheData replays a cached bean into the rows. Photos are picked through the inherited
 * clickSelectImg and come back in onPhotoComplete. Upload events reach each row through a
 * PublishSubject keyed by its photo button id. createContentView must run first, because it
 * creates the state the other methods use.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.PanelBean;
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

public class PanelBindView extends CreateCheckItemView {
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
     * Text fields in the same order as mLabelsViews, so index j reaches row j's field in
     * loadCacheData.
     */
    private List<EditText> mEditTextViews;
    private List<LabelsView> mLabelsViews;
    /**
     * Per-row subjects keyed by photo button id; both download callbacks push upload events into
     * them.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    private PanelBean panelBean;

    @Override
    protected View createContentView(Activity activity, CheckBean bean) {
        this.activity = (CheckActivity) activity;
        // A fresh bean for this mode; loadCacheData may later replace it with the cached one.
        this.panelBean = new PanelBean(bean.getMode());
        this.idMapAdapter = new HashMap();
        this.panelBean.setSetData(true);
        this.mapPublishSub = new HashMap();
        this.mLabelsViews = new ArrayList();
        this.mEditTextViews = new ArrayList();
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        rootView.setOrientation(LinearLayout.VERTICAL);
        String json = Utils.getJson("panel_info_data.json");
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
            EditText edContent = childView.findViewById(R.id.et_content_multi);
            if (labelsView != null) {
                // Only rows with a label view get the 30-character limit, the counter and the text
                // listener.
                edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                TextView tvCount = childView.findViewById(R.id.tv_count);
                tvCount.setText("0/30");
                labelsView.setId(idLabel);
                // The label count is read once, here; onLabelSelected uses it to recognise the
                // last label.
                int childCount = labelsView.getChildCount();
                final int finalIdLabel = idLabel;
                labelsView.setOnLabelSelectChangeListener((label, data, isSelect, tabPos) ->
                        onLabelSelected(ivPhoto, childCount, edContent, tvCount, finalIdLabel, isSelect, tabPos));
                final int finalIdLabel2 = idLabel;
                edContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit updates the counter (12 characters show "12/30"), stores the
                        // text in row finalIdLabel2 - 1 and saves the whole bean.
                        tvCount.setText(s.toString().length() + "/30");
                        PanelBindView.this.panelBean.setContent(finalIdLabel2 - 1, s.toString());
                        PanelBindView.this.saveCache();
                    }
                });
                idLabel++;
                this.mLabelsViews.add(labelsView);
                this.mEditTextViews.add(edContent);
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
                    // also hides this button; for example, id 42 checks row 1.
                    if (PanelBindView.this.panelBean.getItemSelect(v.getId() - 41).contains(0)) {
                        return;
                    }
                    // Caps each row at 10 photos. Request code 10222 is the one onPhotoComplete
                    // accepts.
                    PanelBindView.this.clickSelectImg(PanelBindView.this.activity, v, 10 - selectPhotoAdapter.getItemCount(), 10222);
                }
            });
            rootView.addView(childView);
        }
        return rootView;
    }

    public void onLabelSelected(ImageView ivPhoto, int childCount, EditText edContent, TextView tvCount, int finalIdLabel, boolean isSelect, int tabPos) {
        int pos;
        // Deselection events are ignored; only a new selection updates the row.
        if (!isSelect) {
            return;
        }
        // Label 0 hides the photo button; every other label shows it.
        if (tabPos != 0) {
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            ivPhoto.setVisibility(View.INVISIBLE);
        }
        // The last label opens the free text input and is stored as 99
        if (tabPos == childCount - 1) {
            pos = 99;
            edContent.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            pos = tabPos;
            edContent.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }
        // With 4 labels on label id 2, tab 3 stores 99 in row 1 and shows the text field, while
        // tab 1 stores 1 and hides it again.
        this.panelBean.setSelect(finalIdLabel - 1, pos);
        saveCache();
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean cacheData) {
        LogUtils.saveNormalLog("加载缓存数据-车辆信息：" + cacheData);
        if (cacheData == null || this.activity == null) {
            return;
        }
        // The cached bean replaces the one made in createContentView, so all later edits go into
        // it.
        this.panelBean = (PanelBean) cacheData;
        // Selections, text and photos are replayed between this setSetData(false) and the
        // setSetData(true) at the end.
        this.panelBean.setSetData(false);
        List<ItemLabelPhotoBean> list = this.panelBean.getList();
        for (int j = 0; j < list.size(); j++) {
            ItemLabelPhotoBean itemBean = list.get(j);
            List<Integer> selects = itemBean.getItemSelect();
            // Only the first stored selection is restored. A row with no selection leaves its
            // label view untouched but still gets its photos.
            if (selects.size() > 0) {
                int index = selects.get(0).intValue();
                LabelsView labelsView = this.mLabelsViews.get(j);
                // 99 is turned back into the last label's index, the reverse of the mapping in
                // onLabelSelected.
                labelsView.setSelects(new int[]{index == 99 ? labelsView.getChildCount() - 1 : index});
                if (index == 99) {
                    String content = itemBean.getContent();
                    EditText editText = this.mEditTextViews.get(j);
                    editText.setVisibility(View.VISIBLE);
                    // setText fires the TextWatcher, so the counter and the bean's content are
                    // refreshed and the cache is saved again.
                    editText.setText(content);
                }
            }
            List<String> pathList = itemBean.getPhotoPath();
            // Row j's photos belong to the adapter at id j + 41, e.g. row 0 at 41.
            int finalId = j + 41;
            SelectPhotoAdapter selectPhotoAdapter = this.idMapAdapter.get(Integer.valueOf(finalId));
            setDefaultPhoto(pathList, finalId, selectPhotoAdapter);
        }
        this.panelBean.setSetData(true);
    }

    @Override
    protected void onPhotoComplete(List<String> pathList, int requestCode) {
        // Results for any other request code are ignored.
        if (requestCode != 10222) {
            return;
        }
        LogUtils.saveNormalLog("选择照片完成");
        // The inherited clickImgId picks which row's adapter receives the photos; an id not in the
        // map drops the result.
        if (this.idMapAdapter.containsKey(this.clickImgId)) {
            LogUtils.saveNormalLog("选择照片完成---更新照片列表");
            SelectPhotoAdapter selectPhotoAdapter = this.idMapAdapter.get(this.clickImgId);
            // The paths are wrapped with 2, the same value used as this section's cache key, then
            // handed to the activity for upload and shown in the row at once.
            List<SelectPhotoBean> photoBeans = string2SelectPhoto(2, pathList);
            this.activity.startUploadImg(photoBeans);
            selectPhotoAdapter.addData(photoBeans);
        }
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
     * The row is the photo id minus 41: id 43 adds or removes the path in row 2, and the bean is
     * then saved.
     */
    private void setPhotoPath(int finalId, String path, boolean delete) {
        if (delete) {
            this.panelBean.removePhoto(finalId - 41, path);
        } else {
            this.panelBean.addPhoto(finalId - 41, path);
        }
        saveCache();
    }

    private void saveCache() {
        // Every change saves the whole bean under key 2.
        this.activity.saveCacheData(2, this.panelBean);
    }
}
