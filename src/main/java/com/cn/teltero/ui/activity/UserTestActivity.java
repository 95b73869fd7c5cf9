/*
 * Runs an online exam, or shows a past test's answers when the intent passes sign_index 1 with a
 * test id in sign_data. initView picks the mode and asks the presenter for questions. The
 * presenter answers through loadTest, error or submitSuccess, and each of these first dismisses
 * the loading dialog shown before the request. loadTest builds a paging adapter whose next, last
 * and submit callbacks move a swipe-locked ViewPager and send the answered list back to the
 * presenter. Leaving an exam in progress goes through a confirm dialog that warns the attempt is
 * void.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.UserTestContract;
import com.cn.teltero.model.bean.CtpQuestion;
import com.cn.teltero.presenter.UserTestPresenter;
import com.cn.teltero.ui.adapter.UserTestPagerAdapter;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.NoScrollViewPager;
import com.cn.teltero.widget.dialog.TipsDialog;

import java.util.List;

/**
 * 用户在线考试
 */
public class UserTestActivity extends BaseActivity<UserTestPresenter> implements UserTestContract.View {
    /**
     * Page index of the question on screen. Swiping is turned off, so only the adapter's next/last
     * callbacks change it, and each change is pushed to the ViewPager right away.
     */
    private int indexCurrent = 0;
    private NoScrollViewPager viewPager;
    /**
     * -1 means a new exam. A value of 0 or more is the id of a past test to review, as read from
     * the intent in initView.
     */
    private long testId = -1L;
    private TipsDialog tipsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_test;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserTestPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The id is read only when sign_index is 1. Any other launch keeps -1 and so starts a
            // new exam.
            if (getIntent().getIntExtra("sign_index", 0) == 1) {
                testId = getIntent().getLongExtra("sign_data", -1);
            }
        }
        initTitle();

        viewPager = findViewById(R.id.viewpager);
        viewPager.setNoScroll(true);

        // Every presenter reply (loadTest, error, submitSuccess) dismisses this dialog, so a
        // request must not be sent without it.
        showLoadingDialog();
        if (testId >= 0) {
            mPresenter.queryErrorDetail(testId);
        } else {
            mPresenter.queryTestQuestion();
        }
    }

    private void initTitle() {
        View rlTitle = findViewById(R.id.rl_title);
        rlTitle.setBackgroundColor(Color.WHITE);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setText("在线考试");
        ivBack.setImageResource(R.mipmap.head_back_black);
        // The on-screen back arrow always asks for confirmation, whichever mode is active.
        ivBack.setOnClickListener(v -> showFinishDialog());
    }

    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void loadTest(List<CtpQuestion> list) {
        dismissDialog();
        // A null list ends here: no adapter is set, so the pager stays empty apart from the toast.
        if (list == null) {
            XToast.normal("未获取到考题");
            return;
        }
        // The start-of-exam warning appears only in exam mode, not when reviewing a past test.
        if (testId == -1) {
            showTipsDialog();
        }
        UserTestPagerAdapter adapter = new UserTestPagerAdapter(this, list);
        // Test mode is on only for a new exam. A past test is shown in the adapter's other mode.
        adapter.setTestMode(testId == -1);
        adapter.setOnBtnClickListener(new UserTestPagerAdapter.OnBtnClickListener() {
            @Override
            public void next() {
                indexCurrent++;
                viewPager.setCurrentItem(indexCurrent);
            }

            @Override
            public void last() {
                indexCurrent--;
                viewPager.setCurrentItem(indexCurrent);
            }

            @Override
            public void submit() {
                // The adapter's own list is sent, since it holds the answers the user chose.
                List<CtpQuestion> list2 = adapter.getList();
                LogUtils.saveNormalLog(list2.size() + "");
                showLoadingDialog();
                mPresenter.submitTest(list2);
            }
        });
        viewPager.setAdapter(adapter);
    }

    @Override
    public void submitSuccess() {
        dismissDialog();

        // This local dialog hides the field of the same name; the field is kept for the
        // start-of-exam tip only. The lambda below closes this instance before finishing the
        // activity.
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setMsg("提交成功！")
                .setMust(true)
                .setOneButton("关闭").setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                tipsDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        tipsDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back shows the quit dialog only during a new exam. super is never called here, so back
        // alone never closes this screen.
        if (testId == -1) {
            showFinishDialog();
        }
    }

    private void showFinishDialog() {
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setTitle("温馨提醒")
                .setMsg("如果退出当前【在线考试】页面，此次考试作废！")
                .setPositiveTxt("退出");
        tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        tipsDialog.show();
    }

    private void showTipsDialog() {
        // The tip dialog is built once and reused if loadTest runs again.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this);
            tipsDialog.setTitle("温馨提醒")
                    .setMsg("如果中途退出当前【在线考试】页面，此次考试作废！")
                    .setPositiveTxt("开始考试");
        }
        tipsDialog.show();
    }
}
