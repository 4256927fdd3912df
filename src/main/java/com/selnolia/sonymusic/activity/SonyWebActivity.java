package com.selnolia.sonymusic.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;

/**
 * A Sony web page (a banner's link, the membership's note, the pay QR code, the coupon page):
 * extras "url" and "title". The url "couponRedeem" stands for the coupon page.
 */
public class SonyWebActivity extends SonyBaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sony_web);
        TextView title = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = webUrl(getIntent().getStringExtra("url"));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The page to load: "couponRedeem" is the coupon page, anything else is loaded as given. */
    public static String webUrl(String url) {
        if (TextUtils.equals(url, "couponRedeem")) {
            return SonyApi.getCouponHtml();
        }
        return url;
    }
}
