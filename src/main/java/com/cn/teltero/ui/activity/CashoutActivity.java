/*
 * Withdraws the balance passed in by the caller, either to WeChat or to a bank card, through
 * CashOutPresenter. Both paths build a CtpCash with the full amount and the user's engineer id,
 * show a loading dialog and call mPresenter.cashOut; cashOutSuccess or error then closes that
 * dialog. The WeChat path needs an openId: if there is none, it starts a WeChat login and sets
 * isDoingCashWx, and onResume sends the request once an openId is present. The bank path fills a
 * bottom-sheet form, optionally with the card details saved from the last bank withdrawal, which
 * are stored per engineer in shared preferences.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.CashOutContract;
import com.cn.teltero.model.bean.check.api.CtpCash;
import com.cn.teltero.presenter.CashOutPresenter;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.WeChatUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.BottomDialog;
import com.cn.teltero.widget.dialog.TipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 提现界面</p>
 */
public class CashoutActivity extends BaseActivity<CashOutPresenter> implements CashOutContract.View {
	/**
	 * Bank form sheet, kept in a field so cashOutSuccess can close it after the request succeeds.
	 */
	private BottomDialog bottomDialog;
	/**
	 * The whole amount is sent in every request; nothing on this screen edits it.
	 */
	private double cashOutMoney;
	/**
	 * True only while a WeChat login started by cashOutWechat is pending; onResume reads it to
	 * send the deferred request.
	 */
	private boolean isDoingCashWx;

	@Override
	protected void initPresenter() {
		mPresenter = new CashOutPresenter();
	}

	@Override
	protected void initView() {
		// A missing extra yields 0, which both cash-out handlers reject with a no-balance toast. A
		// value of 12.5 is shown as 可提现金额：12.5元.
		cashOutMoney = getIntent().getDoubleExtra("sign_data", 0);
		initTitle();
		TextView tv_cash_out = findViewById(R.id.tv_cash_out);
		tv_cash_out.setText("可提现金额：" + cashOutMoney + "元");
	}

	private void initTitle() {
		findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);
		ImageView iv_back = findViewById(R.id.iv_back);
		TextView tv_top_title = findViewById(R.id.tv_top_title);
		tv_top_title.setText("提现");
		iv_back.setImageResource(R.mipmap.head_back_black);
		iv_back.setOnClickListener(v -> finish());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the WeChat login resumes this activity, and the request goes out only if
		// that login set an openId. If the login gave none, the flag stays set, so a later resume
		// that finds an openId still sends it.
		if( isDoingCashWx && !TextUtils.isEmpty(AppInfo.getUser().getOpenId()) ){
			doWxCashOut();
		}
	}

	/**
	 * 展示添加银行卡的对话框
	 */
	private void showAddbankDialog(JSONObject bankInfo) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_bank, null);
		EditText et_bank_name = view.findViewById(R.id.et_bank_name);
		EditText et_bank_num = view.findViewById(R.id.et_bank_num);
		EditText et_bank_user_name = view.findViewById(R.id.et_bank_user_name);
		EditText et_bank_phone = view.findViewById(R.id.et_bank_phone);
		// getString throws on a missing key, so fields before that key stay filled and the rest
		// stay empty.
		if( bankInfo != null ){
			try {
				et_bank_name.setText(bankInfo.getString("bankName"));
				et_bank_num.setText(bankInfo.getString("bankNum"));
				et_bank_user_name.setText(bankInfo.getString("bankUserName"));
				et_bank_phone.setText(bankInfo.getString("cashPhone"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		bottomDialog = new BottomDialog(this, view, new int[]{R.id.tv_sure, R.id.tv_cancel});
		bottomDialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
			@Override
			public void onBottomItemClick(BottomDialog dialog, View v) {
				switch (v.getId()){
					case R.id.tv_cancel:
						bottomDialog.dismiss();
						break;
					case R.id.tv_sure:
						//校验数据
						String bankName = et_bank_name.getText().toString();
						// Checks run in form order, and each empty field stops with a toast while
						// the sheet stays open.
						if( TextUtils.isEmpty(bankName) ){
							XToast.normal("请输入开户行");
							return;
						}
						String bankNum = et_bank_num.getText().toString();
						if( TextUtils.isEmpty(bankNum) ){
							XToast.normal("请输入银行卡号");
							return;
						}
						String bankUserName = et_bank_user_name.getText().toString();
						if( TextUtils.isEmpty(bankUserName) ){
							XToast.normal("请输入账户名");
							return;
						}
						String cashPhone = et_bank_phone.getText().toString();
						if( TextUtils.isEmpty(cashPhone) ){
							XToast.normal("请输入电话号码");
							return;
						}
						showLoadingDialog();
						//保存数据
						saveBankInfo(bankName, bankNum, bankUserName, cashPhone);
						CtpCash cash = new CtpCash();
						cash.setAccountNumber(bankNum);
						cash.setAccountName(bankUserName);
						cash.setAccountBankName(bankName);
						cash.setCashPhone(cashPhone);
						cash.setCashNumber(cashOutMoney);
						cash.setEngineerId(AppInfo.getUser().getEngineerId());
						cash.setCashType(1);//提现到银行卡
						mPresenter.cashOut(cash);
						break;
				}
			}
		});
		bottomDialog.show();
	}

	/**
	 * 保存最后一次提现所写的银行卡号信息
	 */
	private void saveBankInfo(String bankName, String bankNum, String bankUserName, String cashPhone) {
		try {
			JSONObject object = new JSONObject();
			object.put("bankName",bankName);
			object.put("bankNum",bankNum);
			object.put("bankUserName",bankUserName);
			object.put("cashPhone",cashPhone);
			// The key is per engineer: an id of 42 gives sp_bank_info42, the same key that
			// cashOutBank reads.
			SharedPreferencesUtils.ContentValue value = new SharedPreferencesUtils.ContentValue("sp_bank_info" + AppInfo.getUser().getEngineerId(), object.toString());
			SharedPreferencesUtils.getInstance().putValues(value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提现到微信
	 */
	public void cashOutWechat(View view) {
		if( cashOutMoney <= 0 ){
			XToast.normal("暂无可提现余额");
			return;
		}
		if( TextUtils.isEmpty(AppInfo.getUser().getOpenId()) ){
			// Set before the login so that onResume can continue the withdrawal once the openId
			// arrives.
			isDoingCashWx = true;
			WeChatUtil.instance(getApplicationContext()).loginWechat();
		}else{
			doWxCashOut();
		}
	}

	/**
	 * 进行微信提现
	 */
	private void doWxCashOut(){
		// Cleared first so that a later onResume does not send a second request.
		isDoingCashWx = false;
		showLoadingDialog();
		CtpCash cash = new CtpCash();
		cash.setCashNumber(cashOutMoney);
		cash.setEngineerId(AppInfo.getUser().getEngineerId());
		cash.setCashType(0);//提现到微信
		mPresenter.cashOut(cash);
	}

	/**
	 * 提现到银行卡
	 */
	public void cashOutBank(View view) {
		// Choosing the bank path cancels any pending WeChat withdrawal, so finishing that login
		// later sends nothing.
		isDoingCashWx = false;
		//展示添加银行卡的界面
		if( cashOutMoney <= 0 ){
			XToast.normal("暂无可提现余额");
			return;
		}
		try {
			String string = SharedPreferencesUtils.getInstance().getString("sp_bank_info" + AppInfo.getUser().getEngineerId());
			// With saved details, the user is asked whether to reuse them, and cancel opens a
			// blank form. If the stored text fails to parse, the catch only logs it and no form
			// opens.
			if( !TextUtils.isEmpty(string) ){
				JSONObject jsonObject = new JSONObject(string);
				TipsDialog tipsDialog = new TipsDialog(this);
				tipsDialog.setMsg("是否使用上一次提现的银行卡信息？").setOnClickListener(new TipsDialog.OnClickListener() {
					@Override
					public void onCancel() {
						showAddbankDialog(null);
					}

					@Override
					public void onSure() {
						showAddbankDialog(jsonObject);
					}
				});
				tipsDialog.show();
			}else{
				showAddbankDialog(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void error(ApiException e) {
		dismissDialog();
		XToast.normal(e.message);
	}

	@Override
	public void cashOutSuccess() {
		// Null when only the WeChat path was used, since only the bank path creates the sheet.
		if( bottomDialog != null ){
			bottomDialog.dismiss();
		}
		dismissDialog();
		XToast.normal("提现申请成功！");
	}

	@Override
	protected int getLayoutId() { return R.layout.activity_cashout; }
}
