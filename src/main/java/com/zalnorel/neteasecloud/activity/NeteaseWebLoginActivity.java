package com.zalnorel.neteasecloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.FragmentNeteaseWebLoginBinding;
import com.zalnorel.neteasecloud.util.Utils;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.net.UriParams;

/**
 * Netease sign-in in a web page, the activity form of NeteaseWebLoginFragment (opened when the
 * device holds no Netease login). The page's redirect carries a code; the code is turned into
 * tokens, which are kept and saved on the device, and the Netease home opens signed in.
 */
public class NeteaseWebLoginActivity extends NeteaseBaseAcitivity {

    private FragmentNeteaseWebLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentNeteaseWebLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(v -> finish());
        mBinding.titleLayout.title.setText("网易云音乐登录");
        mBinding.webLayout.setVisibility(View.VISIBLE);
        // A fresh sign-in each time, as the fragment does.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url.contains("?code=")) {
                    String code = new UriParams(url).getString("code");
                    if (!TextUtils.isEmpty(code)) {
                        getAccessTokenByAuthCode(code);
                    }
                }
            }
        });
        mBinding.webView.setOnLongClickListener(v -> true);
        mBinding.webView.loadUrl(NeteaseApi.getInstance(this).getNeteaseAuthLoginUrl());
    }

    public void getAccessTokenByAuthCode(String authCode) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NeteaseApi.getInstance(this).getLoginApiModel().getAccessToken(new NeteaseCloudApiCallback<ApiResult<AccessToken>>() {
            @Override
            public void onNext(ApiResult<AccessToken> result) {
                mBinding.progressBar.setVisibility(View.GONE);
                if (result != null) {
                    setNeteaseAccessTokenData(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }
        }, authCode);
    }

    /**
     * As NeteaseWebLoginFragment: the tokens are kept, then saved on the device; the home opens
     * once the device has them.
     */
    private void setNeteaseAccessTokenData(AccessToken data) {
        if (data == null) {
            return;
        }
        String accessToken = data.getAccessToken();
        String refreshToken = data.getRefreshToken();
        NeteaseCloudConfig.setNeteaseAccessToken(this, accessToken);
        NeteaseCloudConfig.setNeteaseRefreshToken(this, refreshToken);
        NeteaseApi.getInstance(this).initToken();
        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/saveNeteaseCloudLoginInfo?accessToken=%s&refreshToken=%s", accessToken, refreshToken)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        showToast(getString(R.string.netease_login_success));
                        Intent intent = new Intent(NeteaseWebLoginActivity.this, NeteaseCloudActivity.class);
                        intent.putExtra("isLogin", true);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
