/*
 * Builds and runs the procedures-information section of a vehicle check screen. It inflates the
 * layout, wires every text field, radio group, date picker and photo list to one
 * ProceduresInfoBean, and after each change hands that bean to the host CheckActivity cache. Three
 * camera buttons launch the OCR camera, and onActivityResult routes each returned image by request
 * code to ID card, vehicle license or VIN recognition; each of these fills text fields and then
 * queues the same image as a photo. Picked or captured photos go to compressImg and
 * activity.startUploadImg, and upload callbacks are pushed by image-list id into per-list subjects
 * that refresh the adapter and append the returned URL to the bean. loadCacheData restores a saved
 * bean into the views with its set-data flag cleared, so radio restores trigger no saves, while
 * createContentView must run first because every other method uses the views, maps and activity it
 * sets up.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.SpecialCarBean;
import com.cn.teltero.model.bean.check.ProceduresInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.CarNumKeyBoardUtil;
import com.cn.teltero.utils.DateFormatUtils;
import com.cn.teltero.utils.FileUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.xframe.utils.XDateUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.BottomListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手续信息
 */
public class ProceduresInfoBindView extends CreateCheckItemView implements RadioGroup.OnCheckedChangeListener {

    /**
     * Order taken from the host activity. Its insure type decides whether the entrust fields are
     * hidden in mode 3, and its order id goes with every photo passed to compressImg.
     */
    private CtpOrder orderBean;
    private EditText mEtchange_name, mEtvolume, mEtentrust_name_type, mEtmoney_end, mEtnum_credit;
    private EditText mEtVehicleNum;
    private EditText mEtEngineNum;
    /**
     * These rows are hidden by default and made visible only when modeCheck is 2.
     */
    private View rl_money_end, rl_name_entrust_type, rl_num_credit;
    /**
     * These three look up the same view ids that initEtChange later assigns to
     * mEtentrust_name_type, mEtnum_credit and mEtmoney_end, so each of those views ends up with
     * two text watchers.
     */
    private EditText et_money_end, et_num_credit, et_entrust_name_type;

    /**
     * The single bean every input writes into. loadCacheData replaces it wholesale, and its
     * set-data flag decides whether radio group changes are saved.
     */
    private ProceduresInfoBean mProBean;

    private View viewRoot;
    private EditText mEtNameBuy, mEtPhoneBuy, mEtNameEntrust, mEtPhoneEntrust, mEtCardNum, mEtCarNum;
    private ImageView mIvOcrCard, mIvOcrRunCard;
    private View mViewEntrustName, mViewEntrustPhone, mViewCardNum;
    private TextView mTvTrafficInsurance, mTvCheckYearDay, mTvSpecialCar, mTvLoginTime, mTvNoCarNum, mTvNoTrafficDate, mTvNoCheckYearDay;
    private EditText mEtSpecialCar;
    private CarNumKeyBoardUtil carNumKeyBoardUtil;
    private CheckActivity activity;
    /**
     * Mode read from the CheckBean. Values 2, 3 and 4 change which rows initView shows, and
     * loadCacheData restores the mode-2 fields only in mode 2.
     */
    private int modeCheck;
    /**
     * Parallel to ivTakePhotoIds: index i holds the add-photo button of category i, and
     * mRcTakePhotoList holds its list, so showTakePhoto can toggle both by one index.
     */
    private List<ImageView> mIvTakePhotoList;
    private List<RecyclerView> mRcTakePhotoList;
    /**
     * Keyed by add-button id. The same id serves as clickImgId, as each SelectPhotoBean's index
     * image id, and as the key in mapPublishSub.
     */
    private Map<Integer, SelectPhotoAdapter> idMapAdapter;
    /**
     * The five photo categories. Index 0 is the ID card, allowed two photos; the rest are allowed
     * ten. rlPhotoIds must keep the same order.
     */
    private int[] ivTakePhotoIds = {R.id.iv_photo_card, R.id.iv_photo_has_order_num, R.id.iv_photo_has_run_card, R.id.iv_photo_has_check_in, R.id.iv_photo_has_plate_photo};
    private int[] rlPhotoIds = {R.id.rl_card_num, R.id.rl_order_num, R.id.rl_run_card, R.id.rl_check_in, R.id.rl_plate_photo};
    /**
     * Radio groups for categories 1 to 4 only, since the ID card has no yes/no group. That is why
     * each group is tagged i + 1.
     */
    private int[] rgPhotoIds = {R.id.rg_has_order_num, R.id.rg_has_run_card, R.id.rg_has_check_in, R.id.rg_has_plate_photo};
    /**
     * While false, the car number field holds "未上牌" and touches on it are swallowed, so the custom
     * keyboard never opens.
     */
    private boolean hasCarNum = true;
    /**
     * These two go false when the user marks the date unknown; the picker is then disabled and a
     * marker date is stored.
     */
    private boolean hasTrafficDate = true;
    private boolean hasCheckYearDay = true;
    /**
     * One subject per add-button id, fed from the upload callbacks and drained by the subscription
     * built in doUploadImgListener.
     */
    private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
    private int ensureType;
    /**
     * Collects the upload subscriptions made in doUploadImgListener so they are held in one place.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The lists, maps and bean must exist before initView, because its photo loop fills
     * idMapAdapter and mapPublishSub. The bean starts with its set-data flag true so that user
     * radio changes save.
     */
    @Override
    protected View createContentView(Activity context, CheckBean checkBean) {
        viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_procedures_info, null);
        modeCheck = checkBean.getMode();
        activity = (CheckActivity) context;
        orderBean = activity.getOrderInfoBean();
        mIvTakePhotoList = new ArrayList<>();
        mRcTakePhotoList = new ArrayList<>();
        idMapAdapter = new HashMap<>();
        mProBean = new ProceduresInfoBean();
        mProBean.setSetData(true);
        mapPublishSub = new HashMap<>();
        initView(viewRoot);
        return viewRoot;
    }

    /**
     * The car number keyboard exists only after the first tap on that field, hence the null check
     * before hiding it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != carNumKeyBoardUtil)
            carNumKeyBoardUtil.hideSoftKeyboard();
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        if (null != carNumKeyBoardUtil)
            carNumKeyBoardUtil.hideSoftKeyboard();
    }

    /**
     * Last unit chosen in the volume radio group. An unmatched checked id leaves it unchanged.
     */
    private String volumeType = "L";//默认L

    /**
     * Looks up the views and attaches every listener. The photo loop and the radio group tags
     * depend on ivTakePhotoIds, rlPhotoIds and rgPhotoIds sharing one index order.
     */
    private void initView(View viewRoot) {
        rl_name_entrust_type = viewRoot.findViewById(R.id.rl_name_entrust_type);
        rl_num_credit = viewRoot.findViewById(R.id.rl_num_credit);
        rl_money_end = viewRoot.findViewById(R.id.rl_money_end);
        et_entrust_name_type = viewRoot.findViewById(R.id.et_entrust_name_type);
        et_num_credit = viewRoot.findViewById(R.id.et_num_credit);
        et_money_end = viewRoot.findViewById(R.id.et_money_end);

        mTvNoCarNum = viewRoot.findViewById(R.id.tv_no_car_num);
        mEtCarNum = viewRoot.findViewById(R.id.et_car_num);
        // Every touch except ACTION_UP is consumed, and when hasCarNum is false every touch is
        // consumed, so "未上牌" cannot be edited. On the first ACTION_UP the keyboard helper is
        // created once and the system input is suppressed. Returning false then lets the EditText
        // handle the touch itself.
        mEtCarNum.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP && hasCarNum) {
                if (null == carNumKeyBoardUtil) {
                    carNumKeyBoardUtil = new CarNumKeyBoardUtil(activity, mEtCarNum);
                    carNumKeyBoardUtil.hideSoftInputMethod();
                }
                // 显示键盘
                carNumKeyBoardUtil.showKeyboard();
                return false;
            }
            return true;
        });
        mTvCheckYearDay = viewRoot.findViewById(R.id.tv_year_check_date);
        mTvSpecialCar = viewRoot.findViewById(R.id.tv_special_car);
        mEtSpecialCar = viewRoot.findViewById(R.id.et_special_car);
        mTvLoginTime = viewRoot.findViewById(R.id.tv_login_date);
        mEtNameBuy = viewRoot.findViewById(R.id.et_buy_name);
        mEtPhoneBuy = viewRoot.findViewById(R.id.et_buy_phone);
        mEtNameEntrust = viewRoot.findViewById(R.id.et_entrust_name);
        mEtPhoneEntrust = viewRoot.findViewById(R.id.et_entrust_phone);
        mEtCardNum = viewRoot.findViewById(R.id.et_card_name);
        mIvOcrCard = viewRoot.findViewById(R.id.iv_ocr_card);
        mViewEntrustName = viewRoot.findViewById(R.id.layout_entrust_name);
        mViewEntrustPhone = viewRoot.findViewById(R.id.layout_entrust_phone);
        mViewCardNum = viewRoot.findViewById(R.id.layout_card);
        mTvTrafficInsurance = viewRoot.findViewById(R.id.tv_traffic_insurance);
        // The camera writes the ID card front to the card save file. onActivityResult reads that
        // same fixed path under request code 10236 rather than taking a path from the result
        // intent.
        mIvOcrCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getCardSaveFile(activity).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                activity.startActivityForResult(intent, 10236);
            }
        });
        // Vehicle license capture comes back as request code 10237 and is read from the run-card
        // save file.
        viewRoot.findViewById(R.id.iv_ocr_run_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getRunCardSaveFile(activity).getAbsolutePath());
                intent.putExtra("contentType", "general");
                activity.startActivityForResult(intent, 10237);
            }
        });

        // Nameplate capture comes back as request code 10238 and is passed to recVincode from the
        // VIN save file.
        viewRoot.findViewById(R.id.iv_ocr_plate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getVinCardSaveFile(activity).getAbsolutePath());
                intent.putExtra("contentType", "general");
                activity.startActivityForResult(intent, 10238);
            }
        });

        // Builds one adapter, upload subject, add button and list per photo category. Each lambda
        // captures its own id and index, so a later click or delete reaches the right category.
        for (int i = 0; i < ivTakePhotoIds.length; i++) {
            final int id = ivTakePhotoIds[i];
            SelectPhotoAdapter selectPhotoAdapter = new SelectPhotoAdapter(R.layout.item_photo);
            selectPhotoAdapter.setOnlyShow(isOnlySHow);
            // Deleting a thumbnail removes its path from the matching comma-separated field in the
            // bean and saves.
            selectPhotoAdapter.setOnDealListener(path -> {
                //点击删除图片回调
                setPhotoPath(id, path, true);
            });
            ImageView imgView = viewRoot.findViewById(id);
            if (isOnlySHow) imgView.setVisibility(View.INVISIBLE);
            idMapAdapter.put(id, selectPhotoAdapter);
            // The subject is registered before any click can start an upload, so progress for this
            // id always has a receiver.
            doUploadImgListener(id, selectPhotoAdapter);
            final int index = i;
            // Remaining slots are the category limit minus the photos already shown. For example,
            // an ID card with one photo gives 2 - 1 = 1, and an order photo list with four gives
            // 10 - 4 = 6. Picks come back under request code 10220.
            imgView.setOnClickListener(view -> {
                clickSelectImg(activity, view, (index == 0 ? 2 : 10) - selectPhotoAdapter.getItemCount(), 10220);
            });
            RecyclerView imgListView = viewRoot.findViewById(rlPhotoIds[index]);
            initImgListView(activity, imgListView, selectPhotoAdapter);
            mIvTakePhotoList.add(imgView);
            mRcTakePhotoList.add(imgListView);
        }

        // The tag is the photo-category index that onCheckedChanged passes to showTakePhoto. Group
        // 0 (order number) maps to category 1.
        for (int i = 0; i < rgPhotoIds.length; i++) {
            ((RadioGroup) viewRoot.findViewById(rgPhotoIds[i])).setTag(i + 1);
            ((RadioGroup) viewRoot.findViewById(rgPhotoIds[i])).setOnCheckedChangeListener(this);
        }

        // Setting the text fires the car number watcher, which stores "未上牌" or "" into the bean
        // and saves. No separate save is needed here.
        mTvNoCarNum.setOnClickListener(v -> {
            hasCarNum = !hasCarNum;
            mTvNoCarNum.setText(hasCarNum ? "未上牌？请点击" : "已上牌？请点击");
            mEtCarNum.setText(hasCarNum ? "" : "未上牌");
        });
        mTvNoTrafficDate = viewRoot.findViewById(R.id.tv_no_date);
        mTvNoTrafficDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the date unknown shows "未知", disables the picker and stores "1970-01-01"
                // as a marker. Toggling back clears both the text and the bean to "", so a date
                // must be picked again.
                hasTrafficDate = !hasTrafficDate;
                mTvNoTrafficDate.setText(hasTrafficDate ? "未知？请点击" : "选择日期");
                String strDate = hasTrafficDate ? "" : "未知";
                mTvTrafficInsurance.setText(strDate);
                mTvTrafficInsurance.setClickable(hasTrafficDate);
                mProBean.setTrafficInsurance(TextUtils.isEmpty(strDate) ? "" : "1970-01-01");
                saveCache();
            }
        });
        mTvNoCheckYearDay = viewRoot.findViewById(R.id.tv_no_check_date);
        mTvNoCheckYearDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasCheckYearDay = !hasCheckYearDay;
                mTvNoCheckYearDay.setText(hasCheckYearDay ? "未知？请点击" : "选择日期");
                String strDate = hasCheckYearDay ? "" : "未知";
                mTvCheckYearDay.setText(strDate);
                mTvCheckYearDay.setClickable(hasCheckYearDay);
                mProBean.setCheckYearDate(TextUtils.isEmpty(strDate) ? "" : "1970-01-01");
                saveCache();
            }
        });

        // The picker reports back through onDateComplete with this view's id, which selects the
        // bean field to set.
        mTvTrafficInsurance.setOnClickListener(view -> {
            showDatePickView(activity, view.getId());
        });
        mTvCheckYearDay.setOnClickListener(view -> {
            // The flag array is passed straight to showDatePickView. onDateComplete shows this
            // date as yyyy-MM but stores it as yyyy-MM-dd.
            showDatePickView(activity, view.getId(), new boolean[]{true, true, false, false, false, false});
        });
        mTvLoginTime.setOnClickListener(view -> {
            showDatePickView(activity, view.getId());
        });
        // Each item's id is its position in the string array. showListDialog treats the last
        // position as the free-text choice.
        mTvSpecialCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] carTypes = activity.getResources().getStringArray(R.array.special_car_items);
                List<BaseFilterBean> list = new ArrayList<>();
                for (int i = 0; i < carTypes.length; i++) {
                    SpecialCarBean carBean = new SpecialCarBean();
                    carBean.setItemName(carTypes[i]);
                    carBean.setId(i);
                    list.add(carBean);
                }
                showListDialog("请选择", list);
            }
        });

        // Mode 2 reveals the extra rows. Mode 4, and mode 3 unless the order's insure type is 2,
        // hide the entrust name, phone and ID card rows. Any other mode keeps the layout defaults.
        if (modeCheck == 2) {
            rl_money_end.setVisibility(View.VISIBLE);
            rl_name_entrust_type.setVisibility(View.VISIBLE);
            rl_num_credit.setVisibility(View.VISIBLE);
        }
        //隐藏委托方的控件
        else if (modeCheck == 3 && orderBean.getInsureType() != 2) {
            mViewEntrustPhone.setVisibility(View.GONE);
            mViewEntrustName.setVisibility(View.GONE);
            mViewCardNum.setVisibility(View.GONE);
        }
        else if (modeCheck == 4) {
            mViewEntrustPhone.setVisibility(View.GONE);
            mViewEntrustName.setVisibility(View.GONE);
            mViewCardNum.setVisibility(View.GONE);
        }
        // initEtChange looks up mEtVehicleNum, mEtEngineNum and the other mEt fields, so it must
        // run before the read-only block below uses them.
        initEtChange(viewRoot);
        initVolumeView(viewRoot);
        // Read-only mode disables every input and radio button and hides the ID card OCR button.
        // The add-photo buttons were already made invisible in the loop above.
        if (isOnlySHow) {
            mTvTrafficInsurance.setClickable(false);
            mTvCheckYearDay.setClickable(false);
            mTvLoginTime.setClickable(false);
            mTvSpecialCar.setClickable(false);
            mEtSpecialCar.setEnabled(false);
            mEtNameBuy.setEnabled(false);
            mEtPhoneBuy.setEnabled(false);
            mEtNameEntrust.setEnabled(false);
            mEtPhoneEntrust.setEnabled(false);
            mEtCardNum.setEnabled(false);
            mEtCarNum.setEnabled(false);
            mEtVehicleNum.setEnabled(false);
            mEtEngineNum.setEnabled(false);
            mEtchange_name.setEnabled(false);
            mEtentrust_name_type.setEnabled(false);
            mEtvolume.setEnabled(false);
            mEtnum_credit.setEnabled(false);
            mEtmoney_end.setEnabled(false);
            mIvOcrCard.setVisibility(View.INVISIBLE);
            viewRoot.findViewById(R.id.rb_has_order_num1).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_order_num2).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_run_card1).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_run_card2).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_check_in1).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_check_in2).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_plate_photo1).setEnabled(false);
            viewRoot.findViewById(R.id.rb_has_plate_photo2).setEnabled(false);
            viewRoot.findViewById(R.id.rb_volume1).setEnabled(false);
            viewRoot.findViewById(R.id.rb_volume2).setEnabled(false);
        }
    }

    /**
     * Only RESULT_OK is handled. The ID card branch also needs a non-null intent whose contentType
     * is "IDCardFront". The other two branches ignore the intent and show the loading dialog here,
     * because recIDCard shows its own.
     */
    @Override
    protected void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10236) {
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    String filePath = FileUtil.getCardSaveFile(context).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", filePath);
                        }
                    }
                }
            } else if (requestCode == 10237) {
                showLoadingDialog(context);
                recRunCard(FileUtil.getRunCardSaveFile(context).getAbsolutePath());
            } else if (requestCode == 10238) {
                showLoadingDialog(context);
                recVincode(FileUtil.getVinCardSaveFile(context).getAbsolutePath());
            }
        }
    }

    //铭牌识别
    public void recVincode(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(activity).recognizeVincode(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult ocrResponseResult) {
                dismissDialog();
                String resJson = ocrResponseResult.getJsonRes();
                LogUtils.saveNormalLog("res:" + resJson);
                try {
                    JSONObject object = new JSONObject(resJson);
                    if (object.has("words_result")) {
                        JSONArray jsonArray = object.getJSONArray("words_result");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            JSONObject obj = jsonArray.getJSONObject(0);
                            String words = obj.getString("words");
                            if (!TextUtils.isEmpty(words)) {
                                mEtVehicleNum.setText(words);
                                XToast.normal("铭牌识别成功！");

                                //多一步上传照片
                                clickImgId = R.id.iv_photo_has_plate_photo;
                                // clickImgId must be set first, because onPhotoComplete reads it
                                // to choose the target list and its photo limit.
                                onPhotoComplete(filePath);
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.saveErrorLog("recVincode:" + e.getMessage());
                }
                XToast.normal("铭牌识别失败！");
                //多一步上传照片
                clickImgId = R.id.iv_photo_has_plate_photo;
                onPhotoComplete(filePath);
            }

            @Override
            public void onError(OCRError e) {
                dismissDialog();
                XToast.normal("铭牌识别失败！");
            }
        });
    }

    /**
     * Fills car number, VIN, engine number and registration date from a vehicle license image.
     * words_result is an object keyed by field name, and each value is a JSON string that getWords
     * unwraps. Without words_result all four values stay "" and overwrite whatever the fields
     * held.
     */
    private void recRunCard(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(activity).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                dismissDialog();
                try {
                    String resJson = result.getJsonRes();
                    LogUtils.saveNormalLog("resJson:" + resJson);
                    JSONObject object = new JSONObject(resJson);
                    String carNum = "", vLiNum = "", engineNum = "", loginTime = "";
                    if (object.has("words_result")) {
                        JSONObject resultObj = object.getJSONObject("words_result");
                        // getString throws if a field is missing, which skips to the catch. In
                        // that case nothing is filled, but the photo is still added.
                        carNum = getWords(resultObj.getString("号牌号码"));//车牌号码
                        vLiNum = getWords(resultObj.getString("车辆识别代号"));//车辆识别代号
                        engineNum = getWords(resultObj.getString("发动机号码"));
                        String login_time = getWords(resultObj.getString("注册日期"));
                        // The date is converted only when present, so an empty value stays ""
                        // instead of going through the yyyyMMdd parser.
                        loginTime = TextUtils.isEmpty(login_time) ? login_time : DateFormatUtils.getFormatYear(login_time, "yyyyMMdd");
                    }
                    // The registration date view has no text watcher, so the date is written to
                    // the bean here. The next three fields reach the bean and the cache through
                    // their watchers.
                    mTvLoginTime.setText(loginTime);
                    mProBean.setLoginDate(loginTime);
                    mEtCarNum.setText(carNum);
                    mEtVehicleNum.setText(vLiNum);
                    mEtEngineNum.setText(engineNum);
                    clickImgId = R.id.iv_photo_has_run_card;
                    onPhotoComplete(filePath);
                } catch (JSONException exception) {
                    LogUtils.saveNormalLog("resJson error:" + exception.getMessage());
                    exception.printStackTrace();
                    Toast.makeText(activity, "识别失败！", Toast.LENGTH_SHORT).show();
                    clickImgId = R.id.iv_photo_has_run_card;
                    onPhotoComplete(filePath);
                }
            }

            @Override
            public void onError(OCRError ocrError) {
                dismissDialog();
                Toast.makeText(activity, "识别失败！", Toast.LENGTH_SHORT).show();
                LogUtils.saveErrorLog("recRunCard error:" + ocrError.getMessage());
            }
        });
    }

    /**
     * Unwraps a nested {"words": ...} string. It returns "" for empty input or when parsing fails,
     * so callers never get null from the error paths.
     */
    private String getWords(String json) {
        String result = "";
        try {
            if (TextUtils.isEmpty(json)) return result;
            JSONObject object = new JSONObject(json);
            result = object.getString("words");
        } catch (JSONException e) {
            LogUtils.saveNormalLog("getWords error:" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the ID number and name from the front of an ID card. A null result or missing field
     * becomes "", which clears the ID number and entrust name fields. The image is then queued as
     * an ID card photo, while an OCR error queues nothing.
     */
    private void recIDCard(String idCardSide, String filePath) {
        showLoadingDialog(activity);
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismissDialog();
                String idNumber = "";
                String name = "";
                if (result != null) {
                    LogUtils.saveNormalLog("ocr result:" + result.toString());
                    if (result.getIdNumber() != null) {
                        idNumber = result.getIdNumber().getWords(); //身份证号
                        if (idNumber == null) idNumber = "";
                    }
                    if (result.getName() != null) {
                        name = result.getName().getWords();//姓名
                        if (name == null) name = "";
                    }
                }
                mEtCardNum.setText(idNumber);
                mEtNameEntrust.setText(name);
                clickImgId = R.id.iv_photo_card;
                onPhotoComplete(filePath);
            }

            @Override
            public void onError(OCRError ocrError) {
                dismissDialog();
                XToast.normal("身份证识别失败！");
                LogUtils.saveNormalLog("ocr error.getMessage():" + ocrError.getMessage());
            }
        });
    }

    //处理上传结果
    private void doUploadImgListener(int id, SelectPhotoAdapter adapter) {
        // Because subscribeOn does not move a subject's emissions, the first doOnNext runs on
        // whichever thread calls onNext. observeOn then moves the adapter refresh and the bean
        // update to the main thread.
        PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
        Disposable subscribe = publishSubject.subscribeOn(Schedulers.io())
                .doOnNext(photoBean -> adapter.setDownloadPhotoBean(photoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoBean -> {
                    LogUtils.i("图片上传：更新UI");
                    adapter.notifyDataSetChanged();
                    // Progress beans without an HTTP path only refresh the list. A path is
                    // appended to the bean once the upload returns one.
                    if (!TextUtils.isEmpty(photoBean.getHttpPath()))
                        setPhotoPath(id, photoBean.getHttpPath(), false);
                })
                .subscribe();

        compositeDisposable.add(subscribe);
        mapPublishSub.put(id, publishSubject);
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean bean) {
        LogUtils.saveNormalLog("加载缓存数据-手续信息：" + bean);
        if (null != bean && null != activity) {
            mProBean = (ProceduresInfoBean) bean;
            LogUtils.saveNormalLog("加载缓存数据-手续信息getBuyName：" + mProBean.getBuyName());
            // Clearing the flag keeps onCheckedChanged from saving while setDefaultRb restores the
            // radio buttons below. Text watchers do not check this flag, so each setText here
            // still saves.
            mProBean.setSetData(false);
            mEtNameBuy.setText(mProBean.getBuyName());
            mEtPhoneBuy.setText(mProBean.getBuyPhone());
            mEtNameEntrust.setText(mProBean.getEntrustName());
            mEtPhoneEntrust.setText(mProBean.getEntrustPhone());
            mEtCardNum.setText(mProBean.getCardNum());
            String carNumStr = mProBean.getCarNum();
            // The flag is reset on every load so that a previous "未上牌" state does not carry over.
            // Only the exact "未上牌" string turns it off and stops the field from taking focus.
            hasCarNum = true;
            if ("未上牌".equals(carNumStr)) {
                hasCarNum = false;
                mTvNoCarNum.setText("已上牌？请点击");
                mEtCarNum.setFocusable(false);
            }
            mEtCarNum.setText(carNumStr);
            mEtEngineNum.setText(mProBean.getEngineNum());
            mEtVehicleNum.setText(mProBean.getVehicleNum());
            mEtchange_name.setText(mProBean.getCountChangeName());//更换姓名次数
            mEtvolume.setText(mProBean.getVolume());

            if (modeCheck == 2) {
                mEtentrust_name_type.setText(mProBean.getEntrustNameType());
                mEtnum_credit.setText(mProBean.getNumCredit());
                // A stored 0 counts as unset and leaves the field blank rather than showing "0".
                if (mProBean.getMoneyEnd() != 0)
                    mEtmoney_end.setText(String.valueOf(mProBean.getMoneyEnd()));
            }
            // Each setChecked fires onCheckedChanged, which also shows or hides that category's
            // add button and photo list.
            setDefaultRb(R.id.rb_has_order_num1, R.id.rb_has_order_num2, mProBean.isHasOrderNum());
            setDefaultRb(R.id.rb_has_run_card1, R.id.rb_has_run_card2, mProBean.isHasRunCard());
            setDefaultRb(R.id.rb_has_check_in1, R.id.rb_has_check_in2, mProBean.isHasCheckInPhoto());
            setDefaultRb(R.id.rb_has_plate_photo1, R.id.rb_has_plate_photo2, mProBean.isHasplatePhoto());
            // Anything other than "L", including null, checks the second button. Its listener then
            // stores "T" and saves.
            setDefaultRb(R.id.rb_volume1, R.id.rb_volume2, "L".equals(mProBean.getVolumeLT()));

            //加载照片
            setDefaultPhoto(mProBean.getCardPhoto(), R.id.iv_photo_card);
            // Photos are restored after the radios, so categories hidden by a "no" answer still
            // get their lists filled.
            setDefaultPhoto(mProBean.getOrderNumPhoto(), R.id.iv_photo_has_order_num);
            setDefaultPhoto(mProBean.getRunCardPhoto(), R.id.iv_photo_has_run_card);
            setDefaultPhoto(mProBean.getCheckInPhoto(), R.id.iv_photo_has_check_in);
            setDefaultPhoto(mProBean.getPlatePhoto(), R.id.iv_photo_has_plate_photo);


            String checkYear = mProBean.getCheckYearDate();
            // This reverses the "1970-01-01" marker written by the "unknown" toggle, which
            // getCheckYearDate returns as yyyy-MM, so the restored view shows "未知" and the date
            // picker is disabled.
            if (!TextUtils.isEmpty(checkYear) && "1970-01".equals(checkYear)) {
                hasCheckYearDay = false;
                mTvNoCheckYearDay.setText("选择日期");
                mTvCheckYearDay.setClickable(false);
                checkYear = "未知";
            }
            mTvCheckYearDay.setText(checkYear);
            mTvSpecialCar.setText(mProBean.getSpecialCar());
            mTvLoginTime.setText(mProBean.getLoginDate());
            //显示日期
            String trafficDate = mProBean.getTrafficInsurance();
            // The traffic date is compared in full against the marker written by its unknown
            // toggle.
            if (!TextUtils.isEmpty(trafficDate) && "1970-01-01".equals(trafficDate)) {
                hasTrafficDate = false;
                mTvNoTrafficDate.setText("选择日期");
                mTvTrafficInsurance.setClickable(false);
                trafficDate = "未知";
            }
            mTvTrafficInsurance.setText(trafficDate);
            // Saving on radio changes is turned back on, and the restored bean is marked as not
            // coming from the API.
            mProBean.setSetData(true);
            mProBean.setFromApi(false);
        }
    }

    /**
     * Stored photos are comma-joined URLs. For example, "a.jpg,b.jpg" becomes two beans tagged
     * with imgId, and they replace the adapter's whole list.
     */
    private void setDefaultPhoto(String strPhotos, int imgId) {
        if (TextUtils.isEmpty(strPhotos)) return;
        String[] paths = strPhotos.split(",");
        List<SelectPhotoBean> pathList = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            SelectPhotoBean photoBean = new SelectPhotoBean();
            photoBean.setHttpPath(path);
            photoBean.setIndexImgId(imgId);
            pathList.add(photoBean);
        }
        SelectPhotoAdapter photoAdapter = idMapAdapter.get(imgId);
        // An imgId with no adapter throws NullPointerException here rather than failing silently.
        Objects.requireNonNull(photoAdapter).setNewInstance(pathList);
    }


    //加载默认值
    private void setDefaultRb(int idSucc, int idFail, boolean value) {
        // True checks the first ("yes") button and false checks the second. Either one fires the
        // group's change listener.
        if (null == viewRoot) return;
        RadioButton failButton = (RadioButton) viewRoot.findViewById(idFail);
        (value ? (RadioButton) viewRoot.findViewById(idSucc) : failButton).setChecked(true);
    }

    private void initVolumeView(View viewRoot) {
        //初始化储量的单位选择
        RadioGroup vRg = viewRoot.findViewById(R.id.rg_volume);
        // Every change, including ones made by loadCacheData, stores the unit and saves.
        vRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_volume1:
                    volumeType = "L";
                    break;
                case R.id.rb_volume2:
                    volumeType = "T";
                    break;
            }
            //存储选择
            mProBean.setVolumeLT(volumeType);
            saveCache();
        });
    }

    /**
     * The first batch of fields is already bound by initView. The second batch is looked up here
     * before getting watchers.
     */
    private void initEtChange(View viewRoot) {
        mEtSpecialCar.addTextChangedListener(new MyTextWatcher(mEtSpecialCar));
        mEtNameBuy.addTextChangedListener(new MyTextWatcher(mEtNameBuy));
        mEtPhoneBuy.addTextChangedListener(new MyTextWatcher(mEtPhoneBuy));
        mEtNameEntrust.addTextChangedListener(new MyTextWatcher(mEtNameEntrust));
        mEtPhoneEntrust.addTextChangedListener(new MyTextWatcher(mEtPhoneEntrust));
        mEtCardNum.addTextChangedListener(new MyTextWatcher(mEtCardNum));
        mEtCarNum.addTextChangedListener(new MyTextWatcher(mEtCarNum));
        et_entrust_name_type.addTextChangedListener(new MyTextWatcher(et_entrust_name_type));
        et_money_end.addTextChangedListener(new MyTextWatcher(et_money_end));
        et_num_credit.addTextChangedListener(new MyTextWatcher(et_num_credit));
        mEtVehicleNum = viewRoot.findViewById(R.id.et_vehicle_num);
        mEtEngineNum = viewRoot.findViewById(R.id.et_engine_num);
        mEtchange_name = viewRoot.findViewById(R.id.et_change_name);
        mEtvolume = viewRoot.findViewById(R.id.et_volume);
        mEtentrust_name_type = viewRoot.findViewById(R.id.et_entrust_name_type);
        mEtnum_credit = viewRoot.findViewById(R.id.et_num_credit);
        mEtmoney_end = viewRoot.findViewById(R.id.et_money_end);
        mEtEngineNum.addTextChangedListener(new MyTextWatcher(mEtEngineNum));
        mEtVehicleNum.addTextChangedListener(new MyTextWatcher(mEtVehicleNum));
        mEtchange_name.addTextChangedListener(new MyTextWatcher(mEtchange_name));
        mEtvolume.addTextChangedListener(new MyTextWatcher(mEtvolume));
        mEtentrust_name_type.addTextChangedListener(new MyTextWatcher(mEtentrust_name_type));
        mEtnum_credit.addTextChangedListener(new MyTextWatcher(mEtnum_credit));
        mEtmoney_end.addTextChangedListener(new MyTextWatcher(mEtmoney_end));
    }

    /**
     * One watcher per field. It copies the field's text into the matching bean property and saves
     * after every change.
     */
    class MyTextWatcher implements TextWatcher {
        private EditText mEtContent;

        public MyTextWatcher(EditText mEtContent) {
            this.mEtContent = mEtContent;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //文字改变前
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //文字改变中
        }

        @Override
        public void afterTextChanged(Editable s) {
            //文字改变后
            int id = mEtContent.getId();
            String strValue = s.toString();
            // Engine number, VIN, ID number and credit code are forced to upper case, so "lsv12ab"
            // becomes "LSV12AB". The watcher removes itself before setText so it does not run
            // again on its own change, then moves the cursor to the end.
            if (id == R.id.et_engine_num || id == R.id.et_vehicle_num
                    || id == R.id.et_card_name || id == R.id.et_num_credit) {
                //强制字母大写
                mEtContent.removeTextChangedListener(this);
                strValue = strValue.toUpperCase();
                mEtContent.setText(strValue);
                mEtContent.setSelection(s.toString().length());
                mEtContent.addTextChangedListener(this);
            }
            // Dispatch uses the field's view id. A field with no case here still reaches
            // saveCache.
            switch (mEtContent.getId()) {
                case R.id.et_buy_name:
                    //买车人姓名
                    mProBean.setBuyName(strValue);
                    break;
                case R.id.et_buy_phone:
                    //买车人电话
                    mProBean.setBuyPhone(strValue);
                    break;
                case R.id.et_entrust_name:
                    //委托人姓名
                    mProBean.setEntrustName(strValue);
                    break;
                case R.id.et_entrust_phone:
                    //委托人电话
                    mProBean.setEntrustPhone(strValue);
                    break;
                case R.id.et_engine_num:
                    //发动机号码
                    mProBean.setEngineNum(strValue);
                    break;
                case R.id.et_vehicle_num:
                    //车辆识别代号
                    mProBean.setVehicleNum(strValue);
                    break;
                case R.id.et_change_name:
                    //更换姓名次数
                    mProBean.setCountChangeName(strValue);
                    break;
                case R.id.et_volume:
                    //储量
                    mProBean.setVolume(strValue);
                    break;
                case R.id.et_entrust_name_type:
                    //委托方单位或者个人
                    mProBean.setEntrustNameType(strValue);
                    break;
                case R.id.et_num_credit:
                    //统一社会信用代码
                    mProBean.setNumCredit(strValue);
                    break;
                case R.id.et_money_end:
                    //公允价值
                    mProBean.setMoneyEnd(strValue);
                    break;
                case R.id.et_special_car:
                    //特殊车辆
                    mProBean.setSpecialCar(strValue);
                    break;
                case R.id.et_card_name:
                    //身份证号
                    mProBean.setCardNum(strValue);
                    break;
                case R.id.et_car_num:
                    //车牌号码
                    mProBean.setCarNum(strValue);
                    break;
                default:
                    break;
            }
            // Runs for typed input and for programmatic setText alike, so OCR fills and cache
            // restores also save.
            saveCache();
        }
    }


    // 列表选择弹框
    private void showListDialog(String title, List<BaseFilterBean> list) {
        // Only the first selected item is used, and an empty selection changes nothing.
        AndroidUtils.hideKeyboard(activity);
        BottomListDialog dialog = new BottomListDialog(activity, title, 0);
        dialog.setmList(list);
        dialog.setOnDialogSureListener(selectList -> {
            if (selectList.size() <= 0) return;
            BaseFilterBean bean = selectList.get(0);
            String carType = bean.getItemName();
            // The last item reveals the free-text field, and the bean then gets the typed text
            // through that field's watcher rather than the item name. Any other item hides the
            // field and stores its name directly.
            if (bean.getId() == (list.size() - 1)) {
                mEtSpecialCar.setVisibility(View.VISIBLE);
            } else {
                mEtSpecialCar.setVisibility(View.GONE);
                mProBean.setSpecialCar(carType);
                saveCache();
            }
            mTvSpecialCar.setText(bean.getItemName());
        });
        dialog.showDialog();
    }

    @Override
    protected void onPhotoComplete(List<String> dataList, int requestCode) {
        switch (requestCode) {
            case 10220:
                //选择照片完成，更新，缓存，上传
                LogUtils.saveNormalLog("选择照片完成");
                if (idMapAdapter.containsKey(clickImgId)) {//如果符合
                    LogUtils.saveNormalLog("选择照片完成---更新照片列表");
                    SelectPhotoAdapter photoAdapter = idMapAdapter.get(clickImgId);
                    List<SelectPhotoBean> selectPhotoBeans = string2SelectPhoto(0, dataList);
                    activity.startUploadImg(selectPhotoBeans);
                    photoAdapter.addData(selectPhotoBeans);//更新列表
                }
                break;
        }

    }

    /**
     * Queues one captured image for clickImgId. A full list drops it without notice; for example,
     * an ID card list with two photos takes no more.
     */
    private void onPhotoComplete(String path) {
        //拍完照片，更新，缓存，上传
        //判断当前图片一共有几张是否符合
        int curCount = idMapAdapter.get(clickImgId).getItemCount();
        if (clickImgId == R.id.iv_photo_card) {//身份证反正两张
            if (curCount >= 2) return;
        } else {
            if (curCount >= 10) return;
        }

        List<String> strings = new ArrayList<>();
        strings.add(path);
        // Uses the same request code 10220 as the picker result branch above.
        compressImg(activity, 10220, strings, orderBean.getOrderId());
    }

    @Override
    protected void onDateComplete(Date date, int viewId) {
        String strDate = XDateUtils.format(date, "yyyy-MM-dd");
        switch (viewId) {
            case R.id.tv_login_date:
                mTvLoginTime.setText(strDate);
                mProBean.setLoginDate(strDate);
                break;
            case R.id.tv_traffic_insurance:
                mTvTrafficInsurance.setText(strDate);
                mProBean.setTrafficInsurance(strDate);
                break;
            case R.id.tv_year_check_date:
                mTvCheckYearDay.setText(XDateUtils.format(date, "yyyy-MM"));
                mProBean.setCheckYearDate(strDate);
                break;
        }
        saveCache();
    }


    //保存数据
    private void saveCache() {
        // Every save hands the whole bean to the activity in slot 0.
        activity.saveCacheData(0, mProBean);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {//是/否
        int position = (int) radioGroup.getTag();
        int isHas = 0; //0否，1是
        switch (checkedId) {
            case R.id.rb_has_order_num1:
                isHas = 1;
                mProBean.setHasOrderNum(true);
                break;
            case R.id.rb_has_order_num2:
                isHas = 0;
                mProBean.setHasOrderNum(false);
                break;
            case R.id.rb_has_run_card1:
                isHas = 1;
                mProBean.setHasRunCard(true);
                break;
            case R.id.rb_has_run_card2:
                isHas = 0;
                mProBean.setHasRunCard(false);
                break;
            case R.id.rb_has_check_in1:
                isHas = 1;
                mProBean.setHasCheckInPhoto(true);
                break;
            case R.id.rb_has_check_in2:
                isHas = 0;
                mProBean.setHasCheckInPhoto(false);
                break;
            case R.id.rb_has_plate_photo1:
                isHas = 1;
                mProBean.setHasplatePhoto(true);
                break;
            case R.id.rb_has_plate_photo2:
                isHas = 0;
                mProBean.setHasplatePhoto(false);
                break;
        }
        // Saves only when the set-data flag is on, which loadCacheData turns off while it restores
        // radios.
        if (mProBean.isSetData()) saveCache();
        showTakePhoto(position, isHas == 0 ? View.GONE : View.VISIBLE);
    }

    private void showTakePhoto(int position, int isShow) {
        mIvTakePhotoList.get(position).setVisibility(isShow);
        mRcTakePhotoList.get(position).setVisibility(isShow);
    }

    //开始上传图片
    @Override
    public void onSatrtDownloadBean(SelectPhotoBean bean) {
        //获取是哪一个id的
        int currentTag = bean.getIndexImgId();
        // Both upload callbacks forward the bean to the subject of its index image id. Beans whose
        // id has no subject are dropped.
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(currentTag);
        if (null == publishSubject) return;
        publishSubject.onNext(bean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean bean) {
        int currentTag = bean.getIndexImgId();
        PublishSubject<SelectPhotoBean> publishSubject = mapPublishSub.get(currentTag);
        if (null == publishSubject) return;
        publishSubject.onNext(bean);
    }

    /**
     * Rewrites the comma-separated photo field of the category named by viewId, removing the path
     * when isDelete is true and adding it otherwise. An unknown viewId changes nothing but still
     * saves.
     */
    private void setPhotoPath(int viewId, String path, boolean isDelete) {
        switch (viewId) {
            case R.id.iv_photo_card:
                mProBean.setCardPhoto(isDelete ? getDeletedPath(path, mProBean.getCardPhoto()) : getSuccessPath(mProBean.getCardPhoto(), path));
                break;
            case R.id.iv_photo_has_order_num:
                mProBean.setOrderNumPhoto(isDelete ? getDeletedPath(path, mProBean.getOrderNumPhoto()) : getSuccessPath(mProBean.getOrderNumPhoto(), path));
                break;
            case R.id.iv_photo_has_run_card:
                mProBean.setRunCardPhoto(isDelete ? getDeletedPath(path, mProBean.getRunCardPhoto()) : getSuccessPath(mProBean.getRunCardPhoto(), path));
                break;
            case R.id.iv_photo_has_check_in:
                mProBean.setCheckInPhoto(isDelete ? getDeletedPath(path, mProBean.getCheckInPhoto()) : getSuccessPath(mProBean.getCheckInPhoto(), path));
                break;
            case R.id.iv_photo_has_plate_photo:
                mProBean.setPlatePhoto(isDelete ? getDeletedPath(path, mProBean.getPlatePhoto()) : getSuccessPath(mProBean.getPlatePhoto(), path));
                break;
        }
        saveCache();
    }
}
