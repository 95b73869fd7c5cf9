/*
 * Opens the URL passed in the sign_data_str intent extra in a WebView with JavaScript, database,
 * DOM storage and app cache turned on, and closes the activity from a back label relabelled "关闭".
 */
package com.cn.teltero.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_secret;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("sign_data_str");
        View viewTitle = findViewById(R.id.layout_title);
        TextView tvTopTitle = viewTitle.findViewById(R.id.tv_top_title);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // This client replaces the one set above. Its override returns the default result, so link
        // clicks load inside this WebView and not in an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The URL comes straight from the extra with no check of its own, so the caller must put a
        // loadable URL in sign_data_str.
        webView.loadUrl(url);
        TextView tvBack = findViewById(R.id.tv_back);
        tvBack.setText("关闭");
        tvBack.setOnClickListener(v -> {
            finish();
        });
    }
}
