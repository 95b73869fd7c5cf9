/*
 * Static help screen that sets only the title text, the back icon and a back button that finishes
 * it; initPresenter is left empty, so no presenter is created here.
 */
package com.cn.teltero.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;

public class UseHelpActivity extends BaseActivity {

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("使用帮助");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> UseHelpActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_help;
    }
}
