/*
 * Signs the user in to TuneIn through the connected device. onCreate first asks the device for its
 * stored login info. On status 200 with data, the coordinates and tokens are written to
 * TuneinConfig and the user goes straight to TuneinHomeActivity. Otherwise only coordinates are
 * saved, and initView opens the authorization page in a custom tab through AuthActivity, whose
 * result arrives in onActivityResult. A returned authorization code is exchanged for an access
 * token, which is stored with its type prefix and sent back to the device before the home screen
 * opens. From the browser step onward, each failure ends in authFail.
 */
package com.zalnorel.tunein.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.bean.TuneinLoginResult;
import com.zalnorel.tunein.databinding.TuneinActivityWebLoginBinding;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.vo.AccessToken;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.net.UriParams;

import rx.Subscriber;

public class TuneinWebLoginActivity extends TuneinBaseAcitivity {

    private static final String TAG = "TuneinWebLoginActivity";

    private TuneinActivityWebLoginBinding mBinding;

    /**
     * Tags the AuthActivity launch; onActivityResult ignores results that carry any other request
     * code.
     */
    public static final int REQUEST_CODE = 1551;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding gives typed access to the title bar, the back button and the progress
        // bar used by the callbacks below.
        mBinding = TuneinActivityWebLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.titleLayout.title.setText(getString(R.string.login));
        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The progress bar stays visible until the device query answers; the success, exception
        // and error paths all hide it again.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Utils.toUrl builds the request against the device returned by getDevice; the tag query
        // value names the service whose login info is requested.
        OkGo.<String>get(Utils.toUrl(getDevice(),
                String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            mBinding.progressBar.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            // Only status 200 is treated as an existing login, with tokens taken
                            // from the data; any other status falls through to browser login.
                            if (status == 200) {
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                TuneinLoginResult result = new Gson().fromJson(dataJson.toString(), TuneinLoginResult.class);
                                if (result != null) {
                                    // 获取TuneIn登录中的经纬度
                                    String lat = result.getLatitude();
                                    String lng = result.getLongitude();
                                    // Missing coordinates fall back to fixed defaults, so
                                    // TuneinConfig always receives non-empty values; for example,
                                    // latitude "51.5" with no longitude stores lng "-77.0" and lat
                                    // "51.5".
                                    if (TextUtils.isEmpty(lng)) {
                                        lng = "-77.0";
                                    }
                                    if (TextUtils.isEmpty(lat)) {
                                        lat = "38.8833";
                                    }
                                    TuneinConfig.setTuneinLongitude(TuneinWebLoginActivity.this, lng);
                                    TuneinConfig.setTuneinLatitude(TuneinWebLoginActivity.this, lat);
                                    TuneinConfig.setTuneinAccessToken(TuneinWebLoginActivity.this, result.getAccessToken());
                                    TuneinConfig.setTuneinRefreshToken(TuneinWebLoginActivity.this, result.getRefreshToken());
                                    TuneinApi.getInstance(TuneinWebLoginActivity.this).initTuneinToken();
                                    // 正确获取到access token跳转到主页
                                    Intent intent = new Intent(TuneinWebLoginActivity.this, TuneinHomeActivity.class);
                                    startActivity(intent);
                                    // Passing 0, 0 suppresses the transition animation, and finish
                                    // removes the login screen so that back does not return to it.
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            } else {
                                // A non-200 reply may still carry coordinates, and the same
                                // defaults apply to them. With no data object at all, both
                                // defaults are stored; tokens are not touched on this path.
                                String lat = "";
                                String lng = "";
                                if (jsonObject.has("data")) {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    TuneinLoginResult result = new Gson().fromJson(dataJson.toString(), TuneinLoginResult.class);
                                    if (result != null) {
                                        // 获取TuneIn登录中的经纬度
                                        lat = result.getLatitude();
                                        lng = result.getLongitude();
                                        if (TextUtils.isEmpty(lng)) {
                                            lng = "-77.0";
                                        }
                                        if (TextUtils.isEmpty(lat)) {
                                            lat = "38.8833";
                                        }
                                        TuneinConfig.setTuneinLongitude(TuneinWebLoginActivity.this, lng);
                                        TuneinConfig.setTuneinLatitude(TuneinWebLoginActivity.this, lat);
                                    }
                                } else {
                                    lng = "-77.0";
                                    lat = "38.8833";
                                    TuneinConfig.setTuneinLongitude(TuneinWebLoginActivity.this, lng);
                                    TuneinConfig.setTuneinLatitude(TuneinWebLoginActivity.this, lat);
                                }
                                // initTuneinToken is still called here, although only the location
                                // has changed in TuneinConfig.
                                TuneinApi.getInstance(TuneinWebLoginActivity.this).initTuneinToken();
                                // 跳转到web登录页
                                new Handler(Looper.getMainLooper()).post(() -> initView());
                            }
                        } catch (Exception e) {
                            // JSON errors, such as a missing status field, land here; the progress
                            // bar is hidden and no login is started.
                            Log.e(TAG, "URL_GET_MUSICSERVICE_LOGININFO: ", e);
                            mBinding.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mBinding.progressBar.setVisibility(View.GONE);
                        initView();
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarDarkFont(isLightTheme)
                .transparentNavigationBar()
                .navigationBarDarkIcon(isLightTheme);
        immersionBar.init();
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    @Override
    public void initView() {
        // Browser login needs custom tab support; without it authentication cannot start, and the
        // screen closes through authFail.
        if (AuthActivity.isSupportCustomTab(this)) {
            // The login URL comes from TuneinApi, and the outcome returns to onActivityResult
            // under REQUEST_CODE.
            AuthActivity.startActivityForResult(this, TuneinApi.getInstance(getApplicationContext()).getTuneinAuthLoginUrl(), REQUEST_CODE);
        } else {
            authFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Any result other than RESULT_OK, such as the user cancelling the tab, ends the
            // login.
            if (resultCode != Activity.RESULT_OK) {
                Log.w(TAG, "onActivityResult: resultCode != Activity.RESULT_OK");
                authFail();
                return;
            }

            if (data == null) {
                Log.w(TAG, "onActivityResult: data == null");
                authFail();
                return;
            }

            // 从有关网页返回道本activity
            String codeUrl = data.getStringExtra("url");
            // The code comes from the "code" query parameter of a returned redirect URL when one
            // is present, otherwise from a plain "code" extra; a url ending in "?code=abc" yields
            // "abc".
            String code;
            if (!TextUtils.isEmpty(codeUrl)) {
                UriParams uriParam = new UriParams(codeUrl);
                code = uriParam.getString("code");
            } else {
                code = data.getStringExtra("code");
            }
            // Only whether a code exists is logged, never the code itself.
            Log.d(TAG, "onNewIntent: hasCode=" + !TextUtils.isEmpty(code));
            if (!TextUtils.isEmpty(code)) {
                // Progress is shown again because the token exchange completes asynchronously.
                mBinding.progressBar.setVisibility(View.VISIBLE);
                getAccessTokenByAuthCode(code);
            } else {
                authFail();
            }
        }

    }

    /**
     * Stores the access token as "Type token": token_type "bearer" becomes "Bearer " by
     * upper-casing the first character and appending a space, so access "xyz" is saved as "Bearer
     * xyz", and a missing type defaults to "Bearer ". The refresh token is stored as is, and the
     * same pair is sent to the device.
     */
    private void setTuneinAccessTokenData(AccessToken bean) {
        if (bean != null) {
            String access_token = bean.getAccess_token();
            String refresh_token = bean.getRefresh_token();
            String token_type = bean.getToken_type();
            String tokenType = "";
            if (!TextUtils.isEmpty(token_type)) {
                // The isEmpty check guarantees at least one character for substring(0, 1).
                tokenType = token_type.substring(0, 1).toUpperCase() + token_type.substring(1) + " ";
            } else {
                // 没 token_type 默认是Bearer
                tokenType = "Bearer ";
            }
            TuneinConfig.setTuneinAccessToken(TuneinWebLoginActivity.this, tokenType + access_token);
            TuneinConfig.setTuneinRefreshToken(TuneinWebLoginActivity.this, refresh_token);
            TuneinApi.getInstance(TuneinWebLoginActivity.this).initTuneinToken();
            sendLoginInfo(tokenType + access_token, refresh_token);
        } else {
            authFail();
        }
    }

    /**
     * Sends both tokens to the device as one JSON query parameter; the home screen opens only
     * after the device answers successfully.
     */
    private void sendLoginInfo(String accessToken, String refreshToken) {
        JSONObject loginJsonObject = new JSONObject();
        try {
            loginJsonObject.put("accessToken", accessToken);
            loginJsonObject.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            // A JSONException is only logged, and whatever fields were added are still sent.
            Log.e(TAG, "sendLoginInfo: ", e);
        }
        String loginJson = loginJsonObject.toString();
        // Uri.encode escapes the JSON braces, quotes and other reserved characters so that the
        // object travels as a single query value.
        OkGo.<String>get(Utils.toUrl(getDevice(),
                String.format("/SelnoliaMusicControl/v2/loginMusicServicePlatform?tag=%s&loginJson=%s", "tuneInradio", Uri.encode(loginJson))))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Intent intent = new Intent(TuneinWebLoginActivity.this, TuneinHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A device error ends the login even though the tokens are already stored
                        // locally by this point.
                        authFail();
                    }
                });
    }

    /**
     * Exchanges the authorization code for an AccessToken through an rx Subscriber. onStart shows
     * progress, onNext stores the token, and onCompleted or onError hides the progress again. A
     * null token or an error ends in authFail.
     */
    private void getAccessTokenByAuthCode(String code) {
        TuneinApi.getInstance(this).getTuneinAccessTokenSync(new Subscriber<AccessToken>() {
            @Override
            public void onNext(AccessToken bean) {
                if (bean != null) {
                    setTuneinAccessTokenData(bean);
                } else {
                    authFail();
                }
            }

            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
                authFail();
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        }, code);
    }

    /**
     * Common exit for failed steps: it shows the failure toast through the application context,
     * then finishes this activity.
     */
    private void authFail() {
        Log.d(TAG, "authFail: ");
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.tunein_auth_fail), Toast.LENGTH_SHORT).show();
        finish();
    }
}
