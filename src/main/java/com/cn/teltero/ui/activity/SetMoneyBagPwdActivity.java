/*
 * Sets the wallet password for the logged-in user after SMS verification. Every request uses the
 * company phone when it is non-empty and otherwise the user's own phone, and the screen shows that
 * number masked and read-only. Requesting a code calls the presenter; on sendSmsSuccess a
 * one-second timer runs this Runnable for a 60-second countdown that blocks new requests. setPwd
 * checks the fields and sends the phone, the MD5 of the new password and the code. setSuccess
 * records that the password is set and finishes with RESULT_OK.
 */
package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.MoneyBagPwdContract;
import com.cn.teltero.presenter.MoneyBagPwdPresenter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.cn.teltero.utils.xframe.widget.XToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SetMoneyBagPwdActivity extends BaseActivity<MoneyBagPwdPresenter> implements MoneyBagPwdContract.View,Runnable {
    private EditText et_content;
    private EditText et_content_code;
    private EditText et_new_pwd;
    private EditText et_sure_pwd;
    private TextView tv_get_code;

    /**
     * True when the caller passes "sign_data" as true; MyMoneyBagActivity is then opened after
     * success.
     */
    private boolean isNeed2BagPage;

    @Override
    protected void initPresenter() {
        mPresenter = new MoneyBagPwdPresenter();
    }

    @Override
    protected void initView() {
        isNeed2BagPage = getIntent().getBooleanExtra("sign_data",false);
        initTitle();

        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content_code = (EditText) findViewById(R.id.et_content_code);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_sure_pwd = (EditText) findViewById(R.id.et_sure_pwd);

        // The field only displays the masked number, while requests use the unmasked phone from
        // AppInfo.
        et_content.setEnabled(false);
        String phone = AppInfo.getUser().getPhone();
        if (!TextUtils.isEmpty(AppInfo.getUser().getCompanyPhone()))
            phone = AppInfo.getUser().getCompanyPhone();
        et_content.setText(getScretPhone(phone));

        tv_get_code.setOnClickListener(view -> {
            getCode();
        });
    }

    public String getScretPhone(String phone) {
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". Empty, null or shorter values are returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("设置钱包密码");
        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());
    }

    private void getCode() {
        String phone2Web = AppInfo.getUser().getPhone();
        if (!TextUtils.isEmpty(AppInfo.getUser().getCompanyPhone()))
            phone2Web = AppInfo.getUser().getCompanyPhone();

        if (TextUtils.isEmpty(phone2Web)) {
            XToast.normal("获取手机号失败");
            return;
        }

        // A non-zero count means the countdown is still running, so no new code is requested.
        if (timeCount > 0) return;
        showLoadingDialog();
        mPresenter.sendSms(phone2Web);
    }

    /**
     * Created only after a code has been sent, so it can still be null in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService == null) return;
        // Stops the countdown so that the task stops posting updates to the destroyed activity.
        scheduledExecutorService.shutdownNow();
    }

    @Override
    public void error(ApiException exception) {
        dismissDialog();
        XToast.normal(exception.message);
    }

    @Override
    public void setSuccess() {
        dismissDialog();
        XToast.normal("操作成功！");
        // Records in AppInfo that the wallet password has now been set.
        AppInfo.hasInputMoneyPwd = true;
        if (isNeed2BagPage)
            startActivity(new Intent(this, MyMoneyBagActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void verSuccess() {

    }

    @Override
    public void sendSmsSuccess() {
        dismissDialog();
        XToast.normal("验证码已发送！");
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of 0 makes the first tick run at once, so the button shows "59s"
        // straight away.
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Seconds elapsed in the countdown. It is changed only on the UI thread inside run, and
     * getCode also runs on the UI thread.
     */
    private int timeCount = 0;

    @Override
    public void run() {
        SetMoneyBagPwdActivity.this.runOnUiThread(() -> {
            timeCount++;
            // Shows the seconds left, so after 15 ticks the text reads "45s".
            tv_get_code.setText(String.format("%ds", 60 - timeCount));
            // At 60 the text and the counter are reset and the executor stops, which lets getCode
            // request again.
            if (timeCount >= 60) {
                tv_get_code.setText(R.string.login_get_code);
                timeCount = 0;
                scheduledExecutorService.shutdownNow();
            }

        });
    }

    public void setPwd(View view) {
        // The checks run in screen order and stop at the first problem, each with its own toast.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            XToast.normal("请输入手机号");
            return;
        }
        String code = et_content_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            XToast.normal("请输入验证码");
            return;
        }

        String newpwd = et_new_pwd.getText().toString();
        if (TextUtils.isEmpty(newpwd)) {
            XToast.normal("请输入密码");
            return;
        }
        String sures = et_sure_pwd.getText().toString();
        if (TextUtils.isEmpty(sures)) {
            XToast.normal("请输入确认密码");
            return;
        }

        if (!newpwd.equals(sures)) {
            XToast.normal("两次输入的密码不一致，请重新输入");
            return;
        }

        showLoadingDialog();

        String phone2Web = AppInfo.getUser().getPhone();
        if (!TextUtils.isEmpty(AppInfo.getUser().getCompanyPhone()))
            phone2Web = AppInfo.getUser().getCompanyPhone();

        // Only the MD5 of the new password is passed on, not the typed text; the confirmation
        // field only has to match it.
        mPresenter.setPwd(phone2Web, XEncryptUtils.MD5(newpwd), code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setmoneypwd;
    }
}
