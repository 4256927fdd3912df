package com.selnolia.control.phone.online.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolia.control.phone.online.R;
import com.zalnorel.mylibrary.base.BaseThemeActivity;

/**
 * An online source's sign-in (or sign-up) page in a WebView, opened with the page's address as
 * "url". The online screens put one of their return addresses into the sign-in address
 * (%return%); once the page sends the browser there, the sign-in is done: the screen answers
 * result 200 (its caller then reloads the account) and closes.
 */
public class OnlineLoginWebActivity extends BaseThemeActivity {
    /** the return addresses the online screens give the sign-in pages */
    static final String[] RETURN_HOSTS = {"player.example", "vendor.example", "return.example"};

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_login_web);
        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (isReturn(request.getUrl())) {
                    setResult(200);
                    finish();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    static boolean isReturn(Uri uri) {
        for (String host : RETURN_HOSTS) {
            if (host.equals(uri.getHost())) {
                return true;
            }
        }
        return false;
    }
}
