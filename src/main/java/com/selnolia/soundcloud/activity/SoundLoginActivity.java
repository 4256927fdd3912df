/*
 * Login screen that first asks the app's server for existing credentials and, failing that, runs a
 * web sign-in inside a WebView. A server reply with status 200 supplies a token directly.
 * Otherwise the connect page loads, and the first navigation whose URL contains "code=" is
 * intercepted so the code can be exchanged for a token. Either token path saves it, opens the home
 * screen and finishes. A failed exchange shows the web page again.
 */
package com.selnolia.soundcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolia.soundcloud.PlaylistImageUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.databinding.ActivitySoundLoginBinding;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：Login
 */
public class SoundLoginActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    private ActivitySoundLoginBinding loginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes every screen registered with the activity manager, so a logout or an expired
        // session leaves only this screen; this activity never registers itself.
        SoundCloudActivityManager.getInstance().closeAllActivities();
        loginBinding = ActivitySoundLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());

        getLoginInfo();
    }

    private void getLoginInfo() {
        // Both API holders are cleared with setNull before getInstance is used again below, so
        // every request from this screen goes through instances obtained after that call.
        SoundCloudPlayApi.setNull();
        SoundCloudApi.setNull();
        SoundCloudPlayApi.getInstance(this).getMusicServicePlatformLoginInfo(false)
                .enqueue(new Callback<SoundMusicServerLoginInfo>() {
                    @Override
                    public void onResponse(Call<SoundMusicServerLoginInfo> call, Response<SoundMusicServerLoginInfo> response) {
                        SoundMusicServerLoginInfo info = response.body();
                        // Status 200 with a body skips the web page entirely; any other status, a
                        // null body or a network failure falls back to the web login.
                        if (info != null && info.getStatus() == 200) {
                            SoundLoginInfo token = info.getData();
                            loginBinding.webView.setVisibility(View.GONE);
                            loginSuccess(token);
                        } else {
                            defaultLoginView();
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundMusicServerLoginInfo> call, Throwable t) {
                        defaultLoginView();
                    }
                });
    }

    private void defaultLoginView() {
        loginBinding.webView.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * May run again after a failed exchange; it re-installs the client, clears the cache and
     * reloads the connect page each time.
     */
    private void initView() {
        loginBinding.ivBack.setOnClickListener(this);
        loginBinding.pbLoad.setVisibility(View.VISIBLE);
        loginBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar shown in initView is hidden once any page finishes loading,
                // including redirects that do load.
                loginBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A redirect carrying "code=" is intercepted and not loaded. The value after the
                // first "code=" up to the next "&" is passed on, so "…?code=abc&state=x" yields "abc".
                if (url.contains("code=")){
                    String[] ss = url.split("code=", 2);
                    showLogin(ss[1].split("&")[0]);
                    return true;
                }
                // Returning false lets the WebView load every other URL normally.
                return false;
            }
        });
        // Clearing the cache and turning off caching makes the connect page load fresh each time
        // instead of replaying an older sign-in page.
        loginBinding.webView.clearCache(true);
        loginBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String connectUrl = SoundCloudApi.getInstance(this).getConnectUrl();
        // JavaScript stays on for the sign-in page, while file access and mixed content are turned
        // off.
        loginBinding.webView.getSettings().setJavaScriptEnabled(true);
        loginBinding.webView.getSettings().setAllowFileAccess(false);
        loginBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        loginBinding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        loginBinding.webView.getSettings().setBuiltInZoomControls(true);
        loginBinding.webView.getSettings().setDisplayZoomControls(false);
        loginBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        loginBinding.webView.loadUrl(connectUrl);
    }

    //exchange the authorization code for a login token
    private void showLogin(String code) {
        // Exchanges the intercepted code for a token; on a network failure the connect page is
        // shown again.
        SoundCloudAuthApi.getInstance(this).loginAndGetToken(code).enqueue(new Callback<SoundLoginInfo>() {
            @Override
            public void onResponse(Call<SoundLoginInfo> call, Response<SoundLoginInfo> response) {
                // A null body reloads the connect page, so the user can sign in again.
                SoundLoginInfo token = response.body();
                if (token == null) {
                    defaultLoginView();
                    return;
                }
                // loginSuccess calls finish, but finish does not return early, so saveLoginInfo
                // still runs after the home screen has been started.
                loginSuccess(token);
                PlaylistImageUtil.saveLoginInfo(SoundLoginActivity.this, token);
            }

            @Override
            public void onFailure(Call<SoundLoginInfo> call, Throwable t) {
                defaultLoginView();
            }
        });
    }

    /**
     * A null token is ignored and leaves the screen as it is; otherwise the token is stored, home
     * opens and this screen finishes.
     */
    private void loginSuccess(SoundLoginInfo token) {
        if (token != null) {
            SoundUserManager.getInstance(this).saveLoginToken(token);
            startActivity(new Intent(this, SoundHomeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
