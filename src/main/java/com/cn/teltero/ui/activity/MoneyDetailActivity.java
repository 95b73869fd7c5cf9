/*
 * initView sets up the refreshable list and asks for page 1; every request goes through getList
 * with the current page and filters, and the presenter answers with loadList or error. The filter
 * pickers store the choice and call reload. Pull-to-refresh restarts at page 1 without the loading
 * dialog, and load-more advances the page, which error takes back. loadList reads the order count
 * and total revenue from the presenter and uses the count to decide whether another page exists.
 */
package com.cn.teltero.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.MoneyDetailContract;
import com.cn.teltero.model.bean.MoneyDetailBean;
import com.cn.teltero.presenter.MoneyDetailPresenter;
import com.cn.teltero.ui.adapter.MoneyDetailAdapter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.refresh.ClassicsFooter;
import com.cn.teltero.widget.refresh.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 收益明细: the revenue of each finished order (app/getMoneyDetailList), filtered by the finish
 * date range, the check mode and the guarantee type, 10 per page.
 */
public class MoneyDetailActivity extends BaseActivity<MoneyDetailPresenter> implements MoneyDetailContract.View, OnRefreshLoadMoreListener {
    /**
     * Passed to showDatePickView and returned as identifying in onDateComplete; any value other
     * than DATE_BEGIN is taken as the end date.
     */
    private static final int DATE_BEGIN = 1;
    private static final int DATE_END = 2;

    private SmartRefreshLayout mRefreshLayout;
    private MoneyDetailAdapter moneyDetailAdapter;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private TextView tv_check_mode;
    private TextView tv_insure_type;
    private TextView tv_count;
    private TextView tv_count_money;
    /**
     * Page number is 1-based, as in StudyResActivity.
     */
    private int page = 1;
    /**
     * Days as "yyyy-MM-dd"; empty means no bound. HttpClient widens them to whole days.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Index in R.array.money_check_mode / R.array.money_insure_type; 0 is "all", otherwise the
     * code the orders use (checkMode 1-4, insureType 1-3).
     */
    private int checkMode;
    private int insureType;

    @Override
    protected void initPresenter() {
        mPresenter = new MoneyDetailPresenter();
    }

    @Override
    protected void initView() {
        initTitle();
        tv_begin_time = findViewById(R.id.tv_begin_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_check_mode = findViewById(R.id.tv_check_mode);
        tv_insure_type = findViewById(R.id.tv_insure_type);
        tv_count = findViewById(R.id.tv_count);
        tv_count_money = findViewById(R.id.tv_count_money);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView mRc = findViewById(R.id.recyleview);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        moneyDetailAdapter = new MoneyDetailAdapter(R.layout.item_list_money_detail);
        mRc.setAdapter(moneyDetailAdapter);
        // The dialog is closed in loadList or in error, whichever answers.
        showLoadingDialog();
        getList();
    }

    private void initTitle() {
        findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText("收益明细");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> finish());
    }

    private void getList() {
        mPresenter.getList(page, beginTime, endTime, checkMode, insureType);
    }

    /**
     * Any filter change starts again from page 1.
     */
    private void reload() {
        // Reset before getList, which reads the field when it builds the request.
        page = 1;
        showLoadingDialog();
        getList();
    }

    public void selectBeginTime(View view) {
        showDatePickView(DATE_BEGIN);
    }

    public void selectEndTime(View view) {
        showDatePickView(DATE_END);
    }

    @Override
    protected void onDateComplete(Date date, int identifying) {
        // The day is not checked against the other bound, so a begin date after the end date is
        // sent as chosen.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (identifying == DATE_BEGIN) {
            beginTime = day;
            tv_begin_time.setText(day);
        } else {
            endTime = day;
            tv_end_time.setText(day);
        }
        reload();
    }

    public void selectCheckMode(View view) {
        String[] items = getResources().getStringArray(R.array.money_check_mode);
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            // The picked row index is stored directly, so the first row clears the filter and the
            // other rows must stay in the order of the codes.
            checkMode = which;
            tv_check_mode.setText(items[which]);
            reload();
        }).show();
    }

    public void selectInsureType(View view) {
        String[] items = getResources().getStringArray(R.array.money_insure_type);
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            insureType = which;
            tv_insure_type.setText(items[which]);
            reload();
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    public void loadList(List<MoneyDetailBean> list) {
        dismissDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The totals come from the presenter rather than from list, so they cover all pages, not
        // just the rows shown.
        tv_count.setText("订单数：" + mPresenter.getCount());
        tv_count_money.setText("总收益：" + mPresenter.getCountMoney() + "元");
        // Cleared first so that a refresh or a new filter turns load-more back on.
        mRefreshLayout.setNoMoreData(false);
        // With 25 orders, page 1 shows 10 and leaves load-more on, while page 3 reaches 30 >= 25
        // and ends it; with 0 orders, page 1 ends it at once. The 10 must match the page size of
        // the request.
        if (page * 10 >= mPresenter.getCount()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the rows, so a refresh or a filter change drops the old ones; a later
        // page appends, and a null later page adds nothing.
        if (page == 1) {
            moneyDetailAdapter.setNewInstance(list);
        } else if (list != null) {
            moneyDetailAdapter.addData(list);
        }
    }

    @Override
    public void error(ApiException e) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissDialog();
        // onLoadMore raised the page before asking, so stepping back makes the next load-more ask
        // for the same page again; on page 1 the rows already shown stay.
        if (page > 1) {
            page--;
        }
        XToast.normal(e.message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No loading dialog here: the refresh header already shows progress, and loadList or error
        // closes it.
        page = 1;
        getList();
    }
}
