/*
 * Shows the web page whose address comes in the intent under KEY_URL.
 */
package com.pritania.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 网页：协议、隐私政策等，地址由 KEY_URL 传入
 */
public class H5Activity extends BaseActivity {
    public static final String KEY_URL = "key_url";

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
