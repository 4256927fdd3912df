package com.selnolia.sonymusic.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.utils.SPUtil;
import com.selnolia.tv_kkbox.util.ToastUtils;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sign-in to the Sony account: the account server's sign-in page (SonyApi.getAuthUrl) in a web
 * view; its redirect carries "?code=", which is exchanged for the member's token. The token is
 * saved, handed to the API and synced to the device (as SonyLoginFragment does), and the listener
 * hears true.
 */
public class SonyLoginDialog extends BaseThemeDefaultDialog {
    private final Context context;
    private final WebView webView;
    private final ProgressBar pb;
    private OnDialogClickListener listener;

    @SuppressLint("SetJavaScriptEnabled")
    public SonyLoginDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        setContentView(R.layout.dialog_sony_login);
        webView = findViewById(R.id.webview);
        pb = findViewById(R.id.pb);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url != null && url.contains("?code=")) {
                    String code = url.substring(url.indexOf("?code=")).replace("?code=", "");
                    login(code);
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(SonyApi.getAuthUrl());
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

    @Override
    protected void onStop() {
        super.onStop();
        webView.stopLoading();
        webView.destroy();
    }

    public SonyLoginDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void login(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        SonyApi.getInstance(context).getToken(context, code, new AbsCallback<SonyOauthTokenBean>() {
            @Override
            public SonyOauthTokenBean convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyOauthTokenBean.class);
            }

            @Override
            public void onSuccess(SonyOauthTokenBean token, Call call, Response response) {
                if (token == null || TextUtils.isEmpty(token.getAccess_token())) {
                    onError(call, response, null);
                    return;
                }
                SPUtil.saveSonyToken(context, token);
                SonyApi.getInstance(context).setAccessToken(token.getAccess_token());
                SonyApi.getInstance(context).setRefreshToken(token.getRefresh_token());
                SonyDeviceApi.getInstance(context).syncTokenInfo(new Gson().toJson(token), new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                    }

                    @Override
                    public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                    }
                });
                dismiss();
                if (listener != null) {
                    listener.onClick(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.toastLong(context, R.string.login_error);
                if (listener != null) {
                    listener.onClick(false);
                }
            }
        });
    }
}
