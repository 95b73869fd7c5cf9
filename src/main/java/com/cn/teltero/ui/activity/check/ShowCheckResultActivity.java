/*
 * Activity on BaseActivity with layout id 0 and empty init hooks.
 */
package com.cn.teltero.ui.activity.check;

import com.cn.teltero.base.BaseActivity;

public class ShowCheckResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }
}
