/*
 * Decides whether the user must sign in through a WebView. If a stored login exists and getMe
 * returns a user, the activity goes straight to KKBoxMainActivity; otherwise it shows the login
 * page. When the WebView navigates to a URL holding both "code=" and "&state", the code is
 * exchanged for a token and the token is saved. The token is then posted to the device API, and
 * getMe stores the territory before the main screen opens. Cookies and WebView data are cleared
 * before the login page loads and again on destroy, so a new sign-in never reuses the previous web
 * session.
 */
package com.selnolia.tv_kkbox.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.kkboxapi.api.KKBoxAuthApi;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxToken;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;
import com.selnolia.tv_kkbox.databinding.ActivityBoxLoginBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxLoginActivity extends BaseActivity {
    private ActivityBoxLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getLoginStatus();

    }

    private void getLoginStatus() {
        // The stored login is checked against the server with getMe. A null body or a network
        // failure falls back to the login page. An exception while handling the response is only
        // printed.
        if (KKBoxConfig.isLogin(this)) {
            KKBoxDataApi.getInstance(this).getMe().enqueue(new Callback<BoxUser>() {
                @Override
                public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                    try {
                        BoxUser body = response.body();
                        if (body != null) {
                            startActivity2();
                        } else {
                            initView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BoxUser> call, Throwable t) {
                    initView();
                }
            });
        } else {
            initView();
        }
    }

    private void initView() {
        // Swaps the progress bar for the WebView and title. clearCookies runs before the page
        // loads, so the login form starts without an earlier session.
        mBinding.webView.setVisibility(View.VISIBLE);
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.pbLoad.setVisibility(View.GONE);
        String loginUrl = KKBoxAuthApi.getLoginWebUrl();
        clearCookies();
        webViewLoadUrl(loginUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCookies dereferences mBinding.webView, so it is skipped if the binding was never
        // inflated.
        if (mBinding != null)
            clearCookies();
    }

    public void clearCookies() {
        // removeAllCookies and flush need API 21. Older devices only get the cache, history and
        // form-data clearing below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.clearCache(true);
        mBinding.webView.clearHistory();
        mBinding.webView.clearFormData();
    }

    /**
     * Returns the URL up to its first "?", for example "a/b?c=1" gives "a/b"; a URL without "?" is
     * returned whole.
     */
    private String getDomain(String url) {
        String domain = url;
        if (url.contains("?")) {
            domain = url.substring(0, url.indexOf("?"));
        }
        return domain;
    }

    private void webViewLoadUrl(String url) {
        mBinding.webView.loadUrl(url);
        WebSettings webSettings = mBinding.webView.getSettings();
        // JavaScript is enabled for the login page, while file access, file-URL access and mixed
        // content stay disabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 24 and above, the request form forwards to the String overload, so both
                // paths share the code extraction.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                mBinding.pbLoad.setVisibility(View.GONE);
                // The authorization redirect carries the code between "code=" and "&state"
                int codeIndex = webUrl.indexOf("code=");
                int stateIndex = webUrl.indexOf("&state");
                if (codeIndex != -1 && stateIndex != -1) {
                    // For "cb?code=abc&state=xyz", codeIndex points at "code=". Adding 5 skips
                    // that prefix, and the substring up to "&state" gives "abc". Returning true
                    // keeps the WebView from loading the redirect; any other URL loads normally.
                    String code = webUrl.substring(codeIndex + 5, stateIndex);
                    showLogin(code);
                    return true;
                }
                return false;
            }
        });
    }

    private void showLogin(String code) {
        // A token counts only if the body exists and its access token is non-empty; otherwise the
        // login page is reloaded. On a network failure the error is only logged, and the page is
        // left as it is.
        KKBoxAuthApi.getInstance(this).getLoginToken(code).enqueue(new Callback<BoxToken>() {
            @Override
            public void onResponse(Call<BoxToken> call, Response<BoxToken> response) {
                BoxToken body = response.body();
                if (body != null && !TextUtils.isEmpty(body.getAccessToken())) {
                    KKBoxConfig.saveLoginToken(KKBoxLoginActivity.this, body);
                    // The home reads the device's login, so the device gets the token first.
                    KKBoxDeviceApi.getInstance(KKBoxLoginActivity.this).loginMusicServicePlatform(new Gson().toJson(body)).enqueue(new Callback<BoxDeviceBase>() {
                        @Override
                        public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                            // Continues to startActivity for any server response, including error
                            // codes. Only a transport failure in onFailure sends the user back to
                            // the login page.
                            startActivity();
                        }

                        @Override
                        public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                            Log.d("login", "onFailure: " + t.getMessage());
                            initView();
                        }
                    });
                } else {
                    initView();
                }
            }

            @Override
            public void onFailure(Call<BoxToken> call, Throwable t) {
                Log.d("login", "onFailure: " + t.getMessage());
            }
        });
    }

    private void startActivity() {
        KKBoxDataApi.getInstance(this).getMe().enqueue(new Callback<BoxUser>() {
            @Override
            public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                BoxUser body = response.body();
                if (body != null) {
                    String[] split = body.getUrl().split("/");
                    if (split.length > 3) {
                        String areaName = AreaCodeUtil.getAreaName(split[3]);
                        KKBoxConfig.saveKKBoxTerritory(KKBoxLoginActivity.this, areaName);
                    }
                }
                Intent intent = new Intent(KKBoxLoginActivity.this, KKBoxMainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<BoxUser> call, Throwable t) {
                // If getMe fails, the main screen still opens, but no territory is saved.
                startActivity2();
            }
        });
    }


    /**
     * Opens the main screen without refreshing the territory. finish removes this activity so Back
     * from the main screen does not return to login.
     */
    private void startActivity2() {
        Intent intent = new Intent(this, KKBoxMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only leaves the activity once there is
        // none.
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack();
        else super.onBackPressed();
    }
}
