/*
 * Shows the phone-and-password login screen and hands credentials to LoginPresenter, which reports
 * back through the LoginContract.View callbacks (finishLogin, autoLogin, error, finishSendSms). On
 * start, initView shows a loading dialog and asks the presenter whether a login is already stored;
 * if not, it shows the privacy dialog, whose confirmation starts Bugly. A manual login checks the
 * phone, password and agreement box in that order, then sends the MD5 of the password. The
 * activity is also a TextWatcher, toggling the phone field's clear button, and a Runnable, used as
 * a once-per-second countdown tick after an SMS code is sent.
 */
package com.cn.teltero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.LoginContract;
import com.cn.teltero.presenter.LoginPresenter;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.StatusBarUtil;
import com.cn.teltero.utils.appstatus.AppStatusManager;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.LoadingDialog;
import com.cn.teltero.widget.dialog.PrivacyDialog;
import com.tencent.bugly.Bugly;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements LoginContract.View, TextWatcher, Runnable {
    private TextView mTvGetCode;
    private TextView mTvLogin;
    private ImageView mIvDelete;
    private EditText mEtCode;
    private CheckBox mCbTips;
    private EditText mEtPhone;
    /**
     * Created afresh by each finishSendSms call and stopped either when the countdown reaches 60
     * or in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Seconds elapsed in the current SMS countdown; run() resets it to 0 when it reaches 60.
     */
    private int timeCount = 0;
    private String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE
    };
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the status is already set when the base class runs its
        // own onCreate work.
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        mTvLogin = findViewById(R.id.tv_login);
        mEtPhone = findViewById(R.id.et_num);
        mEtCode = findViewById(R.id.et_code);
        mIvDelete = findViewById(R.id.iv_delete);
        mIvDelete.setOnClickListener(view -> {
            mEtPhone.setText("");
            mIvDelete.setVisibility(View.INVISIBLE);
        });
        findViewById(R.id.tv_register).setOnClickListener(view -> registerNum());
        findViewById(R.id.tv_forget_pwd).setOnClickListener(view -> toForgetPwd());
        mEtPhone.addTextChangedListener(this);
        mTvLogin.setOnClickListener(view -> doLogin());
        loadingDialog = new LoadingDialog(this);
        initTips();
        // The loading dialog stays up while the presenter checks for a stored login; when
        // checkLogin returns true, it is closed later by finishLogin or error.
        showLoadingDialog();

        if (!mPresenter.checkLogin()) {
            dismissDialog();
            showFirstDialog();
        }
    }

    private void requestNeedPermission() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void showFirstDialog() {
        // Defaults to true, so the privacy dialog appears whenever no value has been saved under
        // this key.
        boolean isShowPrivacy = SharedPreferencesUtils.getInstance().getBoolean("is_privacy_protocol", true);
        if (isShowPrivacy) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this, new PrivacyDialog.OnPrivacyDialogClickListener() {
                @Override
                public void onNext() {
                    requestNeedPermission();
                }
            });
            // Not cancelable, so the user can only leave it through the dialog's own buttons, and
            // onNext is the only path here that initialises Bugly.
            privacyDialog.setCancelable(false);
            privacyDialog.show();
        }
    }

    private void toForgetPwd() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    private void registerNum() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private void initTips() {
        mCbTips = findViewById(R.id.cb_login_tip);
        TextView mTvTips = findViewById(R.id.tv_login_tip);
        // Character offsets into this 22-character sentence: 13 to 17 covers 用户协议 (user agreement)
        // and 18 to 22 covers 隐私条款 (privacy terms), so changing the wording means recomputing
        // every span range below.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "登录或注册即代表阅读并同意用户协议与隐私条款");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                // Index 1 opens the user agreement; the privacy-terms span below passes 0.
                intent.putExtra("sign_index", 1);
                LoginActivity.this.startActivity(intent);
            }
        }, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("sign_index", 0);
                LoginActivity.this.startActivity(intent);
            }
        }, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A URLSpan is laid over each clickable range only to restyle the text without an
        // underline; clicks are handled by the ClickableSpan registered first on the same range.
        spannableStringBuilder.setSpan(new URLSpan(spannableStringBuilder.toString()) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        }, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new URLSpan(spannableStringBuilder.toString()) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        }, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService == null)
            return;
        // shutdownNow cancels the pending countdown tick so run() no longer touches views after
        // the activity is gone.
        scheduledExecutorService.shutdownNow();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Validation stops at the first failure in this order: empty phone, empty password, then the
     * unchecked agreement box, each showing its own toast.
     */
    private void doLogin() {
        String num = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(num)) {
            XToast.normal(getString(R.string.login_please_input_num));
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            XToast.normal("请输入密码");
            return;
        }
        if (!mCbTips.isChecked()) {
            XToast.normal("请同意下方用户条款与用户协议");
            return;
        }
        doLoginAfterPermission();

    }

    private void doLoginAfterPermission() {
        String num = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        showLoadingDialog();
        // Only the MD5 digest of the entered password reaches the presenter; the first argument is
        // passed as null.
        mPresenter.doLogin(null, num,
                XEncryptUtils.MD5(code));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the phone field holds text; clearing the field
        // through that button hides it again.
        if (s == null || s.length() == 0) {
            mIvDelete.setVisibility(View.INVISIBLE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void run() {
        // Runs on the UI thread because the scheduler calls this from its own worker thread.
        // Example: the first tick fires at once with timeCount 1 and shows "59s"; on the 60th tick
        // the label returns to the get-code text, the count resets and the executor stops.
        runOnUiThread(() -> {
            timeCount++;
            mTvGetCode.setText(String.format("%ds", 60 - timeCount));
            if (timeCount >= 60) {
                mTvGetCode.setText(R.string.login_get_code);
                timeCount = 0;
                scheduledExecutorService.shutdownNow();
            }
        });
    }

    @Override
    public void finishLogin() {
        dismissDialog();
        XToast.normal("登录成功");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void autoLogin() {
        showLoadingDialog();
        // Sends the stored user's phone and password as they are, without the MD5 step that
        // doLogin applies to typed input.
        mPresenter.doLogin(null, AppInfo.getUser().getPhone(), AppInfo.getUser().getPassword());
    }

    @Override
    public void finishSendSms() {
        dismissDialog();
        XToast.normal("验证码已发送");
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The initial delay of 0 makes the first tick immediate, and each later tick comes one
        // second after the previous one finishes.
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, 1, TimeUnit.SECONDS);

    }

    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void logOutSuccess() {

    }
}
