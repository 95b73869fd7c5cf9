/*
 * Resets the account password with an SMS code. getCode asks RegisterPresenter to send the code.
 * On sendSmsSuccess, a single-thread scheduler calls this activity's run once a second to drive a
 * 60-second countdown on the code button, and getCode ignores taps while it runs. changePwd checks
 * the form and sends the phone number, the MD5 of the new password and the code; changeSuccess
 * then closes the screen.
 */
package com.cn.teltero.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.RegisterContract;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.presenter.RegisterPresenter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.cn.teltero.utils.xframe.widget.XToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, Runnable {
	private EditText et_content;
	private EditText et_content_code;
	private TextView tv_get_code;
	private EditText et_new_pwd;
	private EditText et_sure_pwd;

	@Override
	protected void initPresenter() {
		mPresenter = new RegisterPresenter();
	}

	@Override
	protected void initView() {
		initTitle();
		tv_get_code = findViewById(R.id.tv_get_code);
		et_content = findViewById(R.id.et_content);
		et_content_code = findViewById(R.id.et_content_code);
		et_new_pwd = findViewById(R.id.et_new_pwd);
		et_sure_pwd = findViewById(R.id.et_sure_pwd);
		tv_get_code.setOnClickListener(v -> getCode());
	}

	private void initTitle() {
		ImageView iv_back = findViewById(R.id.iv_back);
		TextView tv_top_title = findViewById(R.id.tv_top_title);
		tv_top_title.setText(R.string.login_forget_pwd);
		iv_back.setImageResource(R.mipmap.head_back_black);
		iv_back.setOnClickListener(v -> finish());
	}

	private void getCode() {
		String num = et_content.getText().toString();
		if( TextUtils.isEmpty(num) ){
			XToast.normal(getResources().getString(R.string.login_please_input_num));
			return;
		}
		// Non-zero only during a countdown, so no second code can be requested until the count
		// reaches 60 and resets.
		if( timeCount > 0 ){
			return;
		}
		showLoadingDialog();
		mPresenter.sendSms(num);
	}

	/**
	 * Ticks elapsed in the current countdown; it is changed only on the UI thread, inside run.
	 */
	private int timeCount = 0;
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	public void run() {
		// run executes on the scheduler thread, so the view update is posted to the UI thread.
		// Count 1 shows 59s and count 59 shows 1s. Count 60 restores the label, resets to 0 and
		// stops the scheduler.
		runOnUiThread(() -> {
			tv_get_code.setText(String.format("%ds", 60 - (++timeCount)));
			if( timeCount >= 60 ){
				tv_get_code.setText(R.string.login_get_code);
				timeCount = 0;
				scheduledExecutorService.shutdownNow();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if( scheduledExecutorService == null ){
			return;
		}
		// Stops the ticks so that run posts no updates after the activity is gone.
		scheduledExecutorService.shutdownNow();
	}

	@Override
	protected int getLayoutId() { return R.layout.activity_forget_pwd; }

	/**
	 * These contract callbacks have no role on this screen and are left empty.
	 */
	@Override
	public void onCurrentDownloadBean(SelectPhotoBean photoBean) {

	}

	@Override
	public void onSatrtDownloadBean(SelectPhotoBean photoBean) {

	}

	@Override
	public void error(ApiException e) {
		dismissDialog();
		XToast.normal(e.message);
	}

	@Override
	public void getAgreementSuccess() {

	}

	@Override
	public void registerSuccess() {

	}

	@Override
	public void sendSmsSuccess() {
		dismissDialog();
		XToast.normal("验证码已发送！");
		//开始计时
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// Each successful send creates a new scheduler. The zero initial delay makes the first
		// tick immediate, which blocks a repeat request at once.
		scheduledExecutorService.scheduleWithFixedDelay(this,0,1, TimeUnit.SECONDS);
	}

	@Override
	public void changeSuccess() {
		dismissDialog();
		XToast.normal("操作成功！");
		finish();
	}

	public void changePwd(View view) {
		String num = et_content.getText().toString();
		if( TextUtils.isEmpty(num) ){
			XToast.normal("请输入手机号");
			return;
		}
		String code = et_content_code.getText().toString();
		if( TextUtils.isEmpty(code) ){
			XToast.normal("请输入验证码");
			return;
		}
		String newPwd = et_new_pwd.getText().toString();
		if( TextUtils.isEmpty(newPwd) ){
			XToast.normal("请输入密码");
			return;
		}
		String surePwd = et_sure_pwd.getText().toString();
		if( TextUtils.isEmpty(surePwd) ){
			XToast.normal("请输入确认密码");
			return;
		}
		// Both entries must match exactly. Only the MD5 of the new password is sent, never the
		// plain text.
		if( !newPwd.equals(surePwd) ){
			XToast.normal("两次输入的密码不一致，请重新输入");
			return;
		}
		showLoadingDialog();
		mPresenter.changePwd(num, XEncryptUtils.MD5(newPwd), code);
	}
}
