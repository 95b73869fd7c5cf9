/*
 * Shows a paged list of study materials fetched through the presenter, with pull-to-refresh and
 * load-more, and opens a tapped item as a PDF, a video or a generic file. initView wires the
 * refresh layout and adapter, then requests page 1 behind a loading dialog. The presenter answers
 * through loadList or error, and both close the refresh and load-more indicators. The page field
 * is shared by every path: onRefresh resets it to 1, onLoadMore raises it before requesting, and
 * error lowers it again after a failed load-more.
 */
package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.StudyResContract;
import com.cn.teltero.model.bean.Avideo;
import com.cn.teltero.model.bean.StudyResBean;
import com.cn.teltero.presenter.StudyResPresenter;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.ui.adapter.StudyResAdapter;
import com.cn.teltero.utils.OpenFileUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.refresh.ClassicsFooter;
import com.cn.teltero.widget.refresh.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习资料
 */
public class StudyResActivity extends BaseActivity<StudyResPresenter> implements StudyResContract.View, OnRefreshLoadMoreListener {

    private RecyclerView mRc;
    private StudyResAdapter studyResAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the page last requested; loadList reads it to decide between replacing and
     * appending, so it must be set before each getList call.
     */
    private int page = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new StudyResPresenter();
    }

    @Override
    protected void initView() {
        initTitle();
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRc = findViewById(R.id.recyleview);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        studyResAdapter = new StudyResAdapter(R.layout.item_list_study_res);
        mRc.setAdapter(studyResAdapter);
        studyResAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StudyResBean studyResBean = studyResAdapter.getItem(position);
                // Lock is judged from the user's engineer level and online and offline test marks,
                // and it is checked before the URL, so a locked item with no URL still reports
                // insufficient permission.
                if(studyResBean.isLock(AppInfo.getUser().getEngineerLevel(),AppInfo.getUser().getTestMarkOnline(),AppInfo.getUser().getTestMarkOffline())){
                    XToast.normal("权限不足！");
                    return;
                }
                String studyUrl = studyResBean.getStudyUrl();
                if(TextUtils.isEmpty(studyUrl)){
                    XToast.normal("资料不存在！");
                    return;
                }
                int studyType = studyResBean.getStudyType();
                // The ".pdf" suffix wins over the type, so a PDF URL with type 1 still opens in
                // the PDF viewer; type 2 opens there even without the suffix.
                if(studyUrl.endsWith(".pdf")||studyType==2){
                    Intent intent = new Intent();
                    intent.setClass(StudyResActivity.this, ScanPdfActivity.class);
                    intent.putExtra("sign_data", studyUrl);
                    startActivity(intent);
                }else if(studyType==1){
                    // The video viewer takes a list of Avideo under "sign_data", so the single URL
                    // is wrapped in a one-element list.
                    ArrayList<Avideo> list=new ArrayList<>();
                    Avideo avideo=new Avideo();
                    avideo.setVideo(studyUrl);
                    list.add(avideo);
                    Intent intent = new Intent(StudyResActivity.this, ShowVideoImgActivity.class);
                    intent.putExtra("sign_data", list);
                    startActivity(intent);
                }else {
                    // Any other type with a non-PDF URL is handed to OpenFileUtil.
                    OpenFileUtil.openFile(studyUrl);
                }

            }
        });
        // The dialog shown here is dismissed by loadList or error.
        showLoadingDialog();
        mPresenter.getList(page);
    }

    private void initTitle() {
        View viewById = findViewById(R.id.rl_title);
        viewById.setBackgroundColor(Color.WHITE);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("学习资料");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> StudyResActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_recyclerview;
    }

    @Override
    public void error(ApiException error) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the increment made in onLoadMore so the next load-more retries the same page;
        // page 1 is never lowered.
        if(page>1){
            page--;
        }
        dismissDialog();
        XToast.normal(error.message);
    }

    @Override
    public void loadList(List<StudyResBean> data) {
        dismissDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Assumes 10 items per page against the presenter's total count; for a count of 25, page 2
        // gives 20 and keeps load-more on, while page 3 gives 30 and ends it.
        if(page*10>mPresenter.getCount()){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Null data keeps the current items but still leaves the indicators closed.
        if(data==null){
            return;
        }
        // Page 1 replaces the whole list, as after a refresh; later pages append.
        if(page==1){
            studyResAdapter.setNewInstance(data);
        }else {
            studyResAdapter.addData(data);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; error lowers it back if the load fails.
        page++;
        mPresenter.getList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getList(page);
    }
}
