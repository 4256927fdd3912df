/*
 * Shows a login screen for the cloud music service that either reuses login tokens already saved
 * on the connected device or runs a browser login in a WebView. On creation it asks the device for
 * saved login info. A status of 200 stores the returned access and refresh tokens and adds the
 * cloud music fragment on top. Any other status opens the web login page. When the page redirects
 * with an authorization code, the code is exchanged for tokens, which are stored locally and sent
 * back to the device before the cloud music fragment is added. Child fragments are added over this
 * one rather than replacing it.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.databinding.FragmentNeteaseWebLoginBinding;
import com.zalnorel.neteasecloud.databinding.NeteaseIncludeTitleBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.net.UriParams;

/**
 * Login host fragment; isFromFavor is forwarded to the cloud music fragment opened after a saved
 * login.
 */
public class NeteaseWebLoginFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = NeteaseWebLoginFragment.class.getSimpleName();
    private FragmentNeteaseWebLoginBinding mBinding;
    private NeteaseIncludeTitleBinding titleBinding;
    private boolean isFromFavor = false;

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    /**
     * The flag is set on the field and also written into the arguments bundle, so onCreate can
     * restore it when the system recreates the fragment without calling this factory.
     */
    public static NeteaseWebLoginFragment newInstance(boolean isFromFavor) {
        NeteaseWebLoginFragment fragment = new NeteaseWebLoginFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // A missing key falls back to false, the same default the field starts with.
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNeteaseWebLoginBinding.inflate(inflater, container, false);
        // The included title layout gets its own binding so initCloudView can set the title text
        // on it.
        titleBinding = NeteaseIncludeTitleBinding.bind(mBinding.titleLayout.getRoot());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        Log.d(TAG, "initView: ");
        // Overwrites any stored access token with this fixed value before the device is asked. If
        // the device reply is not 200, this value stays stored until a web login replaces it.
        NeteaseCloudConfig.setNeteaseAccessToken(requireContext(), "YOUR_NETEASE_ACCESS_TOKEN");
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Asks the connected device, through a path built by Utils.toUrl, whether it already holds
        // login tokens. The body is expected to be JSON carrying a status field and, on 200, a
        // data object.
        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // The spinner is hidden before parsing, so it also disappears when the
                            // body is malformed.
                            mBinding.progressBar.setVisibility(View.GONE);
                            final JSONObject json = new JSONObject(body);
                            int status = json.getInt("status");
                            if (status == 200) {
                                JSONObject data = json.getJSONObject("data");
                                Gson gson = new Gson();
                                // Gson maps the data object onto AccessToken. A null result skips
                                // the switch and leaves the screen empty.
                                AccessToken accessToken = gson.fromJson(data.toString(), AccessToken.class);
                                if (accessToken != null) {
                                    NeteaseCloudConfig.setNeteaseAccessToken(requireContext(), accessToken.getAccessToken());
                                    NeteaseCloudConfig.setNeteaseRefreshToken(requireContext(), accessToken.getRefreshToken());
                                    // initToken is called after both tokens are saved, so the API
                                    // client picks up the new values.
                                    NeteaseApi.getInstance(requireContext()).initToken();
                                    // Opens the cloud music fragment with the stored favor flag
                                    // and true. Its remove callback also removes this login
                                    // fragment, so leaving the inner screen closes both.
                                    NeteaseCloudFragment fragment =NeteaseCloudFragment.newInstance(isFromFavor, true);
                                    fragment.setOnRemoveListener(new NeteaseCloudFragment.OnRemoveListener() {
                                        @Override
                                        public void onRemove() {
                                            remove();
                                        }
                                    });
                                    switchFragment(fragment);
                                }
                            } else {
                                // Builds the WebView on the main thread, because the page is only
                                // needed when the device holds no usable login.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    initCloudView();
                                });
                            }
                        } catch (JsonSyntaxException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves tokens from a code exchange locally, refreshes the API client, then pushes both tokens
     * to the device so a later visit can take the saved-login path. A null argument does nothing.
     */
    private void setNeteaseAccessTokenData(AccessToken data) {
        if (data != null) {
            String accessToken = data.getAccessToken();
            String refreshToken = data.getRefreshToken();
            NeteaseCloudConfig.setNeteaseAccessToken(requireContext(), accessToken);
            NeteaseCloudConfig.setNeteaseRefreshToken(requireContext(), refreshToken);
            NeteaseApi.getInstance(requireContext()).initToken();
            // The tokens are inserted into the query string as they are, with no encoding step.
            OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/saveNeteaseCloudLoginInfo?accessToken=%s&refreshToken=%s", accessToken, refreshToken)))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            toast(R.string.netease_login_success);
                            // After a web login the inner fragment is created with its no-argument
                            // constructor, so it gets neither the favor flag nor a remove
                            // callback.
                            switchFragment(new NeteaseCloudFragment());
                        }
                    });
        }
    }

    /**
     * 通过返回的code, 获取AccessToken
     * @param authCode
     */
    public void getAccessTokenByAuthCode(String authCode) {
        // Only onNext does work here: a null result is ignored, and a non-null one passes its
        // data, even if null, to setNeteaseAccessTokenData.
        NeteaseCloudApiCallback<ApiResult<AccessToken>> callback = new NeteaseCloudApiCallback<ApiResult<AccessToken>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(ApiResult<AccessToken> accessTokenApiResult) {
                if (accessTokenApiResult != null) {
                    setNeteaseAccessTokenData(accessTokenApiResult.getData());
                }
            }
        };

        NeteaseApi.getInstance(requireContext())
                .getLoginApiModel()
                .getAccessToken(callback, authCode);
    }


    private void initCloudView() {
        mBinding.webLayout.setVisibility(View.VISIBLE);
        mBinding.titleLayout.title.setText("网易云音乐登录");
        // Cookies are wiped before loading, so the login page starts without any session left in
        // the WebView cookie store.
        clearLoginCookie();
        // The login URL comes from the API client, not from this class.
        String neteaseAuthLoginUrl = NeteaseApi.getInstance(requireContext()).getNeteaseAuthLoginUrl();
        // WebView加载web资源
        WebSettings settings = mBinding.webView.getSettings();
        //启用javascript
        settings.setJavaScriptEnabled(true);
        //支持屏幕缩放
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        // 允许网页执行本地存储
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36");
        //辅助JS设置
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        //让html页面自适应屏幕缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        //以最高的优先级渲染html
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDefaultFontSize(20);
        settings.setMinimumFontSize(12);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The redirect is caught when the page starts loading, so the code is read before the
        // redirected page renders.
        mBinding.webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The match needs the code to be the first query parameter. For example,
                // ".../cb?code=abc" matches, but ".../cb?state=1&code=abc" does not.
                if (url.contains("?code=")) {
                    UriParams uriParams = new UriParams(url);
                    String code = uriParams.getString("code");
                    if (!TextUtils.isEmpty(code)) {
                        // An empty code value, as in "?code=&x=1", is skipped.
                        getAccessTokenByAuthCode(code);
                    }

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mBinding.webView.loadUrl(neteaseAuthLoginUrl);

        //长按屏蔽
        mBinding.webView.setOnLongClickListener(v -> {
            return true;
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds the fragment on top of this one inside fragment_container_inner, tagged with its class
     * name and using slide animations. Because it uses add rather than replace, the login view
     * stays underneath.
     */
    @Override
    protected void switchFragment(Fragment fragment){
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in,R.anim.left_out).add(R.id.fragment_container_inner,fragment,fragment.getClass().getName()).commit();
    }

    /**
     * Session cookies are removed first and then all cookies, both without completion callbacks.
     * Calling flush writes the cleared store to disk.
     */
    private void clearLoginCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: ");
    }
}
