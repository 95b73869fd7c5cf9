/*
 * Builds the reinforcement-part check section as one row per CheckChildBean supplied by a
 * ReinforcementBean, and each row has a multi-select LabelsView, a camera icon and a photo
 * RecyclerView. Rows are keyed by number: label views count from 1 and photo icons and adapters
 * from 41, so row i maps back to bean index i by subtracting 1 or 41. Label taps and photo adds or
 * removes write into reinforcementBean and then persist it through CheckActivity.saveCacheData
 * under key 3. Picked photos go to the activity for upload, and progress returns through
 * onSatrtDownloadBean and onCurrentDownloadBean into a per-row PublishSubject that refreshes the
 * adapter and records the returned HTTP path. loadCacheData depends on the views and maps that
 * createContentView builds.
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
import com.cn.teltero.model.bean.check.ReinforcementBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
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
 * 加强件
 */
public class ReinforcementBindView extends CreateCheckItemView {
    /**
     * Holds the per-row upload subscriptions created in doUploadImgListener.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ReinforcementBean reinforcementBean;
    private CheckActivity activity;
    private List<LabelsView> mLabelsViews;
    /**
     * Photo adapters keyed by photo id (41, 42, ...), shared by createContentView, onPhotoComplete
     * and loadCacheData.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    private UploadCheckBean upCheckBean;
    /**
     * Upload-progress subjects keyed by the same photo ids as idMapAdapter.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;

    /**
     * upCheckBean is read only for its order flag, which is passed as isUseTagOrerved both when
     * rows are built and when cached selections are mapped back.
     */
    public ReinforcementBindView(UploadCheckBean upCheckBean) {
        this.upCheckBean = upCheckBean;
    }

    @Override
    protected View createContentView(Activity context, CheckBean checkBean) {
        this.activity = (CheckActivity) context;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        // A new bean built from the check mode supplies the child rows; loadCacheData later swaps
        // in a cached bean.
        reinforcementBean = new ReinforcementBean(checkBean.getMode());
        reinforcementBean.setSetData(true);

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        List<CheckChildBean> checkChildBeans = reinforcementBean.getCheckChildBeans();
        LayoutInflater factory = LayoutInflater.from(context);
        // Ids count up per row, so the second row gets label id 2 and photo id 42, and both map to
        // bean index 1.
        int labId = 1;
        int photoId = 41;
        boolean isUseTagOrerved = upCheckBean.getOrderFlag() == 0;
        for (final CheckChildBean checkChildBean : checkChildBeans) {

            final View view_child_1 = loadItemChildView(factory, checkChildBean, isUseTagOrerved);
            final ImageView iv_photo = view_child_1.findViewById(R.id.iv_photo);
            iv_photo.setVisibility(View.INVISIBLE);
            final LabelsView lab_view1 = view_child_1.findViewById(R.id.labelview_single_multi);

            if (lab_view1 != null) {
                lab_view1.setId(labId);
                lab_view1.setSelectType(LabelsView.SelectType.MULTI);
                labId++;
                mLabelsViews.add(lab_view1);
                final int currentId = lab_view1.getId();

                // 添加标签监听事件
                lab_view1.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    int oldItemEndIndex = checkChildBean.getOldItemEndIndex();
                    if (isSelect && position == 0) {
                        iv_photo.setVisibility(View.INVISIBLE);
                        int count = lab_view1.getChildCount();
                        for (int i = 0; i < count; i++) {
                            if (i != position) {
                                lab_view1.setLabelSelect((TextView) lab_view1.getChildAt(i), false);
                            }
                        }
                        reinforcementBean.setSelect(currentId - 1, 0);
                    } else {

                        if (isSelect) {
                            iv_photo.setVisibility(View.VISIBLE);
                            lab_view1.setLabelSelect((TextView) lab_view1.getChildAt(0), false);
                            // When oldItemEndIndex is positive, positions are offset by it: an end
                            // index of 5 with position 2 is stored as 7.
                            if (oldItemEndIndex > 0) {
                                position = oldItemEndIndex + position;
                            }
                            reinforcementBean.addSelect(currentId - 1, position);
                        } else {
                            // Deselecting the first label (position 0) is stored without the
                            // offset.
                            if (oldItemEndIndex > 0 && position != 0) {
                                position = oldItemEndIndex + position;
                            }
                            reinforcementBean.removeSelect(currentId - 1, position);
                        }
                    }
                    // Every change, whether select or deselect, is persisted at once.
                    saveCache();
                });
            }

            RecyclerView listView = view_child_1.findViewById(R.id.rl_img);
            int currentPhotoId = photoId;
            iv_photo.setId(photoId);


            SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            // Deleting a photo in the adapter removes its path from this row in the bean and
            // saves.
            adapter.setOnDealListener(photoPath -> setPhotoPath(currentPhotoId, photoPath, true));
            idMapAdapter.put(photoId, adapter);
            doUploadImgListener(currentPhotoId, adapter);
            initImgListView(activity, listView, adapter);


            // Taps are ignored while the row's selection contains 0. Otherwise the picker is
            // limited to the free slots out of 10 (3 photos leave 7), using request code 10223,
            // which onPhotoComplete checks.
            iv_photo.setOnClickListener(v -> {
                //选中了无照片就不添加
                int index=v.getId()-41;
                if(reinforcementBean.getItemSelect(index).contains(0)){
                    return;
                }
                clickSelectImg(activity, v, 10 - adapter.getItemCount(), 10223);
            });
            photoId++;
            content.addView(view_child_1);
        }
        return content;
    }


    /**
     * Restores a cached bean into the views built by createContentView. It does nothing if there
     * is no cache or the views were never built.
     */
    @Override
    protected void loadCacheData(UploadCheckChildBean checkChildBean) {
        LogUtils.saveNormalLog("加载缓存数据-加强件信息：" + checkChildBean);
        if (checkChildBean != null && activity != null) {
            // The cached object replaces the built bean, so later edits and saveCache calls write
            // to it.
            reinforcementBean = (ReinforcementBean) checkChildBean;
            reinforcementBean.setSetData(false);
            List<CheckChildBean> mCheckChildBeans = reinforcementBean.getCheckChildBeans();
            List<ItemLabelPhotoBean> itemLabelPhotoBeans = reinforcementBean.getList();
            boolean isUseTagOrerved = upCheckBean.getOrderFlag() == 0;
            // Entry i drives label view i and photo id i + 41, so the cached list must not be
            // longer than the built rows.
            for (int i = 0; i < itemLabelPhotoBeans.size(); i++) {
                ItemLabelPhotoBean bean = itemLabelPhotoBeans.get(i);
                List<Integer> selectLabelList = getSelectLabelList(mCheckChildBeans.get(i), bean, isUseTagOrerved);
                mLabelsViews.get(i).setSelects(selectLabelList);
                List<String> photoPath = bean.getPhotoPath();
                int photoId = i + 41;
                setDefaultPhoto(photoPath, photoId, idMapAdapter.get(photoId));

            }
            reinforcementBean.setSetData(true);
        }
    }


    /**
     * Acts only on request code 10223. The target adapter is chosen by the inherited clickImgId
     * field, not by the parameter of the same name.
     */
    @Override
    protected void onPhotoComplete(List<String> imgPath, int clickImgId) {
        switch (clickImgId) {
            case 10223:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(this.clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(this.clickImgId);
                    // 获取选择的图片路径
                    List<SelectPhotoBean> list = string2SelectPhoto(3, imgPath);
                    // The converted photos are handed to the activity for upload and also shown in
                    // the row straight away.
                    activity.startUploadImg(list);
                    adapter.addData(list);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes upload progress to the row whose photo id matches getIndexImgId. Beans for ids
     * without a subject are dropped.
     */
    @Override
    public void onSatrtDownloadBean(SelectPhotoBean scanBean) {
        int id = scanBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> subject = mapPublishSub.get(id);
        if (subject == null) {
            return;
        }
        subject.onNext(scanBean);
    }

    /**
     * Same routing as onSatrtDownloadBean, for progress updates.
     */
    @Override
    public void onCurrentDownloadBean(SelectPhotoBean scanBean) {
        int id = scanBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> subject = mapPublishSub.get(id);
        if (subject == null) {
            return;
        }
        subject.onNext(scanBean);
    }

    /**
     * Photo ids map to bean rows by subtracting 41. isDelete picks between removing and adding the
     * path, and each change is persisted.
     */
    private void setPhotoPath(int id, String photoPath, boolean isDelete) {
        if (isDelete) {
            reinforcementBean.removePhoto(id - 41, photoPath);
        } else {
            reinforcementBean.addPhoto(id - 41, photoPath);
        }
        saveCache();
    }

    private void saveCache() {
        activity.saveCacheData(3, reinforcementBean);
    }

    /**
     * Creates one subject per row. The first doOnNext runs on the thread that calls onNext and
     * updates the adapter's bean. observeOn then moves to the main thread to refresh the list and,
     * once an HTTP path is present, to record it. Registering the subject in mapPublishSub is what
     * lets the download callbacks reach this row.
     */
    private void doUploadImgListener(final int id, SelectPhotoAdapter adapter) {
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();

        Disposable dis = publishSubject.subscribeOn(Schedulers.io())
                .doOnNext(photoBean -> adapter.setDownloadPhotoBean(photoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoBean -> {
                    LogUtils.i("图片上传：更新UI");
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(photoBean.getHttpPath())) {
                        setPhotoPath(id, photoBean.getHttpPath(), false);
                    }
                })
                .subscribe();
        compositeDisposable.add(dis);
        mapPublishSub.put(id, publishSubject);
    }
}
