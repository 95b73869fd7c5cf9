/*
 * Builds the airbag check section: a show/hide-in-PDF toggle pair at the top, then one row per
 * CheckChildBean parsed with Gson from the safety_airbag_data.json text. Each row has a
 * single-choice LabelsView, a camera icon and a photo RecyclerView. Row i uses label id i + 1 and
 * photo id i + 41, so ids map back to bean indexes by subtracting 1 or 41. Label taps and photo
 * changes update safetyAirbagBean and persist it through CheckActivity.saveCacheData under key 7,
 * and any error count above zero forces the toggle to show and locks it. Picked photos are
 * uploaded by the activity, and progress returns through the download callbacks to per-row
 * PublishSubjects. loadCacheData relies on the views and maps built by createContentView.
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
import com.cn.teltero.model.bean.check.SafetyAirbagBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安全气囊
 */
public class SafetyAirbagBindView extends CreateCheckItemView {
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Indexed by JSON row order through setSelect and addPhoto; loadCacheData replaces it with a
     * cached bean.
     */
    private SafetyAirbagBean safetyAirbagBean;
    private CheckActivity activity;
    private List<LabelsView> mLabelsViews;
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;

    /**
     * Toggle pair for the bean's show-in-PDF flag; the chosen one gets the blue background.
     */
    private TextView mTvShow, mTvNotShow;

    @Override
    protected View createContentView(Activity context, CheckBean checkBean) {
        this.activity = (CheckActivity) context;
        safetyAirbagBean = new SafetyAirbagBean(checkBean.getMode());
        idMapAdapter = new HashMap<>();
        safetyAirbagBean.setSetData(true);
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);

        // Inflated and added before the rows, so the toggles sit above them.
        View footView = LayoutInflater.from(context).inflate(R.layout.item_child_safety_airbag, null);
        mTvShow = footView.findViewById(R.id.tv_show);
        mTvNotShow = footView.findViewById(R.id.tv_not_show);
        // This is a manual choice; changePdfShowState makes both toggles unclickable while errors
        // exist, which stops these handlers from firing.
        mTvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvNotShow.setBackgroundResource(R.drawable.bg_white_black_kuang);
                mTvShow.setBackgroundResource(R.drawable.bg_blue_black_kuang);
                safetyAirbagBean.setShowInPdf(true);
                saveCache();
            }
        });
        mTvNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvNotShow.setBackgroundResource(R.drawable.bg_blue_black_kuang);
                mTvShow.setBackgroundResource(R.drawable.bg_white_black_kuang);
                safetyAirbagBean.setShowInPdf(false);
                saveCache();
            }
        });
        content.addView(footView);


        String json = Utils.getJson("safety_airbag_data.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List element type for Gson.
        Type type = new TypeToken<List<CheckChildBean>>() {
        }.getType();
        List<CheckChildBean> checkChildBeans = gson.fromJson(json, type);
        LayoutInflater factory = LayoutInflater.from(context);
        int labId = 1;
        // Ids count up per row, so the third row gets label id 3 and photo id 43, and both map to
        // bean index 2.
        int photoId = 41;
        for (final CheckChildBean checkChildBean : checkChildBeans) {

            final View view_child_1 = loadItemChildView(factory, checkChildBean);
            final ImageView iv_photo = view_child_1.findViewById(R.id.iv_photo);
            iv_photo.setVisibility(View.INVISIBLE);
            final LabelsView lab_view1 = view_child_1.findViewById(R.id.labelview_single_multi);

            if (lab_view1 != null) {
                lab_view1.setId(labId);
                labId++;
                mLabelsViews.add(lab_view1);
                final int currentId = lab_view1.getId();

                // 添加标签监听事件
                lab_view1.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    if (!isSelect) return;
                    iv_photo.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    safetyAirbagBean.setSelect(currentId - 1, position);
                    saveCache();
                    changePdfShowState();
                });
            }

            RecyclerView listView = view_child_1.findViewById(R.id.rl_img);
            int currentPhotoId = photoId;
            iv_photo.setId(photoId);


            SelectPhotoAdapter adapter;
            adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            adapter.setOnDealListener(photoPath -> setPhotoPath(currentPhotoId, photoPath, true));

            idMapAdapter.put(photoId, adapter);
            doUploadImgListener(currentPhotoId, adapter);
            initImgListView(activity, listView, adapter);


            // Taps are ignored while the row's selection contains 0. Otherwise at most 10 minus
            // the current photos can be picked (4 photos leave 6), using request code 10227.
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中了无照片就不添加
                    int indexPhotoId=v.getId()-41;
                    if(safetyAirbagBean.getItemSelect(indexPhotoId).contains(0)){
                        return;
                    }
                    clickSelectImg(activity, v, 10 - adapter.getItemCount(), 10227);
                }
            });
            photoId++;
            content.addView(view_child_1);
        }


        return content;
    }


    /**
     * With an error count above zero, this selects show, sets the flag, saves and locks both
     * toggles. With no errors it only unlocks them and keeps the last choice.
     */
    private void changePdfShowState(){
        //存在异常项
       int errorCount= safetyAirbagBean.getErrorCount();
        if(errorCount>0){
            mTvNotShow.setBackgroundResource(R.drawable.bg_white_black_kuang);
            mTvShow.setBackgroundResource(R.drawable.bg_blue_black_kuang);
            mTvShow.setClickable(false);
            mTvNotShow.setClickable(false);
            safetyAirbagBean.setShowInPdf(true);
            saveCache();
        }else{
            mTvShow.setClickable(true);
            mTvNotShow.setClickable(true);
        }
    }

    /**
     * Restores a cached bean into the built views. It is skipped when there is no cache or
     * createContentView has not run.
     */
    @Override
    protected void loadCacheData(UploadCheckChildBean checkChildBean) {
        LogUtils.saveNormalLog("加载缓存数据-车辆信息：" + checkChildBean);
        if (checkChildBean != null && activity != null) {
            safetyAirbagBean = (SafetyAirbagBean) checkChildBean;
            safetyAirbagBean.setSetData(false);
            List<ItemLabelPhotoBean> itemLabelPhotoBeans = safetyAirbagBean.getList();
            // Entry i drives label view i and photo id i + 41, so the cached list must not be
            // longer than the built rows. Stored selections are applied as they are.
            for (int i = 0; i < itemLabelPhotoBeans.size(); i++) {
                ItemLabelPhotoBean bean =itemLabelPhotoBeans.get(i);
                mLabelsViews.get(i).setSelects(bean.getItemSelect());
                List<String> photoPath = bean.getPhotoPath();
                int id = i + 41;
                setDefaultPhoto(photoPath, id, idMapAdapter.get(id));
            }

            // The toggles are relocked only when show is stored and errors exist; a stored
            // not-show leaves them clickable.
            if (safetyAirbagBean.isShowInPdf()) {
                mTvShow.setBackgroundResource(R.drawable.bg_blue_black_kuang);
                mTvNotShow.setBackgroundResource(R.drawable.bg_white_black_kuang);
                //存在异常项
                int errorCount= safetyAirbagBean.getErrorCount();
                if(errorCount>0){
                    mTvShow.setClickable(false);
                    mTvNotShow.setClickable(false);
                }
            } else {
                mTvShow.setBackgroundResource(R.drawable.bg_white_black_kuang);
                mTvNotShow.setBackgroundResource(R.drawable.bg_blue_black_kuang);
            }
            safetyAirbagBean.setSetData(true);
        }
    }


    /**
     * Acts only on request code 10227. The adapter is chosen by the inherited clickImgId field,
     * not by the parameter.
     */
    @Override
    protected void onPhotoComplete(List<String> imgPath, int clickImgId) {
        switch (clickImgId) {
            case 10227:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(this.clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(this.clickImgId);
                    // 获取选择的图片路径
                    List<SelectPhotoBean> list = string2SelectPhoto(7, imgPath);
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
     * Creates one subject per row. The adapter's bean is updated on the thread that calls onNext,
     * then observeOn moves to the main thread to refresh the list and record a non-empty HTTP
     * path. Without the mapPublishSub entry, the download callbacks would drop this row's updates.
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

    /**
     * Photo ids map to bean rows by subtracting 41. isDelete picks between removing and adding the
     * path, and each change is persisted.
     */
    private void setPhotoPath(int id, String photoPath, boolean isDelete) {
        if (isDelete) {
            safetyAirbagBean.removePhoto(id - 41, photoPath);
        } else {
            safetyAirbagBean.addPhoto(id - 41, photoPath);
        }
        saveCache();
    }

    /**
     * Persists the whole bean under key 7 after every change.
     */
    private void saveCache() {
        activity.saveCacheData(7, safetyAirbagBean);
    }
}
