/*
 * Guards the wallet screen with the wallet password. verPwd sends the MD5 of the typed password to
 * MoneyBagPwdPresenter. On verSuccess, the activity sets AppInfo.hasInputMoneyPwd, opens
 * MyMoneyBagActivity and finishes. toSetPwd opens SetMoneyBagPwdActivity instead, and a RESULT_OK
 * return for its request code counts as verified without checking the password.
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

/**
 * <p> 输入钱包密码的界面</p>
 */
public class InputMoneyBagPwdActivity extends BaseActivity<MoneyBagPwdPresenter> implements MoneyBagPwdContract.View {
	private EditText et_new_pwd;

	@Override
	protected void initPresenter() {
		mPresenter = new MoneyBagPwdPresenter();
	}

	@Override
	protected void initView() {
		initTitle();
		et_new_pwd = findViewById(R.id.et_new_pwd);
	}

	private void initTitle() {
		ImageView iv_back = findViewById(R.id.iv_back);
		TextView tv_top_title = findViewById(R.id.tv_top_title);
		tv_top_title.setText("验证钱包密码");
		iv_back.setImageResource(R.mipmap.head_back_black);
		iv_back.setOnClickListener(v -> finish());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed password setup leaves this screen open so the user can still enter
		// a password.
		if( resultCode != RESULT_OK ){
			return;
		}
		// 10120 matches the request code passed in toSetPwd.
		if( requestCode == 10120 ){
			//设置成功
			verSuccess();
		}
	}

	public void toSetPwd(View view) {
		Intent intent = new Intent(this, SetMoneyBagPwdActivity.class);
		startActivityForResult(intent, 10120);
	}

	public void verPwd(View view) {
		String newPwd = et_new_pwd.getText().toString();
		// Empty input is rejected on the device, and no request is sent.
		if( TextUtils.isEmpty(newPwd) ){
			XToast.normal("请输入密码");
			return;
		}
		showLoadingDialog();
		//开始验证密码
		mPresenter.verPwd(XEncryptUtils.MD5(newPwd));
	}

	@Override
	protected int getLayoutId() { return R.layout.activity_input_money_pwd; }

	@Override
	public void error(ApiException e) {
		dismissDialog();
		XToast.normal(e.message);
	}

	@Override
	public void sendSmsSuccess() {}

	@Override
	public void setSuccess() {}

	/**
	 * Also reached from onActivityResult, where no loading dialog was shown beforehand.
	 */
	@Override
	public void verSuccess() {
		dismissDialog();
		AppInfo.hasInputMoneyPwd = true;
		//跳转到我的钱包
		startActivity(new Intent(this, MyMoneyBagActivity.class));
		finish();
	}
}
