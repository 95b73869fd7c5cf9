/*
 * Lists the user's exam records, and each row can send an apply request for its test. initView
 * loads the whole list in one request behind a loading dialog, with no paging or refresh. The
 * presenter answers through loadList, applySuccess or error, and each of them dismisses the
 * dialog. A row click goes through the adapter's listener to the presenter with that row's test
 * id.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.TestHistoryContract;
import com.cn.teltero.model.bean.CtpTest;
import com.cn.teltero.presenter.TestHistoryPresenter;
import com.cn.teltero.ui.adapter.TestHistoryAdapter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;

import java.util.List;

public class TestHistoryActivity extends BaseActivity<TestHistoryPresenter> implements TestHistoryContract.View {

    private RecyclerView mRc;
    private TestHistoryAdapter testHistoryAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new TestHistoryPresenter();
    }

    @Override
    protected void initView() {
        initTitle();
        mRc = findViewById(R.id.recyleview);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        testHistoryAdapter = new TestHistoryAdapter(R.layout.item_list_test_history);
        // The listener receives the clicked row's CtpTest; the dialog it shows stays up until
        // applySuccess or error.
        testHistoryAdapter.setListener(new TestHistoryAdapter.OnItemViewClickListener() {
            @Override
            public void clickApply(com.cn.teltero.model.bean.CtpTest data) {
                showLoadingDialog();
                mPresenter.applyAddTest(data.getTestId());
            }
        });
        mRc.setAdapter(testHistoryAdapter);
        showLoadingDialog();
        mPresenter.getList();
    }

    private void initTitle() {
        View viewById = findViewById(R.id.rl_title);
        viewById.setBackgroundColor(Color.WHITE);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("考试记录");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> TestHistoryActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_recyclerview;
    }

    @Override
    public void error(ApiException error) {
        // Serves both the list load and the apply request, so it only closes the dialog and shows
        // the message, leaving the list as it was.
        dismissDialog();
        XToast.normal(error.message);
    }

    @Override
    public void loadList(List<CtpTest> data) {
        dismissDialog();
        // Replaces the whole list on each load.
        testHistoryAdapter.setNewInstance(data);
    }

    @Override
    public void applySuccess() {
        dismissDialog();
        XToast.normal("申请成功！审核中...");
    }
}
