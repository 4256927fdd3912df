package com.selnolia.sonymusic.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;

/**
 * The pay page of a membership product (the service's H5 page with the pay QR code, by Alipay or
 * WeChat). Paying happens on the phone that scans the code; this dialog only shows the page.
 */
public class SonyMemberPayDialog extends BaseThemeDefaultDialog {
    private final WebView webView;
    private final ProgressBar pb;

    @SuppressLint("SetJavaScriptEnabled")
    public SonyMemberPayDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_sony_login);
        webView = findViewById(R.id.webview);
        pb = findViewById(R.id.pb);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /** Loads the pay page of the product: Alipay when isAlipay, else WeChat. */
    public SonyMemberPayDialog setProductId(int productId, boolean isAlipay) {
        webView.loadUrl(SonyApi.getCodeHtml(productId, isAlipay ? "PAY_TYPE_ALIPAY" : "PAY_TYPE_WECHAT"));
        return this;
    }
}
