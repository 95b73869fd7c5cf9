/*
 * Builds the soak check section: a header car image, then one row per child item of a
 * CatchFireBean, each with a three-way radio group, a photo button and a photo list. A radio
 * change records that row's choice in the bean, swaps the header image to the fire picture while
 * the bean counts any error, and saves the bean through the activity. Picked photos are wrapped,
 * handed to the activity for upload and added to the row's adapter; upload status comes back
 * through onSatrtDownloadBean and onCurrentDownloadBean, which route it by image id to that row's
 * PublishSubject. Row i uses radio group id i+1 and photo id i+41. loadCacheData relies on the
 * lists and maps that createContentView fills, so it must run after it.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.CatchFireBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.BitmapUtils;
import com.cn.teltero.utils.LogUtils;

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
 * 浸泡检测
 */
public class CatchFireCheckBindView extends CreateCheckItemView{
    /**
     * Set in createContentView; loadCacheData does nothing while it is still null.
     */
    private CheckActivity activity;
    private CatchFireBean catchFireBean;
    /**
     * Photo adapters keyed by photo button id, 41 for the first row, 42 for the second and so on.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * One button per row for each of the three options, kept in row order, so index i in each list
     * belongs to item i of the bean's list.
     */
    private List<RadioButton> mRb1List, mRb2List, mRb3List;
    /**
     * Upload subjects keyed by the same photo button ids as idMapAdapter, filled by
     * doUploadImgListener.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private UploadCheckBean upCheckBean;

    public CatchFireCheckBindView(UploadCheckBean upCheckBean){
        this.upCheckBean = upCheckBean;
    }

    @Override
    protected View createContentView(Activity activity, CheckBean checkBean) {
        this.activity = (CheckActivity) activity;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mRb1List = new ArrayList<>();
        mRb2List = new ArrayList<>();
        mRb3List = new ArrayList<>();
        LinearLayout view_main = new LinearLayout(activity);
        view_main.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view_main.setOrientation(LinearLayout.VERTICAL);

        Bitmap bitmapCar_fire = BitmapUtils.getImageFromAssetsFile(activity, "car_catch_fire.png");

        Bitmap bitmapCar_soak = BitmapUtils.getImageFromAssetsFile(activity, "car_soak.png");

        View soakView = LayoutInflater.from(activity).inflate(R.layout.layout_check_item_soak_img, null);
        ImageView ivBgSoak = soakView.findViewById(R.id.iv_bg_soak);
        ivBgSoak.setImageBitmap(bitmapCar_soak);
        view_main.addView(soakView);

        int id_label=1;
        int id_ivTake=41;

        catchFireBean = new CatchFireBean(checkBean.getMode());
        // The eight-item data is loaded unless the order is old and the view is display-only; in
        // that case the bean keeps what its constructor built from the mode.
        if (!(isOldVersion() && isOnlySHow)) {
            catchFireBean.setData("catch_fire_check_info_data_new.json", 8, 8);
        }
        catchFireBean.setSetData(true);
        List<CheckChildBean> list = catchFireBean.getCheckChildBeans();

        LayoutInflater inflater = LayoutInflater.from(activity);
        /********填充循环内容*********/
        for(CheckChildBean bean : list) {//循环填充每一个子项
            View view = loadItemChildView(inflater, bean);
            RecyclerView rl_img = view.findViewById(R.id.rl_img);
            ImageView iv_photo = view.findViewById(R.id.iv_photo);
            iv_photo.setVisibility(View.INVISIBLE);
            RadioGroup rg_mode = view.findViewById(R.id.rg_mode);
            // Ids start at 1, so the listener's curId - 1 gives the zero-based row index: the
            // third row has id 3 and writes index 2.
            rg_mode.setId(id_label);
            rg_mode.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                int curId = radioGroup.getId();
                curId -= 1;
                int select = 0;
                // rb_mode1 maps to 0 and hides the photo button, rb_mode2 to 1, rb_mode3 to 2; any
                // other id also gives 0.
                boolean hideIv = checkedId == R.id.rb_mode1;
                if (checkedId == R.id.rb_mode2)
                    select = 1;
                else if (checkedId == R.id.rb_mode3)
                    select = 2;
                iv_photo.setVisibility(hideIv ? View.INVISIBLE : View.VISIBLE);
                catchFireBean.setSelect(curId, select);
                // The header shows the fire picture while getErrorCount() is above zero and the
                // soak picture otherwise.
                ivBgSoak.setImageBitmap(catchFireBean.getErrorCount() > 0 ? bitmapCar_fire : bitmapCar_soak);
                saveCache();
            });
            RadioButton rb_mode1 = view.findViewById(R.id.rb_mode1);
            RadioButton rb_mode2 = view.findViewById(R.id.rb_mode2);
            RadioButton rb_mode3 = view.findViewById(R.id.rb_mode3);
            mRb1List.add(rb_mode1);
            mRb2List.add(rb_mode2);
            mRb3List.add(rb_mode3);
            // Photo ids are 41 plus the row index; the click listener and setPhotoPath subtract 41
            // again, so id 43 means row 2.
            iv_photo.setId(id_ivTake);
            SelectPhotoAdapter photoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            photoAdapter.setOnlyShow(isOnlySHow);
            // Final copy for the lambda, because id_ivTake changes on every pass of the loop.
            int curId_ivTake = id_ivTake;
            // Deleting a photo from the list removes its url from the bean and saves.
            photoAdapter.setOnDealListener(path -> setPhotoPath(curId_ivTake, path, true));
            idMapAdapter.put(id_ivTake, photoAdapter);
            doUploadImgListener(id_ivTake, photoAdapter);
            initImgListView(this.activity, rl_img, photoAdapter);
            iv_photo.setOnClickListener(v -> {
                // A row whose selection holds option 0 takes no photos, so the tap is ignored.
                if (catchFireBean.getItemSelect(v.getId() - 41).contains(0)) {
                    return;
                }
                // Request code 10226 is the one onPhotoComplete matches; the count passed is 10
                // minus the photos already listed, for example 7 when three are shown.
                clickSelectImg(this.activity, v, 10 - photoAdapter.getItemCount(), 10226);
            });
            id_ivTake = id_ivTake + 1;
            id_label = id_label + 1;

            view_main.addView(view);
        }

        return view_main;
    }

    private boolean isOldVersion(){
        // An order flag of 0 counts as the old version.
        return upCheckBean.getOrderFlag() == 0;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-浸泡检测：" + bean);
        if (bean == null || activity == null) {
            return;
        }
        // The cached bean replaces the one built in createContentView. A seven-item bean shown on
        // the eight editable rows moves to the eight-item data, keeping its seven answers, so every
        // row has an item.
        catchFireBean = (CatchFireBean) bean;
        if (catchFireBean.getList().size() < mRb1List.size()) {
            List<ItemLabelPhotoBean> oldList = catchFireBean.getList();
            catchFireBean.setIsNewData();
            for (int i = 0; i < oldList.size(); i++) {
                catchFireBean.getList().set(i, oldList.get(i));
            }
            // The input count is recomputed because the copied answers are not reflected in the
            // fresh eight-item data.
            catchFireBean.setCountHasInput(catchFireBean.counthasInput());
        }
        // setChecked below fires the radio listener, which writes into catchFireBean and saves;
        // the flag is cleared for the restore and set again once every row is done.
        catchFireBean.setSetData(false);
        List<ItemLabelPhotoBean> itemList = catchFireBean.getList();
        for (int i = 0; i < itemList.size(); i++) {
            ItemLabelPhotoBean itemDetail = itemList.get(i);
            List<Integer> itemSelect = itemDetail.getItemSelect();
            // A selection holding 0 checks the first button and one holding 1 checks the second;
            // anything else, an empty selection included, checks the third.
            if (itemSelect.contains(0)) {
                mRb1List.get(i).setChecked(true);
            } else if (itemSelect.contains(1)) {
                mRb2List.get(i).setChecked(true);
            } else {
                mRb3List.get(i).setChecked(true);
            }

            List<String> photoPath = itemDetail.getPhotoPath();
            // Same id rule as createContentView, so row i finds the adapter stored under i + 41.
            int id_ivTake = i + 41;
            SelectPhotoAdapter adapter = idMapAdapter.get(id_ivTake);
            setDefaultPhoto(photoPath, id_ivTake, adapter);
        }
        catchFireBean.setSetData(true);
    }

    /**
     * Turns the photo id back into a row index (id 42 gives 1), then removes the url when del is
     * true or adds it when false, and saves.
     */
    private void setPhotoPath(int id_ivTake, String url, boolean del) {
        int index = id_ivTake - 41;
        if (del) {
            catchFireBean.removePhoto(index, url);
        } else {
            catchFireBean.addPhoto(index, url);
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
            case 10226:
                LogUtils.saveNormalLog("选择照片完成");
                // Acts only when clickImgId matches one of this section's photo ids.
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
                    // Wraps the picked paths with 6, the same number saveCache passes, then starts
                    // their upload before adding them to the row's list.
                    List<SelectPhotoBean> photoBeans = string2SelectPhoto(6, selectList);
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
        // Events whose image id has no subject in this section are dropped.
        int indexImgId = bean.getIndexImgId();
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
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(bean);
    }
    /**
     * 缓存数据
     */
    private void saveCache() {
        // Every change saves the whole bean under 6.
        activity.saveCacheData(6, catchFireBean);
    }
}
