/*
 * Shows the wallet: the balance that can be cashed out and the total revenue. initView fetches
 * them through the presenter, onRestart fetches them again, and the presenter delivers them to
 * loadCashMoney or error, which both close the loading dialog. Three click handlers open the
 * cash-out, revenue detail and cash-out history screens. The cash-out screen gets the presenter's
 * cash-out amount under the extra key sign_data.
 */
package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.MyMoneyBagContract;
import com.cn.teltero.model.bean.CashMoney;
import com.cn.teltero.presenter.MyMoneyBagPresenter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;

/**
 * <p> 我的钱包</p>
 * Shows the balance that can be cashed out and the total revenue (app/getCashMoney), and leads to
 * the cash-out, revenue detail and cash-out history screens.
 */
public class MyMoneyBagActivity extends BaseActivity<MyMoneyBagPresenter> implements MyMoneyBagContract.View {
	private TextView tv_money;
	private TextView tv_money_all;

	@Override
	protected void initPresenter() {
		mPresenter = new MyMoneyBagPresenter();
	}

	@Override
	protected void initView() {
		initTitle();
		tv_money = findViewById(R.id.tv_money);
		tv_money_all = findViewById(R.id.tv_money_all);
		showLoadingDialog();
		mPresenter.getCashMoney();
	}

	private void initTitle() {
		findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);
		ImageView iv_back = findViewById(R.id.iv_back);
		TextView tv_top_title = findViewById(R.id.tv_top_title);
		tv_top_title.setText("我的钱包");
		iv_back.setImageResource(R.mipmap.head_back_black);
		iv_back.setOnClickListener(v -> finish());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from a cash-out: the balance has changed on the server.
		if (mPresenter != null)
			mPresenter.getCashMoney();
	}

	/**
	 * 提现
	 */
	public void toCashOut(View view) {
		Intent intent = new Intent(this, CashoutActivity.class);
		// The amount is read from the presenter at the moment of the tap.
		intent.putExtra("sign_data", mPresenter.getCashOutMoney());
		startActivity(intent);
	}

	/**
	 * 收益明细
	 */
	public void toMoneyDetail(View view) {
		startActivity(new Intent(this, MoneyDetailActivity.class));
	}

	/**
	 * 提现记录
	 */
	public void toMoneyHistory(View view) {
		startActivity(new Intent(this, MoneyHistoryActivity.class));
	}

	@Override
	protected int getLayoutId() { return R.layout.activity_my_money_bag; }

	@Override
	public void error(ApiException e) {
		dismissDialog();
		XToast.normal(e.message);
	}

	@Override
	public void loadCashMoney(CashMoney cashMoney) {
		dismissDialog();
		// The balance is shown bare, while the total line below gets a label and the 元 unit.
		tv_money.setText(String.valueOf(cashMoney.getMoneyOut()));
		tv_money_all.setText("累计收益：" + cashMoney.getMoneyAll() + "元");
	}
}
