/*
 * Base for presenter-driven screens: onCreate checks the AppStatusManager status and, on the
 * normal status, sets the layout, styles the status bar, creates and attaches the presenter, then
 * calls initView, with subclasses supplying those three hooks. It also offers a numeric input
 * filter, a date picker whose result and dismissal come back through overridable callbacks tagged
 * with a caller id, and one lazily created loading dialog reused for every show. The presenter is
 * detached in onDestroy.
 */
package com.cn.teltero.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.StatusBarUtil;
import com.cn.teltero.utils.appstatus.AppStatusManager;
import com.cn.teltero.widget.dialog.LoadingDialog;

import java.util.Date;

public abstract class BaseActivity<P extends BasePresenter> extends Activity {

    protected P mPresenter;

    protected LoadingDialog loadingDialog;

    /**
     * 长度过滤
     */
    protected InputFilter lengthFilter = new InputFilter() {
        // Returning null accepts the typed text and returning "" rejects it; dest is the field
        // content before the edit.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //限制输入的字符数为最大值+小数点+两位小数的长度
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Once the part before the dot is longer than 11 characters, every further edit is
            // rejected.
            String[] dot = dest.toString().split("\\.");
            if (dot[0].length() > 11) {
                return "";
            }
            // With two decimals already present, edits near the end are refused: for "12.34",
            // dstart 5 or 3 leaves fewer than 3 trailing characters and is rejected, while dstart
            // 2 (before the dot) is allowed.
            if (dot.length > 1 && dot[1].length() == 2 && (dest.length() - dstart) < 3) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appStatus = AppStatusManager.getInstance().getAppStatus();
        // Only status 2 builds the screen and -1 redirects through protectApp; any other value
        // leaves the activity without content.
        switch (appStatus) {
            case 2:
                if (getLayoutId() != 0)
                    setContentView(getLayoutId());
                StatusBarUtil.setRootViewFitsSystemWindows(this, true);
                StatusBarUtil.setTranslucentStatus(this);
                if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                    //如果不支持设置深色风格 为了兼容总不能让状态栏都白了吧，这里就设置一个半透明的深色，保证状态栏上面的字能看得清
                    StatusBarUtil.setStatusBarColor(this, 0x55000000);
                }
                // The presenter is attached before initView so view setup can already use it.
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

    /**
     * Opens MainActivity with key_home_action 9; this activity is not finished here.
     */
    protected void protectApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initPresenter();

    @Override
    protected void onPause() {
        super.onPause();
        AndroidUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    protected void doSelectClick(int position) {
    }

    protected void showDatePickView(final int identifying) {
        // Defaults to a year, month and day picker with no time fields.
        showDatePickView(identifying, new boolean[]{true, true, true, false, false, false});
    }

    protected void showDatePickView(final int identifying, boolean[] type) {
        AndroidUtils.hideKeyboard(this);
        // identifying is passed back unchanged so a subclass can tell which field asked for the
        // date.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> onDateComplete(date, identifying)).setType(type)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                onDateDialogDismiss();
            }
        });
        pvTime.show();
    }

    protected void onDateComplete(Date date, int identifying) {
    }

    protected void onDateDialogDismiss() {
    }


    protected void showLoadingDialog() {
        showLoadingDialog(true);
    }

    protected void showLoadingDialog(boolean canCanel) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanCancel(canCanel);
        loadingDialog.showLodingDialog();
    }

    protected void showLoadingDialog(boolean canCanel, String content) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, content);
        loadingDialog.setCanCancel(canCanel);
        loadingDialog.showLodingDialog(content);
    }

    protected void dismissDialog() {
        // Does nothing if no dialog was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismissLodingDialog();
        }
    }
}
