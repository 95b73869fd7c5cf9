/*
 * Displays one agreement image whose URL arrives as "sign_data", loading it through GlideUtil into
 * a PhotoView under a white title bar.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.widget.photoview.PhotoView;

/**
 * 显示图片
 */
public class ShowAgreementActivity extends BaseActivity {
    private PhotoView img_pit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_agreement;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // A missing extra leaves url null, and it is passed to GlideUtil as is.
        String url = getIntent().getStringExtra("sign_data");
        initTitle();
        img_pit = (PhotoView) findViewById(R.id.img_pit);
        img_pit.enable();
        GlideUtil.loadImg(this, url, img_pit);
    }

    private void initTitle() {
        findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("检测师协议");

        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());
    }
}
