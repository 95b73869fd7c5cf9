package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseFragmentActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.LoginContract;
import com.cn.teltero.contract.MainContract;
import com.cn.teltero.model.bean.CtpVersion;
import com.cn.teltero.presenter.LoginPresenter;
import com.cn.teltero.presenter.MainPresenter;
import com.cn.teltero.ui.fragment.OrderFragment;
import com.cn.teltero.ui.fragment.OrderListFragment;
import com.cn.teltero.utils.DownloadUtils;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.TipsDialog;

/**
 * 首页: the order tabs (OrderFragment) and the entries to the other screens. It checks for a
 * newer app version on start.
 */
public class MainActivity extends BaseFragmentActivity<MainPresenter> implements MainContract.View {
    /**
     * Extra set by protectApp: a screen was brought back after the process had been killed.
     */
    private static final String KEY_HOME_ACTION = "key_home_action";
    private static final int HOME_ACTION_RESTORE = 9;
    private static final String TAG_ORDER = "order";

    private LoginPresenter mLoginPresenter;

    /**
     * Hears the log-out of mLoginPresenter; the rest of the login flow does not happen here.
     */
    private final LoginContract.View mLogOutView = new LoginContract.View() {
        @Override
        public void logOutSuccess() {
            dismissDialog();
            XToast.normal("已退出登录");
            toLogin();
        }

        @Override
        public void error(ApiException e) {
            dismissDialog();
            XToast.normal(e.message);
        }

        @Override
        public void finishLogin() {
        }

        @Override
        public void finishSendSms() {
        }

        @Override
        public void autoLogin() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(KEY_HOME_ACTION, 0) == HOME_ACTION_RESTORE) {
            toLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getIntExtra(KEY_HOME_ACTION, 0) == HOME_ACTION_RESTORE) {
            toLogin();
        }
    }

    /**
     * The process was restored without a login (status -1). Starting this screen again, as the
     * base class does, would land here once more, so the way back is through LoginActivity,
     * which logs the saved user in again.
     */
    @Override
    protected void protectApp() {
        toLogin();
    }

    private void toLogin() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter();
    }

    @Override
    protected void initView() {
        // OrderFragment must be the first fragment of this manager: the order lists look it up
        // as getFragments().get(0). Recreated, the manager brings it back by itself.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_ORDER) == null) {
            manager.beginTransaction().add(R.id.fl_main, new OrderFragment(), TAG_ORDER).commit();
        }
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.attachView(mLogOutView);
        mPresenter.getNewVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request started by a fragment itself carries its index in the upper bits and has
        // been handed to it above.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        // The order lists open the photo picker with this activity, so its result lands here.
        // Only the list of the open tab is attached: it is the one that asked.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showNewVersion(CtpVersion version) {
        if (version == null || compareVersion(version.getVersionName(), AppInfo.versionName) <= 0) {
            return;
        }
        TipsDialog dialog = new TipsDialog(this)
                .setTitle("发现新版本 V" + version.getVersionName())
                .setMsg(version.getVersionContent())
                .setPositiveTxt("立即更新")
                .setNegativeTxt("以后再说");
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                if (TextUtils.isEmpty(version.getVersionUrl())) {
                    XToast.normal("下载地址不存在");
                    return;
                }
                // The application context outlives this screen, which the installer may follow.
                DownloadUtils.downloadBySelf(getApplicationContext(), version.getVersionUrl(),
                        "teltero", version.getVersionContent());
                XToast.normal("正在下载新版本，完成后自动安装");
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Compares dotted version names part by part as numbers: "1.1.10" is newer than "1.1.9", and
     * a missing part counts as 0. Negative, 0 or positive as newVersion is older, the same or
     * newer. A part that is not a number counts as 0; a missing name is never newer.
     */
    private static int compareVersion(String newVersion, String currentVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return -1;
        }
        String[] newParts = newVersion.split("\\.");
        String[] currentParts = TextUtils.isEmpty(currentVersion) ? new String[0] : currentVersion.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, currentParts.length); i++) {
            int newPart = i < newParts.length ? parsePart(newParts[i]) : 0;
            int currentPart = i < currentParts.length ? parsePart(currentParts[i]) : 0;
            if (newPart != currentPart) {
                return newPart > currentPart ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The version check is not worth interrupting the user for; it only leaves a log line.
     */
    @Override
    public void error(ApiException e) {
        LogUtils.saveNormalLog("版本检测失败：" + e.message);
    }

    /**
     * 新增订单（普通订单）
     */
    public void toAddOrder(View view) {
        Intent intent = new Intent(this, AddOrderActivity.class);
        intent.putExtra("sign_index", 0);
        startActivity(intent);
    }

    /**
     * 新增订单（车行订单）
     */
    public void toAddDealerOrder(View view) {
        Intent intent = new Intent(this, AddOrderActivity.class);
        intent.putExtra("sign_index", 1);
        startActivity(intent);
    }

    /**
     * 个人资料
     */
    public void toUserInfo(View view) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    /**
     * 我的钱包: straight in once the wallet password was given in this login, else asked for
     * first, or set first when the user has none yet.
     */
    public void toMoneyBag(View view) {
        Intent intent;
        if (AppInfo.hasInputMoneyPwd) {
            intent = new Intent(this, MyMoneyBagActivity.class);
        } else if (!TextUtils.isEmpty(AppInfo.getUser().getMoneyPassword())) {
            intent = new Intent(this, InputMoneyBagPwdActivity.class);
        } else {
            intent = new Intent(this, SetMoneyBagPwdActivity.class);
            // go on to the wallet once the password is set
            intent.putExtra("sign_data", true);
        }
        startActivity(intent);
    }

    /**
     * 学习资料
     */
    public void toStudyRes(View view) {
        startActivity(new Intent(this, StudyResActivity.class));
    }

    /**
     * 考试记录
     */
    public void toTestHistory(View view) {
        startActivity(new Intent(this, TestHistoryActivity.class));
    }

    /**
     * 关于我们
     */
    public void toAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * 退出登录
     */
    public void logOut(View view) {
        TipsDialog dialog = new TipsDialog(this).setMsg("确定退出登录？").setPositiveTxt("退出");
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                showLoadingDialog();
                mLoginPresenter.logOut();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }
    }
}
