/*
 * Builds the supplementary-note section from the rows in suppnote_info_data.json. Each row has a
 * two-option radio group, a camera button with a photo list, and a note box capped at 150
 * characters with a live counter. The first option hides the note, counter, camera and photo list
 * and records 0; the second shows them and records 1. Each change saves the SuppNoteBean to the
 * activity, and photo uploads report back through a per-row PublishSubject keyed by camera id.
 * loadCacheData restores the choice, photos and text into the views built by createContentView, so
 * it must run after it.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.SuppNoteBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.Utils;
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
 * 补充说明
 */
public class SuppNoteBindView extends CreateCheckItemView {

    /**
     * Collects the upload subscription made for each row so they can be disposed together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckActivity activity;
    /**
     * One adapter per row, keyed by camera id 41 + row.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    private SuppNoteBean suppNoteBean;
    /**
     * One subject per row under the same camera ids; the download callbacks look rows up here.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    /**
     * Row-ordered first-option buttons; loadCacheData checks these for rows whose selection
     * contains 0.
     */
    private List<RadioButton> mRb1List;
    private List<RadioButton> mRb2List;
    /**
     * Row-ordered note boxes, each with id 61 + row.
     */
    private List<EditText> mEtList;
    private List<TextView> mTvCountList;

    @Override
    protected View createContentView(Activity context, CheckBean checkBean) {
        activity = (CheckActivity) context;
        idMapAdapter = new HashMap<>();
        mapPublishSub = new HashMap<>();
        mRb1List = new ArrayList<>();
        mRb2List = new ArrayList<>();
        mEtList = new ArrayList<>();
        mTvCountList = new ArrayList<>();
        suppNoteBean = new SuppNoteBean(checkBean.getMode());
        suppNoteBean.setSetData(true);
        LinearLayout llBg = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llBg.setLayoutParams(layoutParams);
        llBg.setOrientation(LinearLayout.VERTICAL);

        String json = Utils.getJson("suppnote_info_data.json");
        List<CheckChildBean> childBeans = new Gson().fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each row gets camera id 41 + i, radio group id 1 + i and note id 61 + i, and the
        // listeners subtract these bases to find the row.
        int idImg = 41;
        int idRg = 1;
        for (CheckChildBean childBean : childBeans) {
            View view = loadItemChildView(layoutInflater, childBean);
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            RecyclerView rlImgSelect = view.findViewById(R.id.rl_img);
            ivPhoto.setVisibility(View.INVISIBLE);

            RadioGroup rgMode = view.findViewById(R.id.rg_mode);
            rgMode.setId(idRg);
            // The row is the group id minus 1, so group 3 is row 2. The size check skips the note
            // box and counter if that row's box is not yet in mEtList.
            rgMode.setOnCheckedChangeListener((group, checkedId) -> {
                int key = group.getId() - 1;
                boolean isMode1 = checkedId == R.id.rb_mode1;
                if (key < mEtList.size()) {
                    mEtList.get(key).setVisibility(isMode1 ? View.GONE : View.VISIBLE);
                    mTvCountList.get(key).setVisibility(isMode1 ? View.GONE : View.VISIBLE);
                }
                ivPhoto.setVisibility(isMode1 ? View.INVISIBLE : View.VISIBLE);
                rlImgSelect.setVisibility(isMode1 ? View.GONE : View.VISIBLE);
                suppNoteBean.setSelect(key, isMode1 ? 0 : 1);
                saveCache();
            });
            RadioButton rb_mode1 = view.findViewById(R.id.rb_mode1);
            RadioButton rb_mode2 = view.findViewById(R.id.rb_mode2);
            mRb1List.add(rb_mode1);
            mRb2List.add(rb_mode2);

            ivPhoto.setId(idImg);
            SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
            adapter.setOnlyShow(isOnlySHow);
            int idImgItem = idImg;
            adapter.setOnDealListener(s -> {
                setPhotoPath(idImgItem, s, true);
            });
            idMapAdapter.put(idImg, adapter);
            doUploadImgListener(idImg, adapter);
            //添加图片
            initImgListView(activity, rlImgSelect, adapter);
            idImg++;
            idRg++;

            // Does nothing while the row's selection holds 0. Otherwise it asks for up to 10 minus
            // the photos already listed, using request code 10228, which onPhotoComplete matches.
            ivPhoto.setOnClickListener(v -> {
                //选择了正常
                if (suppNoteBean.getItemSelect(v.getId() - 41).contains(0))
                    return;
                clickSelectImg(activity, v, 10 - adapter.getItemCount(), 10228);
            });

            EditText et_content = view.findViewById(R.id.et_content);
            // Uses the list size before this row's box is added, so the id is 61 + row, and
            // afterTextChanged turns it back into the row.
            et_content.setId(61 + mEtList.size());
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            // On press, asks the parent not to steal the gesture so the box can scroll its own
            // text; on release, gives interception back. Returning false leaves normal text
            // handling in place.
            et_content.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
            TextView tvcount = view.findViewById(R.id.tv_count);

            tvcount.setText("0/150");
            mEtList.add(et_content);
            mTvCountList.add(tvcount);

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Updates the counter, for example 37 characters shows "37/150", stores the
                    // text for row id - 61, and saves.
                    String content = editable.toString();
                    tvcount.setText(content.length() + "/150");
                    suppNoteBean.setContent(et_content.getId() - 61, content);
                    saveCache();
                }
            };
            et_content.addTextChangedListener(textWatcher);

            llBg.addView(view);
        }

        return llBg;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-补充说明：" + bean);
        if (bean == null || activity == null) return;
        // The cached bean replaces the built one. setChecked fires the group listener and setText
        // fires the text watcher, so restoring also resets visibility and writes the values back
        // through saveCache.
        suppNoteBean = (SuppNoteBean) bean;
        suppNoteBean.setSetData(false);
        List<ItemLabelPhotoBean> list = suppNoteBean.getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean labelPhotoBean = list.get(i);
            // Rows whose selection contains 0 restore to the first option; all others restore to
            // the second.
            if (labelPhotoBean.getItemSelect().contains(0)) {
                mRb1List.get(i).setChecked(true);
            } else {
                mRb2List.get(i).setChecked(true);
            }
            List<String> photoPath = labelPhotoBean.getPhotoPath();
            setDefaultPhoto(photoPath, 41 + i, idMapAdapter.get(41 + i));
            EditText editText = mEtList.get(i);
            editText.setText(labelPhotoBean.getContent());
        }
        suppNoteBean.setSetData(true);
    }

    /**
     * The row is id - 41, so 42 is row 1; isRemove picks removal over addition, and the result is
     * saved either way.
     */
    private void setPhotoPath(int idImgItem, String s, boolean isRemove) {
        if (isRemove) {
            suppNoteBean.removePhoto(idImgItem - 41, s);
        } else {
            suppNoteBean.addPhoto(idImgItem - 41, s);
        }
        saveCache();
    }


    /**
     * 监听图片上传进度并更新列表
     */
    private void doUploadImgListener(int idImg, SelectPhotoAdapter adapter) {
        // On a PublishSubject, subscribeOn does not move emissions, so setDownloadPhotoBean runs
        // on the thread that calls onNext. The refresh and path update are moved to the main
        // thread.
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        Disposable disposable = publishSubject
                .subscribeOn(Schedulers.io()).doOnNext(selectPhotoBean -> {
                    adapter.setDownloadPhotoBean(selectPhotoBean);
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(selectPhotoBean -> {
                    LogUtils.i("图片上传：更新UI---" + selectPhotoBean.getHttpPath());
                    adapter.notifyDataSetChanged();
                    // The path is added to the row only once the bean carries a non-empty http
                    // path.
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
            // Only acts when clickImgId is a known row. The photos are sent for upload and then
            // appended to that row's adapter; 8 matches the section number used by saveCache.
            case 10228:
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(clickImgId)) {
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);

                    List<SelectPhotoBean> selectPhotoBeans = string2SelectPhoto(8, photoPaths);
                    activity.startUploadImg(selectPhotoBeans);
                    adapter.addData(selectPhotoBeans);
                }
                break;
        }
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean photoBean) {
        int indexImgId = photoBean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
        if (publishSubject == null) return;
        publishSubject.onNext(photoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean imgBean) {
        // Locks on SelectPhotoBean.class, so this callback does not run alongside other code
        // holding that same lock.
        synchronized (SelectPhotoBean.class) {
            LogUtils.saveNormalLog("下载进度数据=" + imgBean.toString());
            int indexImgId = imgBean.getIndexImgId();
            PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(indexImgId);
            if (publishSubject == null) return;
            publishSubject.onNext(imgBean);
        }
    }

    private void saveCache() {
        // Saves the whole bean under section number 8 on every change.
        activity.saveCacheData(8, suppNoteBean);
    }

}
