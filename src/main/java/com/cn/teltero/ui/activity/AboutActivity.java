package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void initView() {
        initTitle();
        TextView currentVersion = findViewById(R.id.tv_current_version);
        // The version shown is a fixed literal, so it must be edited here by hand for each
        // release.
        currentVersion.setText(String.format("V %s", "1.1.8.6"));
        TextView tvCopyright = findViewById(R.id.tv_copyright);
        tvCopyright.setText("备案号：湘ICP备20013646号-2A\n" +
                "Example Company 版权所有\n " +
                "Copyright © 2020-2024 All Right Reserved");
    }

    private void initTitle() {
        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_top_title);
        title.setText("关于我们");
        back.setImageResource(R.mipmap.head_back_black);
        // Tapping back just finishes this activity and returns to whatever screen opened it.
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * This screen creates no presenter.
     */
    @Override
    protected void initPresenter() {

    }

    public void toUserAgreement(View v) {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        // A sign_index of 1 selects the agreement; toPrivacy opens the same activity with 0.
        intent.putExtra("sign_index", 1);
        startActivity(intent);
    }

    /**
     * 备案跳转
     */
    public void toCopyrightWeb(View view) {
        Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
        // WebViewActivity receives the filing site address in the sign_data_str extra.
        intent.putExtra("sign_data_str","https://beian.miit.gov.cn");
        startActivity(intent);
    }

    /**
     * 隐私政策
     */
    public void toPrivacy(View view) {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        intent.putExtra("sign_index", 0);
        startActivity(intent);
    }

    public void useHelp(View view) {
        Intent intent = new Intent(this, UseHelpActivity.class);
        startActivity(intent);
    }
}
