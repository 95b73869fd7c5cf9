/*
 * FragmentActivity version of the base activity: onCreate checks the AppStatusManager status, and
 * on status 2 sets the layout, styles the status bar, creates and attaches the presenter, then
 * calls initView, while status -1 restarts through MainActivity. The presenter is detached in
 * onDestroy, and a single loading dialog is created lazily.
 */
package com.cn.teltero.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.utils.StatusBarUtil;
import com.cn.teltero.utils.appstatus.AppStatusManager;
import com.cn.teltero.widget.dialog.LoadingDialog;

public abstract class BaseFragmentActivity<P extends BasePresenter> extends FragmentActivity {

    protected P mPresenter;

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appStatus = AppStatusManager.getInstance().getAppStatus();
        // Any status other than 2 or -1 leaves the activity with no content view.
        switch (appStatus) {
            case 2:
                // There is no zero check here, so getLayoutId must return a real layout resource.
                setContentView(getLayoutId());
                StatusBarUtil.setRootViewFitsSystemWindows(this, true);
                StatusBarUtil.setTranslucentStatus(this);
                if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                    //如果不支持设置深色风格 为了兼容总不能让状态栏都白了吧，这里就设置一个半透明的深色，保证状态栏上面的字能看得清
                    StatusBarUtil.setStatusBarColor(this, 0x55000000);
                }
                initPresenter();
                if (mPresenter != null)
                    mPresenter.attachView(this);
                initView();
                break;
            case -1:
                protectApp();
                break;
        }
    }

    protected void protectApp() {
        // Starts MainActivity with key_home_action 9 and leaves this activity running.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.showLodingDialog();
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissLodingDialog();
        }
    }
}
