/*
 * Builds the chassis check section from the groups in chassis_info_data.json. A group with an
 * empty name places its child rows straight into the main column; a named group gets a bold title
 * header with its rows in a nested layout and one click listener shared by the title, star and
 * arrow. Each child row has a multi-select label list, a photo button and a photo list; label
 * changes update the ChassisBean and save it through the activity. Photos follow the same path as
 * the other sections: picker result, upload through the activity, status events routed by image id
 * to the row's PublishSubject, then adapter refresh and bean update. Row ids come from two
 * counters that keep rising across all groups, so rows are numbered in file order. loadCacheData
 * depends on the lists and maps built here, so it must run after createContentView.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.TextPaint;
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
import com.cn.teltero.model.bean.check.ChassisBean;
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

/**
 * 检测底盘及其附件类
 */
public class ChassisBindView extends CreateCheckItemView {

    /**
     * Set in createContentView; loadCacheData returns early while it is null.
     */
    private CheckActivity activity;
    private ChassisBean chassisBean;
    /**
     * Photo adapters keyed by photo button id, starting at 41 and counting up across every group.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * Upload subjects keyed by the same photo ids, filled by doUploadImgListener.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Label views in the order rows were built; loadCacheData pairs entry i with item i of the
     * bean's list.
     */
    private List<LabelsView> mLabelsViews;

    @Override
    protected View createContentView(Activity activity, CheckBean checkBean) {
        this.activity = (CheckActivity) activity;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();
        chassisBean = new ChassisBean(checkBean.getMode());
        chassisBean.setSetData(true);
        chassisBean.setSelected(true);
        LinearLayout view_main = new LinearLayout(activity);
        view_main.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view_main.setOrientation(LinearLayout.VERTICAL);

        String chassisData = Utils.getJson("chassis_info_data.json");
        Gson gson = new Gson();
        // Parses the JSON into a list of parent groups, each with a name and child items.
        List<CheckChildParentBean> beanList = gson.fromJson(chassisData,new TypeToken<List<CheckChildParentBean>>(){}.getType());

        LayoutInflater inflater = LayoutInflater.from(activity);
        /********填充循环内容*********/
        for(CheckChildParentBean parentBean:beanList){//外层循环填充子项
            String parentName = parentBean.getName();
            List<CheckChildBean> childBeanList = parentBean.getChildList();//子项的子项

            // TextUtils.isEmpty treats both null and "" as unnamed, so those rows sit directly in
            // view_main without a header.
            if(TextUtils.isEmpty(parentName)){

                initChildItemView(view_main, inflater, childBeanList);
            }else{//填充二级子项
                View View_Child = inflater.inflate(R.layout.item_child_child_check,null);
                TextView tv_title = View_Child.findViewById(R.id.tv_title_check_tip);
                TextView tv_check_xing = View_Child.findViewById(R.id.tv_check_xing);
                TextView tv_count_select = View_Child.findViewById(R.id.tv_count_select);
                ImageView iv_jt = View_Child.findViewById(R.id.iv_jt);
                LinearLayout layout_item_check_child = View_Child.findViewById(R.id.layout_item_check_child1);
                // The arrow and the nested layout both start with tag 0 and are handed to the
                // shared click listener.
                iv_jt.setTag(0);
                layout_item_check_child.setTag(0);
                TextPaint tp=tv_title.getPaint();
                tp.setFakeBoldText(true);
                initChildItemView(layout_item_check_child, inflater, childBeanList);
                //添加项目的名称
                tv_title.setText(parentName);
                tv_check_xing.setVisibility(View.GONE);
                // The count text is INVISIBLE rather than GONE, so it still takes its space in the
                // header.
                tv_count_select.setVisibility(View.INVISIBLE);
                //点击事件
                MyItemClickListener listener = new MyItemClickListener(iv_jt, layout_item_check_child);
                tv_title.setOnClickListener(listener);
                tv_check_xing.setOnClickListener(listener);
                iv_jt.setOnClickListener(listener);

                view_main.addView(View_Child);
            }
        }

        return view_main;
    }

    /**
     * Fields rather than locals, so numbering carries on from one group's initChildItemView call
     * to the next; the label id starts at 1 and the photo id at 41.
     */
    int idLabel = 1;
    int idIvTake = 41;

    private void initChildItemView(LinearLayout layout_item_check_child, LayoutInflater inflater, List<CheckChildBean> childBeanList) {
        for (CheckChildBean bean : childBeanList) {
            View View_Child = loadItemChildView(inflater, bean);
            ImageView iv_photo = View_Child.findViewById(R.id.iv_photo);
            iv_photo.setVisibility(View.INVISIBLE);
            LabelsView labelsView = View_Child.findViewById(R.id.labelview_single_multi);//初始化标签
            // Final copy for the lambda, taken before idLabel is advanced.
            int curIdLabel = idLabel;
            if (labelsView != null) {
                labelsView.setId(idLabel);
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
                // Every row starts with the first label selected.
                labelsView.setSelects(new int[]{0});
                labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position1) -> {
                    // Picking label 0 clears every other label, hides the photo button and sets
                    // the row's selection to 0 alone; picking another label shows the button,
                    // clears label 0 and adds that position; unpicking removes it. For example,
                    // picking label 3 on the row with id 2 calls addSelect(1, 3).
                    if (isSelect && position1 == 0) {
                        iv_photo.setVisibility(View.INVISIBLE);
                        int childCount = labelsView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (i != 0) {
                                labelsView.setLabelSelect((TextView) labelsView.getChildAt(i), false);
                            }
                        }
                        chassisBean.setSelect(curIdLabel - 1, 0);
                    } else if (isSelect) {
                        iv_photo.setVisibility(View.VISIBLE);
                        labelsView.setLabelSelect((TextView) labelsView.getChildAt(0), false);
                        chassisBean.addSelect(curIdLabel - 1, position1);
                    } else if (!isSelect) {
                        chassisBean.removeSelect(curIdLabel - 1, position1);
                    }
                    saveCache();
                });
                // The label id and mLabelsViews grow only for rows that have a label view, while
                // the photo id advances for every row.
                idLabel = idLabel + 1;
                mLabelsViews.add(labelsView);
            }
            // Final copy of the photo id for the delete lambda, taken before idIvTake is advanced.
            int curId = idIvTake;

            RecyclerView rl_img = View_Child.findViewById(R.id.rl_img);
            iv_photo.setId(idIvTake);
            SelectPhotoAdapter photoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            photoAdapter.setOnlyShow(isOnlySHow);
            photoAdapter.setOnDealListener(path -> setPhotoPath(curId, path, true));

            //初始化listView
            idMapAdapter.put(idIvTake, photoAdapter);
            doUploadImgListener(idIvTake, photoAdapter);
            initImgListView(activity, rl_img, photoAdapter);
            idIvTake = idIvTake + 1;
            //照相
            iv_photo.setOnClickListener(v -> {
                // A row whose selection holds label 0 takes no photos, so the tap is ignored.
                if (chassisBean.getItemSelect(v.getId() - 41).contains(0)) {
                    return;
                }

                // Request code 10231 is the one onPhotoComplete matches; the count passed is 10
                // minus the photos already listed, for example 8 when two are shown.
                clickSelectImg(activity, v, 10 - photoAdapter.getItemCount(), 10231);
            });
            layout_item_check_child.addView(View_Child);
        }
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-底盘及其附件：" + bean);
        if (bean == null || activity == null) {
            return;
        }
        // The cached bean replaces the one built in createContentView and is marked selected, as
        // createContentView marks its own.
        chassisBean = (ChassisBean) bean;
        // The flag is cleared while the labels and photos are restored and set again after the
        // loop.
        chassisBean.setSetData(false);
        chassisBean.setSelected(true);
        List<ItemLabelPhotoBean> itemList = chassisBean.getList();
        for (int i = 0; i < itemList.size(); i++) {
            ItemLabelPhotoBean itemDetail = itemList.get(i);
            // Restores the saved label positions on the label view at the same index.
            mLabelsViews.get(i).setSelects(itemDetail.getItemSelect());
            List<String> photoPath = itemDetail.getPhotoPath();
            // Same id rule as createContentView, so item i uses the adapter stored under i + 41.
            int id_ivTake = i + 41;
            SelectPhotoAdapter adapter = idMapAdapter.get(id_ivTake);
            setDefaultPhoto(photoPath, id_ivTake, adapter);
        }
        chassisBean.setSetData(true);
    }

    /**
     * Turns the photo id back into an item index (id 41 gives 0), removes the url when del is true
     * or adds it when false, then saves.
     */
    private void setPhotoPath(int id_ivTake, String url, boolean del) {
        int index = id_ivTake - 41;
        if (del) {
            chassisBean.removePhoto(index, url);
        } else {
            chassisBean.addPhoto(index, url);
        }
        saveCache();
    }

    /**
     * 订阅上传图片事件
     *
     * @param id            列表在整个View中的ID
     * @param photoAdapter 列表对应的adapter
     */
    private void doUploadImgListener(int id, SelectPhotoAdapter photoAdapter) {
        // One subject per row: each pushed bean is stored in the adapter, then on the main thread
        // the list is refreshed and, once a remote path exists, that path is recorded for the row.
        PublishSubject<SelectPhotoBean> observable = PublishSubject.create();
        Disposable subscription = observable.subscribeOn(Schedulers.io())
                .doOnNext(photoPath -> {
                    photoAdapter.setDownloadPhotoBean(photoPath);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoPath -> {
                    LogUtils.i("图片上传：更新UI");
                    photoAdapter.notifyDataSetChanged();
                    String httpPath = photoPath.getHttpPath();
                    //只有返回真正的图片地址才缓存进数据
                    if (!TextUtils.isEmpty(httpPath)) {
                        setPhotoPath(id, photoPath.getHttpPath(), false);
                    }
                })
                .subscribe();
        compositeDisposable.add(subscription);
        mapPublishSub.put(id, observable);
    }

    /**
     * 选择图片完成
     * @param selectList 图片路径列表
     */
    @Override
    protected void onPhotoComplete(List<String> selectList, int resultCode) {
        switch (resultCode) {
            case 10231:
                LogUtils.saveNormalLog("选择照片完成");
                // Acts only when clickImgId matches one of this section's photo ids.
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
                    // Wraps the picked paths with 11, the same number saveCache passes, and starts
                    // their upload before adding them to the row's list.
                    List<SelectPhotoBean> photoBeans = string2SelectPhoto(11, selectList);
                    activity.startUploadImg(photoBeans);
                    adapter.addData(photoBeans);
                }
                break;
        }
    }
    /**
     * 将照片状态推送给对应的列表
     *
     * @param bean {@link SelectPhotoBean}
     */
    @Override
    public void onSatrtDownloadBean(SelectPhotoBean bean) {
        int indexImgId = bean.getIndexImgId();
        // Events whose image id has no subject in this section are dropped.
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(bean);
    }

    /**
     * 将照片状态推送给对应的列表
     *
     * @param bean {@link SelectPhotoBean}
     */
    @Override
    public void onCurrentDownloadBean(SelectPhotoBean bean) {
        int indexImgId = bean.getIndexImgId();
        // Routes the same way as onSatrtDownloadBean.
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(bean);
    }

    /**
     * 缓存数据
     */
    private void saveCache() {
        // Every change saves the whole bean under 11.
        activity.saveCacheData(11, chassisBean);
    }
}
