/*
 * Registers an inspector account. initView wires up the form and asks the presenter for the
 * province and city lists. The user requests an SMS code, which starts a 60-second countdown on a
 * scheduled executor. The user then picks a province and a city in two dialogs and picks three
 * photos, each of which the presenter uploads at once. The upload callbacks store the returned
 * keys in fields. register checks the fields in order and stops at the first gap with a toast.
 * Otherwise it builds a CtpEngineer and sends it. The success and error callbacks close the
 * loading dialog.
 */
package com.cn.teltero.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.contract.RegisterContract;
import com.cn.teltero.model.bean.BasicCity;
import com.cn.teltero.model.bean.BasicProvince;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.presenter.RegisterPresenter;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.utils.MatisseUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 注册：手机号+验证码+密码，检测师信息，所在省市，身份证正反面与检测师证书照片（七牛上传），同意检测师协议。
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, Runnable {
    /** Request codes of the three photos; each also marks its upload (SelectPhotoBean.indexImgId). */
    private static final int CODE_CARD_FRONT = 10121;
    private static final int CODE_CARD_BACK = 10122;
    private static final int CODE_CERT = 10123;

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private EditText et_pwd;
    private EditText et_sure_pwd;
    private EditText et_name;
    private EditText et_id_card;
    private EditText et_work_age;
    private TextView tv_city;
    private ImageView iv_card_front;
    private ImageView iv_card_back;
    private ImageView iv_cert;
    private CheckBox cb_agreement;

    /**
     * selectProvince and selectCity are only ever set together, so a non-null selectCity means
     * selectProvince is set too, which register relies on.
     */
    private BasicProvince selectProvince;
    private BasicCity selectCity;
    /** Uploaded photos as keys (image host stripped), null until their upload finished. */
    private String cardPhotoFront;
    private String cardPhotoBack;
    private String assessmentCertificate;

    /**
     * Counts the seconds of the SMS countdown. Any value above 0 means a countdown is running, and
     * getCode then refuses to send. It is changed only on the UI thread, inside run.
     */
    private int timeCount = 0;
    /**
     * A new executor is created for each successful send. It is shut down when the countdown ends
     * or the activity is destroyed.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle();
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_sure_pwd = findViewById(R.id.et_sure_pwd);
        et_name = findViewById(R.id.et_name);
        et_id_card = findViewById(R.id.et_id_card);
        et_work_age = findViewById(R.id.et_work_age);
        tv_city = findViewById(R.id.tv_city);
        iv_card_front = findViewById(R.id.iv_card_front);
        iv_card_back = findViewById(R.id.iv_card_back);
        iv_cert = findViewById(R.id.iv_cert);
        cb_agreement = findViewById(R.id.cb_agreement);

        tv_get_code.setOnClickListener(v -> getCode());
        tv_city.setOnClickListener(v -> selectProvince());
        iv_card_front.setOnClickListener(v -> MatisseUtil.clickSelectImg(this, CODE_CARD_FRONT, 1));
        iv_card_back.setOnClickListener(v -> MatisseUtil.clickSelectImg(this, CODE_CARD_BACK, 1));
        iv_cert.setOnClickListener(v -> MatisseUtil.clickSelectImg(this, CODE_CERT, 1));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.getAgreement();
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> register());

        // The lists are fetched early so the city dialog is ready. selectProvince asks again if
        // they have not arrived.
        mPresenter.getProvinceCity();
    }

    private void initTitle() {
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText(R.string.register_title);
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> finish());
    }

    private void getCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToast.normal(getString(R.string.login_please_input_num));
            return;
        }
        // This test comes after the empty-number test, so an empty number still gets its toast
        // while a countdown runs.
        if (timeCount > 0) {
            return;
        }
        showLoadingDialog();
        mPresenter.sendSms(phone);
    }

    /**
     * Province first, then a city of it. The lists come from the presenter; they are requested
     * again if they have not arrived.
     */
    private void selectProvince() {
        List<BasicProvince> provinces = mPresenter.getProvinceList();
        // getCitiesList is taken to run parallel to getProvinceList, so entry i holds the cities
        // of province i. The which index below reads both lists.
        if (mPresenter.getCitiesList().isEmpty()) {
            XToast.normal("正在获取城市信息，请稍后再试");
            mPresenter.getProvinceCity();
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getProvinceName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择省份")
                .setItems(names, (dialog, which) -> selectCity(provinces.get(which),
                        mPresenter.getCitiesList().get(which)))
                .show();
    }

    private void selectCity(BasicProvince province, List<BasicCity> cities) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        new AlertDialog.Builder(this)
                .setTitle(province.getProvinceName())
                .setItems(names, (dialog, which) -> {
                    // Province and city are stored only once a city is chosen, so closing the city
                    // dialog keeps the previous pair.
                    selectProvince = province;
                    selectCity = cities.get(which);
                    tv_city.setText(province.getProvinceName() + " " + selectCity.getCityName());
                })
                .show();
    }

    private void register() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToast.normal(getString(R.string.login_please_input_num));
            return;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            XToast.normal("请输入验证码");
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            XToast.normal("请输入密码");
            return;
        }
        if (!pwd.equals(et_sure_pwd.getText().toString())) {
            XToast.normal("两次输入的密码不一致，请重新输入");
            return;
        }
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            XToast.normal("请输入真实姓名");
            return;
        }
        String idCard = et_id_card.getText().toString();
        // Only the length is checked: any 18 characters pass.
        if (idCard.length() != 18) {
            XToast.normal("请输入18位身份证号");
            return;
        }
        String workAge = et_work_age.getText().toString();
        if (TextUtils.isEmpty(workAge)) {
            XToast.normal("请输入从业年限");
            return;
        }
        if (selectCity == null) {
            XToast.normal("请选择所在城市");
            return;
        }
        // The keys are set only when an upload returns a path, so a photo that is still uploading,
        // or whose upload gave no path, stops the registration here.
        if (TextUtils.isEmpty(cardPhotoFront) || TextUtils.isEmpty(cardPhotoBack)) {
            XToast.normal("请上传身份证正反面照片");
            return;
        }
        if (TextUtils.isEmpty(assessmentCertificate)) {
            XToast.normal("请上传检测师证书");
            return;
        }
        if (!cb_agreement.isChecked()) {
            XToast.normal("请阅读并同意检测师协议");
            return;
        }
        CtpEngineer engineer = new CtpEngineer();
        engineer.setPhone(phone);
        engineer.setCode(code);
        // Sent as MD5, the same form the login sends.
        engineer.setPassword(XEncryptUtils.MD5(pwd));
        engineer.setEngineerName(name);
        engineer.setIdCard(idCard);
        // parseInt needs workAge to be a whole number within int range.
        engineer.setWorkAge(Integer.parseInt(workAge));
        engineer.setProvinceId(selectProvince.getProvinceId());
        engineer.setProvinceName(selectProvince.getProvinceName());
        engineer.setCityId(selectCity.getCityId());
        engineer.setCityName(selectCity.getCityName());
        engineer.setCardPhotoFront(cardPhotoFront);
        engineer.setCardPhotoBack(cardPhotoBack);
        engineer.setAssessmentCertificate(assessmentCertificate);
        showLoadingDialog();
        mPresenter.register(engineer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the field and its stored key as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ImageView target;
        if (requestCode == CODE_CARD_FRONT) {
            target = iv_card_front;
            // The old key is cleared, so register refuses until the new photo's upload stores a
            // key.
            cardPhotoFront = null;
        } else if (requestCode == CODE_CARD_BACK) {
            target = iv_card_back;
            cardPhotoBack = null;
        } else if (requestCode == CODE_CERT) {
            target = iv_cert;
            assessmentCertificate = null;
        } else {
            return;
        }
        List<SelectedResult> results = Matisse.obtainPathResult(data);
        if (results == null || results.isEmpty()) {
            return;
        }
        // The picker was opened for one image, so only the first result is used.
        String path = results.get(0).getPath();
        GlideUtil.loadImg(this, path, target);
        SelectPhotoBean bean = new SelectPhotoBean();
        bean.setLocalPath(path);
        // The request code travels with the upload so that onCurrentDownloadBean can route the
        // returned key to the right field.
        bean.setIndexImgId(requestCode);
        mPresenter.startUpload(bean);
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean bean) {
        showLoadingDialog(true, "图片上传中...");
    }

    /**
     * Called with the progress of the photo uploading, once with its http path when done, and
     * with an empty bean when the queue has drained.
     */
    @Override
    public void onCurrentDownloadBean(SelectPhotoBean bean) {
        if (TextUtils.isEmpty(bean.getLocalPath())) {
            dismissDialog();
            return;
        }
        if (TextUtils.isEmpty(bean.getHttpPath())) {
            return;
        }
        // The path is stored relative to the image host. For example, IMAGE_HOST followed by x.jpg
        // is stored as x.jpg.
        String key = bean.getHttpPath().replace(EnvironmentConstant.IMAGE_HOST, "");
        // An id other than the three photo codes falls through, and nothing is stored.
        switch (bean.getIndexImgId()) {
            case CODE_CARD_FRONT:
                cardPhotoFront = key;
                break;
            case CODE_CARD_BACK:
                cardPhotoBack = key;
                break;
            case CODE_CERT:
                assessmentCertificate = key;
                break;
        }
    }

    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void sendSmsSuccess() {
        dismissDialog();
        XToast.normal("验证码已发送！");
        // The previous executor is already shut down, because run stops it at 60 and getCode
        // refuses to send while a countdown runs.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs at once and then one runs each second. Each tick posts its work to
        // the UI thread.
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void run() {
        runOnUiThread(() -> {
            // The counter is raised first, so the first tick shows 59s and the 60th shows 0s. The
            // 60th tick then restores the get-code text, clears the counter and stops the
            // executor.
            tv_get_code.setText(String.format("%ds", 60 - (++timeCount)));
            if (timeCount >= 60) {
                tv_get_code.setText(R.string.login_get_code);
                timeCount = 0;
                scheduledExecutorService.shutdownNow();
            }
        });
    }

    @Override
    public void registerSuccess() {
        dismissDialog();
        XToast.normal("注册成功，请登录");
        finish();
    }

    /**
     * The agreement is an image: ShowAgreementActivity shows its URL under "sign_data".
     */
    @Override
    public void getAgreementSuccess() {
        dismissDialog();
        // The agreement URL is read from AppInfo after the request returns. An empty value means
        // there is no agreement to show.
        if (TextUtils.isEmpty(AppInfo.agreementHttp)) {
            XToast.normal("暂无检测师协议");
            return;
        }
        Intent intent = new Intent(this, ShowAgreementActivity.class);
        intent.putExtra("sign_data", AppInfo.agreementHttp);
        startActivity(intent);
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor is null if no code was ever sent. shutdownNow stops pending ticks so that
        // run no longer posts to a destroyed activity.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }
}
