/*
 * Shows either a remote privacy policy or a bundled user agreement in a WebView, chosen by the int
 * extra "sign_index". The value 0 selects the privacy page and its title, and any other value
 * selects the local asset. A close button finishes the screen.
 */
package com.cn.teltero.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which selects the privacy page.
        int extra = getIntent().getIntExtra("sign_index", 0);
        View titleView = findViewById(R.id.layout_title);
        TextView tv_top_title = (TextView) titleView.findViewById(R.id.tv_top_title);
        WebView webView = (WebView) findViewById(R.id.webview);
        // Passing true clears the disk cache as well, so the page is fetched again rather than
        // served from an earlier copy.
        webView.clearCache(true);
        webView.loadUrl(extra==0?"https://www.app-vendor.example/teltero_privacy.html":"file:///android_asset/web/user_agreement.html");
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result keeps link navigation inside this WebView instead
                // of handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setText("关闭");
        tv_top_title.setText(extra==0?"用户隐私条款":"用户协议");
        tv_back.setOnClickListener(v -> UserAgreementActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_secret;
    }
}
