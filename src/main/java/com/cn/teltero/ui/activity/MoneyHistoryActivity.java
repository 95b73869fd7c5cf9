/*
 * Shows the cash-out records of one month in a list with pull-to-refresh and paging. initView
 * builds the list and asks the presenter for page 1 of the current month. Picking a month, pulling
 * down or pulling up changes the shared page and month fields and asks again. The presenter
 * answers through loadList or error, and both stop the loading dialog and both refresh indicators.
 * page must be set before getList is called, because loadList reads it to decide between replacing
 * and appending rows.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.MoneyHistoryContract;
import com.cn.teltero.model.bean.MoneyHistoryBean;
import com.cn.teltero.presenter.MoneyHistoryPresenter;
import com.cn.teltero.ui.adapter.MoneyHistoryAdapter;
import com.cn.teltero.utils.DateFormatUtils;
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
 * 提现记录: the cash-outs of one month (app/getCashOutList), 10 per page. Opens on the current
 * month.
 */
public class MoneyHistoryActivity extends BaseActivity<MoneyHistoryPresenter> implements MoneyHistoryContract.View, OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private MoneyHistoryAdapter moneyHistoryAdapter;
    private TextView tv_month;
    private TextView tv_count;
    private TextView tv_count_money;
    /**
     * Page number is 1-based, as in StudyResActivity.
     */
    private int page = 1;
    /**
     * The month asked for, as "yyyy-MM".
     */
    private String month;

    @Override
    protected void initPresenter() {
        mPresenter = new MoneyHistoryPresenter();
    }

    @Override
    protected void initView() {
        initTitle();
        tv_month = findViewById(R.id.tv_month);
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
        moneyHistoryAdapter = new MoneyHistoryAdapter(R.layout.item_list_money_history);
        mRc.setAdapter(moneyHistoryAdapter);
        // The current month opens the screen in the same yyyy-MM form that onDateComplete
        // produces, so getList always gets one format.
        month = DateFormatUtils.getCurrentStr("yyyy-MM");
        tv_month.setText(month);
        showLoadingDialog();
        mPresenter.getList(page, month);
    }

    private void initTitle() {
        findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText("提现记录");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> finish());
    }

    public void selectMonth(View view) {
        // Year and month only.
        showDatePickView(0, new boolean[]{true, true, false, false, false, false});
    }

    @Override
    protected void onDateComplete(Date date, int identifying) {
        // identifying is not checked. A new month restarts at page 1 so that loadList replaces the
        // old month's rows instead of appending to them.
        month = new SimpleDateFormat("yyyy-MM").format(date);
        tv_month.setText(month);
        page = 1;
        showLoadingDialog();
        mPresenter.getList(page, month);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_history;
    }

    @Override
    public void loadList(List<MoneyHistoryBean> list) {
        dismissDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // getCount is treated as the month's total number of records, not the size of this page,
        // because the paging test below relies on it.
        tv_count.setText("提现次数：" + mPresenter.getCount());
        tv_count_money.setText("提现总额：" + mPresenter.getCountMoney() + "元");
        // Cleared first so that a refresh or another month turns load-more back on.
        mRefreshLayout.setNoMoreData(false);
        // Pages hold 10 records. For example, on page 2 with a count of 17, 20 >= 17, so load-more
        // is turned off. With a count of 25 it stays on for page 3.
        if (page * 10 >= mPresenter.getCount()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the rows, so a refresh or a new month drops what was shown. Later pages
        // append, and a null page is skipped.
        if (page == 1) {
            moneyHistoryAdapter.setNewInstance(list);
        } else if (list != null) {
            moneyHistoryAdapter.addData(list);
        }
    }

    @Override
    public void error(ApiException e) {
        // This steps back the page that onLoadMore advanced, so the next pull asks for the same
        // page again. Page 1 is left as it is.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and error undoes it if the request fails.
        page++;
        mPresenter.getList(page, month);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so loadList replaces the rows and the count line for the
        // same month.
        page = 1;
        mPresenter.getList(page, month);
    }
}
