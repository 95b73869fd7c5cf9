/*
 * Builds the vehicle-information section of a check form from a bundled JSON list of child items,
 * and keeps one CarInfoBean in step with text edits, label choices, brand and series picks, and
 * photos. createContentView inflates one row per item and hands out fixed numeric view ids: labels
 * from 1, the numeric field 61, photo icons from 41 and photo lists from 21. The listener classes,
 * setPhotoPath and loadCacheData all rely on those same numbers to find the matching bean field.
 * Most changes end in saveCache, which hands the bean to the hosting CheckActivity under key 1.
 * Brand and series come from picker activities under request code 10121, from manual entry, or
 * from a VIN lookup over HTTP. Photo picks return under 10221, and upload progress arrives through
 * one PublishSubject per photo id.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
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
import com.cn.teltero.model.bean.CarBrandBean;
import com.cn.teltero.model.bean.CarSeriesBean;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.CarInfoBean;
import com.cn.teltero.model.bean.check.ProceduresInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.model.http.HttpClient;
import com.cn.teltero.ui.activity.SelectCarBrandActivity;
import com.cn.teltero.ui.activity.SelectSeriActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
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

public class CarInfoBindView extends CreateCheckItemView {
    private CheckActivity     activity;
    /**
     * Maps each photo icon id (41 upward) to the adapter of its photo list; setDefaultPhoto and
     * onPhotoComplete look adapters up here.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;

    private CarInfoBean carInfoBean;
    /**
     * First et_content field found while building rows; it is given id 61 and restored from
     * getLiAll in loadCacheData.
     */
    private EditText            mEtLi;
    /**
     * Last brand chosen in the picker, or rebuilt from the cache; the series picker needs it and
     * falls back to the brand picker while it is null.
     */
    private CarBrandBean     mSelectCarBran;
    private EditText et_brand;
    private EditText et_seri;
    private TextView tv_input;

    /**
     * One subject per photo id, fed by the download callbacks and consumed by the subscription
     * made in doUploadImgListener.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    public CompositeDisposable                            compositeDisposable = new CompositeDisposable();
    private TextView                                      mTvBrand;
    private TextView                                      mTvSeri;
    private String inputBrand;
    private String inputSeri;

    /**
     * Label views in creation order; loadCacheData indexes entries 0 to 3, so the JSON must yield
     * at least four rows with select values.
     */
    private List<LabelsView> mLabelsViews;

    private String    selectBrand;
    private String    selectSeri;
    /**
     * True while brand and series are typed into et_brand/et_seri instead of picked; toggled by
     * tv_input and forced on by a VIN lookup.
     */
    private boolean isInputBrand;

    @Override protected View createContentView(Activity activity, CheckBean bean) {
        this.activity = (CheckActivity) activity;
        final LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        carInfoBean = new CarInfoBean();
        idMapAdapter = new HashMap<>();
        // setData is switched off only while loadCacheData restores values, then set back to true.
        carInfoBean.setSetData(true);
        mapPublishSub = new HashMap<>();
        mLabelsViews = new ArrayList<>();


        String json = Utils.getJson("car_info_data.json");
        List<CheckChildBean> list = new Gson().fromJson(json, new TypeToken<List<CheckChildBean>>() {}.getType());

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        CtpOrder orderInfoBean = this.activity.getOrderInfoBean();

        // Photo ids start at 41 so they line up with the cases 41 to 52 in setPhotoPath and with
        // the setDefaultPhoto calls in loadCacheData.
        int photoId = 41;
        int photoRlId= 21;
        int labelsId=1;
        for (CheckChildBean checkChildBean : list) {

            // Item id 1 gets its own brand/series layout and skips all of the generic wiring
            // below.
            if (checkChildBean.getId()==1){//品牌系列
                layout.addView(getSelectBrandView(layoutInflater,checkChildBean));
                continue;
            }

            int checkMode = orderInfoBean.getCheckMode();
            // Under these order modes item 15 is left out, but photoId still advances so later
            // items keep the ids that setPhotoPath expects. For example, with checkMode 2 the item
            // after 15 still gets the id it would have had if 15 were shown.
            if ((checkMode==1&&orderInfoBean.getInsureType()==1)||(checkMode==2||checkMode==4||checkMode==3)){
                if (checkChildBean.getId()==15){
                    photoId++;
                    continue;
                }
            }


            View view = loadItemChildView(layoutInflater, checkChildBean);
            LabelsView labelsView = view.findViewById(R.id.labelview_single_multi);
            if (labelsView!=null){
                // Only rows with select values get an id and a listener, so labelsId counts just
                // those rows; ids 1 to 4 map to type, item4, item5 and item6 in MyLabelsListener.
                if (checkChildBean.getSelectValues().size()>0) {
                    labelsView.setId(labelsId);
                    if (isOnlySHow){
                        labelsView.setFocusable(false);
                    }
                    labelsView.setOnLabelSelectChangeListener(new MyLabelsListener(labelsId));
                    labelsId++;
                    mLabelsViews.add(labelsView);
                }
            }




            ImageView iv_photo = view.findViewById(R.id.iv_photo);
            if (iv_photo != null) {

                // Single-select rows hide the camera icon and do not consume a photo id.
                if ("singleSelect".equals(checkChildBean.getViewType())) {
                    iv_photo.setVisibility(View.GONE);
                }else{
                    iv_photo.setId(photoId);
                    final RecyclerView rl_img = view.findViewById(R.id.rl_img);

                    if (rl_img != null) {
                        rl_img.setId(photoRlId);
                        photoRlId++;

                        SelectPhotoAdapter selectPhotoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
                        // Item 14 is always shown read-only, as is every list when the form is
                        // only shown.
                        selectPhotoAdapter.setOnlyShow(isOnlySHow|| checkChildBean.getId()==14);
                        // The loop variable changes on each pass, so the lambda captures a final
                        // copy of the current id.
                        final int id = photoId;
                        selectPhotoAdapter.setOnDealListener(path -> setPhotoPath(id,path,true));
                        idMapAdapter.put(photoId,selectPhotoAdapter);
                        doUploadImgListener(photoId,selectPhotoAdapter);
                        // Caps a pick so that a list never goes past ten photos; with three
                        // already listed, at most seven more may be chosen. Results come back
                        // under request code 10221.
                        iv_photo.setOnClickListener(v -> clickSelectImg(this.activity,v,10-selectPhotoAdapter.getItemCount(),10221));
                        initImgListView(this.activity,rl_img,selectPhotoAdapter);
                    }

                    // Advances even when no rl_img is found, so the icon ids stay matched to the
                    // item order.
                    photoId++;
                }

                // Runs after the branch above, so it also applies to single-select rows and turns
                // their GONE icon into INVISIBLE.
                if (isOnlySHow|| checkChildBean.getId()==14){
                    iv_photo.setVisibility(View.INVISIBLE);
                }


            }
            // Only the first row that has an et_content field is wired; once mEtLi is non-null,
            // later rows are skipped here.
            if (mEtLi==null){
                final EditText et_content= view.findViewById(R.id.et_content);
                mEtLi = et_content;
                if (et_content!=null) {
                    mEtLi.setId(61);
                    et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_content.addTextChangedListener(new MyTextWatcher(61));
                    if (isOnlySHow){
                        et_content.setFocusable(false);
                    }
                }
            }




            layout.addView(view);
        }


        return layout;
    }

    /**
     * Inflates the brand/series row and binds its fields to the members that
     * changeBrandInputState, loadCacheData and onActivityResult update later.
     */
    private View getSelectBrandView(LayoutInflater layoutInflater, CheckChildBean checkChildBean) {
        View inflate = layoutInflater.inflate(R.layout.layout_check_car_info_select, null);
        ((TextView)inflate.findViewById(R.id.tv_title)).setText(checkChildBean.getName());

        tv_input =inflate.findViewById(R.id.tv_input);
        et_brand =inflate.findViewById(R.id.et_brand);
        et_seri =inflate.findViewById(R.id.et_seri);
        mTvBrand =inflate.findViewById(R.id.tv_brand);
        mTvSeri =inflate.findViewById(R.id.tv_seri);

        et_brand.addTextChangedListener(new MyTextWatcher(R.id.et_brand));
        et_seri.addTextChangedListener(new MyTextWatcher(R.id.et_seri));
        mTvBrand.setOnClickListener(v -> toSelectBrand());
        mTvSeri.setOnClickListener(v -> {
            // Series depend on a brand, so without a chosen brand the brand picker opens first.
            if (mSelectCarBran==null){
                toSelectBrand();
            }else {
                Intent intent = new Intent(activity, SelectSeriActivity.class);
                intent.putExtra("sign_data",mSelectCarBran);
                // Uses the same request code as the brand picker; onActivityResult tells the two
                // apart by the extra key in the result.
                activity.startActivityForResult(intent, 10121);
            }
        });
        tv_input.setOnClickListener(v -> {

            isInputBrand = !isInputBrand;
            changeBrandInputState();
        });
        inflate.findViewById(R.id.tv_brand_series_auto).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                final ProceduresInfoBean proceduresInfoBean = activity.getUploadCheckBean().getProceduresInfo();
                String vin = null;
                if (proceduresInfoBean!=null) {
                    vin = proceduresInfoBean.getVehicleNum();
                }
                // A lookup runs only for a VIN of exactly 17 characters; otherwise a toast is
                // shown and no request is sent.
                if (TextUtils.isEmpty(vin)||vin.length() != 17) {
                    XToast.normal("请输入完整车架号");
                    return;
                }

                showLoadingDialog(activity);
                getVinDetail(vin);
            }
        });

        // In show-only mode the pickers cannot be opened, though tv_input and the VIN button keep
        // their listeners.
        if (isOnlySHow){
            mTvBrand.setClickable(false);
            mTvSeri.setClickable(false);
        }
        return inflate;
    }

    /**
     * Switches between typed and picked entry and clears both modes' fields. Clearing et_brand and
     * et_seri fires MyTextWatcher, which stores empty strings and saves the cache before the bean
     * fields are set to null and -1 below.
     */
    private void changeBrandInputState() {
        tv_input.setText(isInputBrand?"选择输入":"手动输入");
        if (isInputBrand){
            et_brand.setVisibility(View.VISIBLE);
            et_seri.setVisibility(View.VISIBLE);
            mTvBrand.setClickable(false);
            mTvSeri.setClickable(false);
        }else{
            et_brand.setVisibility(View.GONE);
            et_seri.setVisibility(View.GONE);
            mTvBrand.setClickable(true);
            mTvSeri.setClickable(true);
        }
        mTvBrand.setText("");
        mTvSeri.setText("");
        et_brand.setText("");
        et_seri.setText("");
        //恢复数据
        carInfoBean.setBrand(null);
        carInfoBean.setSeries(null);
        carInfoBean.setBrandId(-1);
        carInfoBean.setSeriesId(-1);
    }

    private void toSelectBrand() {
        Intent intent = new Intent(activity, SelectCarBrandActivity.class);
        activity.startActivityForResult(intent, 10121);
    }

    /**
     * Restores a cached bean into the views. The cast assumes the cached object is a CarInfoBean,
     * and it needs createContentView to have run, since it uses the views and label lists built
     * there.
     */
    @Override protected void loadCacheData(UploadCheckChildBean uploadCheckChildBean) {
        LogUtils.saveNormalLog("加载缓存数据-车辆信息："+uploadCheckChildBean);
        if (uploadCheckChildBean != null && activity != null) {
            carInfoBean = (CarInfoBean) uploadCheckChildBean;
            carInfoBean.setSetData(false);

            int brandId = carInfoBean.getBrandId();

            // Rebuilds the brand from the cached id and name so that the series picker can open
            // without picking the brand again.
            mSelectCarBran= new CarBrandBean();
            mSelectCarBran.setId(brandId);
            mSelectCarBran.setName(carInfoBean.getBrand());

            mTvBrand.setText(carInfoBean.getBrand());
            mTvSeri.setText(carInfoBean.getSeries());

            // Each stored value is a label position, as written by MyLabelsListener, so it is
            // passed back as the single selected index.
            mLabelsViews.get(0).setSelects(new int[]{carInfoBean.getType()});
            mLabelsViews.get(1).setSelects(new int[]{carInfoBean.getItem4()});
            mLabelsViews.get(2).setSelects(new int[]{carInfoBean.getItem5()});
            mLabelsViews.get(3).setSelects(new int[]{carInfoBean.getItem6()});

            // setText fires the watcher on field 61, which writes the same value back and saves
            // the cache.
            mEtLi.setText(carInfoBean.getLiAll());

            // Ids 41 to 52 must match the cases in setPhotoPath so that restored lists write back
            // to the same bean fields.
            setDefaultPhoto(carInfoBean.getEnginePhoto(),41);
            setDefaultPhoto(carInfoBean.getItem7(),42);
            setDefaultPhoto(carInfoBean.getItem8(),43);
            setDefaultPhoto(carInfoBean.getItem9(),44);
            setDefaultPhoto(carInfoBean.getItem10(),45);
            setDefaultPhoto(carInfoBean.getItem11(),46);
            setDefaultPhoto(carInfoBean.getItem12(),47);
            setDefaultPhoto(carInfoBean.getItem13(),48);
            setDefaultPhoto(carInfoBean.getItem14(),49);
            setDefaultPhoto(carInfoBean.getItem15(),50);
            setDefaultPhoto(carInfoBean.getItem16(),51);
            setDefaultPhoto(carInfoBean.getItem17(),52);


            carInfoBean.setSetData(true);
            carInfoBean.setFromApi(false);
        }
    }

    @Override protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);

        // Cancelled pickers leave the bean unchanged; on success the result extras are read
        // without a null check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 10121) {

            // The brand picker returns sign_data and the series picker returns sign_data_str; both
            // are handled in case one result carries both.
            if (data.getExtras().containsKey("sign_data")) {
                mSelectCarBran = (CarBrandBean) data.getExtras().get("sign_data");
                mTvBrand.setText(mSelectCarBran.getName());
                carInfoBean.setBrand(mSelectCarBran.getName());
                carInfoBean.setBrandId(mSelectCarBran.getId());
            }
            if (data.getExtras().containsKey("sign_data_str")) {
                CarSeriesBean mSelectCarSeri = (CarSeriesBean) data.getExtras().get("sign_data_str");
                mTvSeri.setText(mSelectCarSeri.getName());
                carInfoBean.setSeries(mSelectCarSeri.getName());
                carInfoBean.setSeriesId(mSelectCarSeri.getId());
            }
            saveCache();
        }
    }
    /**
     * Only photo picks made with request code 10221 are handled; new photos are queued for upload
     * and shown at once, before any upload finishes.
     */
    @Override protected void onPhotoComplete(List<String> photoPath, int requestCode) {
        if (requestCode != 10221) {
            return;
        }
        LogUtils.saveNormalLog("选择照片完成");
        // The adapter is found under clickImgId, a base-class field, which must equal one of the
        // photo icon ids used as keys in idMapAdapter.
        if (idMapAdapter.containsKey(clickImgId)) {
            LogUtils.saveNormalLog("选择照片完成---更新照片列表");
            SelectPhotoAdapter selectPhotoAdapter = idMapAdapter.get(clickImgId);
            List<SelectPhotoBean> selectPhotoBeans = string2SelectPhoto(1,photoPath);
            activity.startUploadImg(selectPhotoBeans);
            selectPhotoAdapter.addData(selectPhotoBeans);
        }
    }

    /**
     * Routes a download start event to the subject of the photo list named by its indexImgId;
     * events for ids with no subject are dropped.
     */
    @Override public void onSatrtDownloadBean(SelectPhotoBean beanDow) {
       int id = beanDow.getIndexImgId();

        PublishSubject<SelectPhotoBean> selectPhotoBeanPublishSubject = mapPublishSub.get(id);
        if (selectPhotoBeanPublishSubject==null){
            return;
        }
        selectPhotoBeanPublishSubject.onNext(beanDow);
    }

    /**
     * Same routing as onSatrtDownloadBean, for progress updates of a running transfer.
     */
    @Override public void onCurrentDownloadBean(SelectPhotoBean beanDow) {
        int id = beanDow.getIndexImgId();
        PublishSubject<SelectPhotoBean> selectPhotoBeanPublishSubject = mapPublishSub.get(id);
        if (selectPhotoBeanPublishSubject==null){
            return;
        }
        selectPhotoBeanPublishSubject.onNext(beanDow);


    }

    /**
     * Asks the server to decode the VIN. A non-empty brand or series switches the row to typed
     * entry, which clears it once, and then fills the typed field. Because isInputBrand is already
     * true after the brand is set, filling the series does not clear the brand again.
     */
    private void getVinDetail(String vin) {
        String mobile="13900001111";
        String token = getToken(mobile,vin);
        HttpClient.getInstance().getVinDetail(vin,mobile,token)
                .doOnNext(vinDetailBean -> {
                    dismissDialog();
                    if (vinDetailBean!=null){
                        //品牌
                        String showBrand = vinDetailBean.getShowBrand();
                        if (!TextUtils.isEmpty(showBrand)){
                            if (!isInputBrand){
                                isInputBrand = true;
                                changeBrandInputState();
                            }
                            et_brand.setText(showBrand);
                        }
                        //系列
                        String showSeries = vinDetailBean.getShowSeries();
                        if (!TextUtils.isEmpty(showSeries)){
                            if (!isInputBrand){
                                isInputBrand = true;
                                changeBrandInputState();
                            }
                            et_seri.setText(showSeries);
                        }
                    }

                }).doOnError(throwable -> {
            dismissDialog();
            XToast.normal("智能识别失败！");
        }).subscribe();
    }

    /**
     * Builds the request token as MD5 of the concatenation MD5(mobile) + MD5(secret) + "/?vin=" +
     * vin, so a different VIN yields a different token.
     */
    private String getToken(String mobile, String vin) {
        String API_SECRET="YOUR_API_SECRET";
        String userM = XEncryptUtils.MD5(mobile);
        String passM = XEncryptUtils.MD5(API_SECRET);
        String content="/?vin="+vin;
        LogUtils.saveNormalLog("userM="+userM);


        String tokencontent=userM+passM+content;

        String token = XEncryptUtils.MD5(tokencontent);
        return token;
    }

    /**
     * Turns a comma-separated list of remote paths into photo beans tagged with the list id and
     * replaces that adapter's contents. For example, "a.jpg,b.jpg" for id 42 gives two beans shown
     * in the second photo list. Empty input or an unknown id changes nothing.
     */
    private void setDefaultPhoto(String engine, int id) {
        if (TextUtils.isEmpty(engine)){
            return;
        }
        String[] split = engine.split(",");
        List<SelectPhotoBean> selectPhotoBeanList =new ArrayList<>();
        for (int i1 = 0; i1 < split.length; i1++) {
            String imgpath = split[i1];
            SelectPhotoBean selectPhotoBean = new SelectPhotoBean();
            selectPhotoBean.setHttpPath(imgpath);
            selectPhotoBean.setIndexImgId(id);
            selectPhotoBeanList.add(selectPhotoBean);
        }
        if (idMapAdapter.containsKey(id)){
            SelectPhotoAdapter selectPhotoAdapter = idMapAdapter.get(id);
            selectPhotoAdapter.setNewInstance(selectPhotoBeanList);
        }
    }

    /**
     * Creates the subject for one photo list: each event first updates the adapter's download
     * state, then on the main thread refreshes the list. Once the event carries a remote path,
     * that path is recorded in the bean. The subscription is held in compositeDisposable so that
     * it can be disposed along with the others.
     */
    private void doUploadImgListener(int id, SelectPhotoAdapter selectPhotoAdapter) {
        PublishSubject<SelectPhotoBean> selectPhotoBeanPublishSubject = PublishSubject.create();
        Disposable subscribe = selectPhotoBeanPublishSubject.subscribeOn(Schedulers.io())
                .doOnNext(selectPhotoBean -> {
                    selectPhotoAdapter.setDownloadPhotoBean(selectPhotoBean);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(selectPhotoBean1 -> {
                    LogUtils.i("图片上传：更新UI");
                    selectPhotoAdapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(selectPhotoBean1.getHttpPath())){
                        setPhotoPath(id,selectPhotoBean1.getHttpPath(),false);
                    }
                })
                .subscribe();
        compositeDisposable.add(subscribe);

        mapPublishSub.put(id,selectPhotoBeanPublishSubject);
    }

    //设置照片数据
    private void setPhotoPath(int id, String path, boolean isdelete) {
        switch (id){
            case 41:carInfoBean.setEnginePhoto(isdelete?getDeletedPath(path,carInfoBean.getEnginePhoto()):getSuccessPath(carInfoBean.getEnginePhoto(),path));break;
            case 42:carInfoBean.setItem7(isdelete?getDeletedPath(path,carInfoBean.getItem7()):getSuccessPath(carInfoBean.getItem7(),path));break;
            case 43:carInfoBean.setItem8(isdelete?getDeletedPath(path,carInfoBean.getItem8()):getSuccessPath(carInfoBean.getItem8(),path));break;
            case 44:carInfoBean.setItem9(isdelete?getDeletedPath(path,carInfoBean.getItem9()):getSuccessPath(carInfoBean.getItem9(),path));break;
            case 45:carInfoBean.setItem10(isdelete?getDeletedPath(path,carInfoBean.getItem10()):getSuccessPath(carInfoBean.getItem10(),path));break;
            case 46:carInfoBean.setItem11(isdelete?getDeletedPath(path,carInfoBean.getItem11()):getSuccessPath(carInfoBean.getItem11(),path));break;
            case 47:carInfoBean.setItem12(isdelete?getDeletedPath(path,carInfoBean.getItem12()):getSuccessPath(carInfoBean.getItem12(),path));break;
            case 48:carInfoBean.setItem13(isdelete?getDeletedPath(path,carInfoBean.getItem13()):getSuccessPath(carInfoBean.getItem13(),path));break;
            case 49:carInfoBean.setItem14(isdelete?getDeletedPath(path,carInfoBean.getItem14()):getSuccessPath(carInfoBean.getItem14(),path));break;
            case 50:carInfoBean.setItem15(isdelete?getDeletedPath(path,carInfoBean.getItem15()):getSuccessPath(carInfoBean.getItem15(),path));break;
            case 51:carInfoBean.setItem16(isdelete?getDeletedPath(path,carInfoBean.getItem16()):getSuccessPath(carInfoBean.getItem16(),path));break;
            case 52:carInfoBean.setItem17(isdelete?getDeletedPath(path,carInfoBean.getItem17()):getSuccessPath(carInfoBean.getItem17(),path));break;
            default:
        }
        saveCache();
    }

    private void saveCache() {
        activity.saveCacheData(1,carInfoBean);
    }

    /**
     * Writes the text of et_brand, et_seri or field 61 into the bean after every change, including
     * programmatic setText calls, and then saves the cache.
     */
    class MyTextWatcher implements TextWatcher {
        int id;

        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            String string = s.toString();
            switch (id){
                case R.id.et_brand:carInfoBean.setBrand(string);break;
                case R.id.et_seri:carInfoBean.setSeries(string);break;
                case 61:carInfoBean.setLiAll(string);break;
            }
            saveCache();
        }

    }

    /**
     * Stores the position of a newly selected label into the bean field for list ids 1 to 4.
     * Deselect events are ignored, so a cleared selection keeps the last stored position.
     */
    class MyLabelsListener implements LabelsView.OnLabelSelectChangeListener {
        int id;
        public MyLabelsListener(int id) {
           this.id = id;
        }
        @Override public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
            if (!isSelect){
                return;
            }
            LogUtils.saveNormalLog("选中:"+data);

            switch (id){
                case 1:carInfoBean.setType(position);break;//车辆类型
                case 2:carInfoBean.setItem4(position);break;
                case 3:carInfoBean.setItem5(position);break;
                case 4:carInfoBean.setItem6(position);break;

            }
            saveCache();
         }
    }
}
