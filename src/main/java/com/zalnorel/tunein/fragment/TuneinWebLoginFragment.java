/*
 * Runs a TuneIn sign-in screen that first asks the connected device whether it already holds login
 * data, and otherwise lets the user authorize through AuthActivity. When the device reports status
 * 200, its tokens and coordinates are saved to TuneinConfig and the fragment replaces itself with
 * TuneinHomeFragment. With no saved login, the button starts AuthActivity. The returned code is
 * exchanged through TuneinApi for an access token, which is stored locally and then sent to the
 * device; only a successful device reply opens the home fragment. Every failure path ends in
 * authFail, which hides the progress bar, shows the login content again and shows a toast.
 */
package com.zalnorel.tunein.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.bean.TuneinLoginResult;
import com.zalnorel.tunein.databinding.TuneinFragmentWebLoginBinding;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.vo.AccessToken;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.net.UriParams;

import rx.Subscriber;

public class TuneinWebLoginFragment extends TuneinBaseFragment {
    private final static String TAG = "TuneinWebLoginFragment";
    /**
     * Read in onAttach, which runs before onCreateView, so the branch that picks between
     * checkLogin and showing the button sees the value from the arguments.
     */
    private boolean mCheckLoginState;
    private boolean mRestart;

    /**
     * Holds the last authorization code taken from the AuthActivity result, including an empty one
     * when none was returned.
     */
    private String mCode;

    public static final String KEY_CHECK_LOGIN_STATE = "checkLoginState";
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so results for other
     * requests are ignored.
     */
    public static final int REQUEST_CODE = 1551;

    private TuneinFragmentWebLoginBinding mBinding;

    private boolean isFromFavor = false;//是否是我喜爱页面

    /**
     * The favorites flag is set on the instance and also stored in the arguments, because onCreate
     * reads it back from the arguments. That way it survives when the system recreates the
     * fragment through its no-argument constructor.
     */
    public static TuneinWebLoginFragment newInstance(boolean checkLoginState, boolean isFromFavor) {
        TuneinWebLoginFragment fragment = new TuneinWebLoginFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHECK_LOGIN_STATE, checkLoginState);
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    /**
     * Notified only after this fragment has removed itself in response to the home fragment's
     * remove callback, and only when isFromFavor is true.
     */
    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments win over the value set by setFromFavor, so a recreated fragment gets the same
        // flag it was built with.
        if (null != getArguments()) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments, mCheckLoginState stays false and onCreateView simply shows the login
        // content.
        if (args == null) {
            return;
        }

        mCheckLoginState = args.getBoolean(KEY_CHECK_LOGIN_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = TuneinFragmentWebLoginBinding.inflate(getLayoutInflater());

        mBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content stays hidden while authorization runs; authFail is what makes it
                // visible again on any failure.
                mBinding.layoutContent.setVisibility(View.GONE);
                mBinding.progressBar.setVisibility(View.VISIBLE);

                // 连接tunein login
                if (AuthActivity.isSupportCustomTab(requireContext())) {
                    // If Custom Tabs are not supported, the code below fails at once without
                    // starting any activity.
                    String authUrl = TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinAuthLoginUrl();
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), AuthActivity.class);
                    intent.putExtra("url", authUrl);
                    // The answer comes back to onActivityResult under REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE, null);
                } else {
                    authFail();
                }
            }
        });


        // When checking, the content stays hidden until the device request answers, and it is only
        // shown if no login is found.
        if (mCheckLoginState) {
            checkLogin();
        } else {
            mBinding.layoutContent.setVisibility(View.VISIBLE);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.w(TAG, "onActivityResult: resultCode != Activity.RESULT_OK");
                // fail
                authFail();
                return;
            }
            if (data == null) {
                Log.w(TAG, "onActivityResult: data == null");
                // fail
                authFail();
                return;
            }

            String code;
            final String url = data.getStringExtra("url");
            // The code arrives either as a query parameter of a redirect URL, where "...?code=abc"
            // gives "abc", or, when the url extra is empty, as a plain "code" extra.
            if (!TextUtils.isEmpty(url)) {
                UriParams params = new UriParams(url);
                code = params.getString("code");
            } else {
                code = data.getStringExtra("code");
            }

            mCode = code;
            // Only whether a code is present is logged, never the code itself.
            Log.d(TAG, "onNewIntent: hasCode=" + !TextUtils.isEmpty(code));
            if (!TextUtils.isEmpty(code)) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                getAccessTokenByAuthCode(code);
            } else {
                // fail
                authFail();
            }
        }
    }


    private void checkLogin() {

        mBinding.progressBar.setVisibility(View.VISIBLE);

        // Asks the current device for the stored login data of the "tuneInradio" platform.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio"));
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, okhttp3.Response response) {
                        try {
                            // The progress bar is hidden before parsing. The catch block hides it
                            // as well, so a bad response still leaves the screen usable.
                            mBinding.progressBar.setVisibility(View.GONE);

                            // URL_GET_MUSICSERVICE_LOGININFO
                            JSONObject jsonObject = new JSONObject(result);

                            int status = jsonObject.getInt("status");
                            // Status 200 means the device already has a login, so its tokens are
                            // adopted and the login screen is skipped.
                            if (status == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                TuneinLoginResult tuneinLoginResult = gson.fromJson(data.toString(), TuneinLoginResult.class);
                                if (tuneinLoginResult != null) {
                                    String latitude = tuneinLoginResult.getLatitude();
                                    String longitude = tuneinLoginResult.getLongitude();

                                    // 登录信息中没有坐标时使用默认坐标
                                    String longitude2 = TextUtils.isEmpty(longitude) ? "-77.0" : longitude;
                                    String latitude2 = TextUtils.isEmpty(latitude) ? "38.8833" : latitude;

                                    TuneinConfig.setTuneinLongitude(requireContext().getApplicationContext(), longitude2);
                                    TuneinConfig.setTuneinLatitude(requireContext().getApplicationContext(), latitude2);

                                    TuneinConfig.setTuneinAccessToken(requireContext().getApplicationContext(), tuneinLoginResult.getAccessToken());
                                    TuneinConfig.setTuneinRefreshToken(requireContext().getApplicationContext(), tuneinLoginResult.getRefreshToken());

                                    // Called after the token writes so the API instance is set up
                                    // with the values just stored.
                                    TuneinApi.getInstance(requireContext().getApplicationContext()).initTuneinToken();

                                    TuneinHomeFragment tuneinHomeFragment = TuneinHomeFragment.newInstance(isFromFavor);
                                    // The home fragment's remove request only takes effect from
                                    // the favorites page; otherwise it is ignored.
                                    tuneinHomeFragment.setOnRemoveListener(new TuneinHomeFragment.OnRemoveListener() {
                                        @Override
                                        public void onRemove() {
                                            if (isFromFavor) {
                                                remove();
                                                if (onRemoveListener != null) {
                                                    onRemoveListener.onRemove();
                                                }
                                            }
                                        }
                                    });
                                    // Swaps the home fragment into the shared container in place
                                    // of this fragment.
                                    getParentFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, tuneinHomeFragment).commit();

                                }
                            } else {
                                // Without a login, only the coordinates are stored, taken from
                                // data when present and otherwise the defaults. Tokens are left as
                                // they were.
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Gson gson = new Gson();
                                    TuneinLoginResult tuneinLoginResult = gson.fromJson(data.toString(), TuneinLoginResult.class);
                                    if (tuneinLoginResult != null) {
                                        String latitude = tuneinLoginResult.getLatitude();
                                        String longitude = tuneinLoginResult.getLongitude();

                                        // 登录信息中没有坐标时使用默认坐标
                                        String longitude2 = TextUtils.isEmpty(longitude) ? "-77.0" : longitude;
                                        String latitude2 = TextUtils.isEmpty(latitude) ? "38.8833" : latitude;

                                        TuneinConfig.setTuneinLongitude(requireContext().getApplicationContext(), longitude2);
                                        TuneinConfig.setTuneinLatitude(requireContext().getApplicationContext(), latitude2);
                                    }
                                } else {
                                    TuneinConfig.setTuneinLongitude(requireContext().getApplicationContext(), "-77.0");
                                    TuneinConfig.setTuneinLatitude(requireContext().getApplicationContext(), "38.8833");
                                }

                                TuneinApi.getInstance(requireContext().getApplicationContext()).initTuneinToken();

                                // loadView is posted to the main looper, so the view change does
                                // not depend on which thread runs the callback.
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(() -> {
                                    loadView();
                                });
                            }
                        } catch (Exception e) {
                            // Any exception lands here and falls back to the login button. This
                            // includes JSON errors and requireContext throwing when the fragment
                            // is no longer attached.
                            Log.e(TAG, "URL_GET_MUSICSERVICE_LOGININFO: ", e);
                            mBinding.progressBar.setVisibility(View.GONE);
                            loadView();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        mBinding.progressBar.setVisibility(View.GONE);
                        // A network failure is handled like "not logged in": the login content is
                        // shown.
                        loadView();
                    }
                });
    }

    /**
     * commitNow removes this fragment at once, so the removal is finished before the caller
     * notifies onRemoveListener. The right_out animation plays on exit.
     */
    private void remove() {
        if (getFragmentManager() != null) {
            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out).remove(this).commitNow();
        }
    }

    private void loadView() {
        mBinding.layoutContent.setVisibility(View.VISIBLE);
    }

    /**
     * Normalizes the token type into a header prefix. "bearer" becomes "Bearer ", and an empty
     * type becomes "Bearer ". The stored and sent access token is therefore for example "Bearer
     * xyz".
     */
    private void setTuneinAccessTokenData(AccessToken accessToken) {
        if (accessToken != null) {
            String access_token = accessToken.getAccess_token();
            String refresh_token = accessToken.getRefresh_token();
            String token_type = accessToken.getToken_type();
            if (TextUtils.isEmpty(token_type)) {
                token_type = "Bearer ";
            } else {
                // The token type is known to be non-empty here, so substring(0, 1) cannot go out
                // of range.
                token_type = token_type.substring(0, 1).toUpperCase() + token_type.substring(1);
                token_type = token_type + " ";
            }

            TuneinConfig.setTuneinAccessToken(requireContext(), token_type + access_token);
            TuneinConfig.setTuneinRefreshToken(requireContext(), refresh_token);

            // The tokens are saved locally and the API is set up before the device is told. A
            // later device error does not undo this local state.
            TuneinApi.getInstance(requireContext()).initTuneinToken();

            // The device receives the same prefixed access token that was stored locally.
            sendLoginInfo(token_type + access_token, refresh_token);
        } else {
            authFail();
        }
    }

    /**
     * Packs both tokens into a JSON object and passes it to the device as a query parameter. Only
     * a successful reply moves on to the home screen.
     */
    private void sendLoginInfo(String accessToken, String refreshToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            // A failed put is only logged; whatever was added so far is still serialized and sent.
            Log.e(TAG, "sendLoginInfo: ", e);
        }

        String loginJson = jsonObject.toString();
        // The JSON is URI-encoded because its braces, quotes and colons would otherwise break the
        // query string.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/loginMusicServicePlatform?tag=%s&loginJson=%s", "tuneInradio", Uri.encode(loginJson)));
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, okhttp3.Response response) {
                        TuneinHomeFragment tuneinHomeFragment = TuneinHomeFragment.newInstance(isFromFavor);
                        tuneinHomeFragment.setOnRemoveListener(new TuneinHomeFragment.OnRemoveListener() {
                            @Override
                            public void onRemove() {
                                if (isFromFavor) {
                                    remove();
                                    if (onRemoveListener != null) {
                                        onRemoveListener.onRemove();
                                    }
                                }
                            }
                        });
                        // The same home-fragment swap as in checkLogin, reached here after a fresh
                        // authorization.
                        getParentFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, tuneinHomeFragment).commit();
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        authFail();
                    }
                });
    }

    private void getAccessTokenByAuthCode(String code) {
        // The Subscriber drives the UI. onStart shows the progress bar, onNext stores the token,
        // onCompleted hides the progress bar, and onError reports failure.
        TuneinApi.getInstance(requireContext()).getTuneinAccessTokenSync(new Subscriber<AccessToken>() {
            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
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
            public void onNext(AccessToken accessToken) {
                // A null token is treated as a failed exchange.
                if (accessToken != null) {
                    setTuneinAccessTokenData(accessToken);
                } else {
                    // fail
                    authFail();
                }
            }
        }, code);
    }

    /**
     * Resets the screen so the user can press the login button again, and shows the failure
     * message through the application context.
     */
    private void authFail() {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.layoutContent.setVisibility(View.VISIBLE);
        Toast.makeText(getApp().getApplicationContext(), R.string.tunein_auth_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the host learn that this fragment has removed itself after the favorites flow is
     * closed.
     */
    public interface OnRemoveListener {
        void onRemove();
    }
}
