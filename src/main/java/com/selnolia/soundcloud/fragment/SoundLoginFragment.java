/*
 * Runs the sign-in flow. In onCreate, getLoginInfo asks the play API for existing login info;
 * status 200 with data goes straight to loginSuccess, while an error or any other status makes the
 * WebView visible. The WebView loads the connect URL, and when a navigation URL contains "code=",
 * showLogin exchanges that code for a token through SoundCloudAuthApi. On success the token is
 * saved and a SoundHomeFragment is stacked in this fragment's child container. A failed exchange
 * shows a toast and reloads the connect page. When the home screen's back action fires, this
 * fragment removes itself from its own manager.
 */
package com.selnolia.soundcloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.R;
import com.selnolia.soundcloud.PlaylistImageUtil;
import com.selnolia.soundcloud.databinding.FragmentSoundLoginBinding;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundLoginFragment extends Fragment implements View.OnClickListener {


    private FragmentSoundLoginBinding loginBinding;
    /**
     * Passed on unchanged to the SoundHomeFragment created in loginSuccess, where it controls that
     * screen's back arrow.
     */
    private boolean isFromFavor = false; //是否是从收藏界面进来的

    /**
     * Same two-step storage as SoundHomeFragment.newInstance. The argument copy is the one that
     * onCreate reads back.
     */
    public static SoundLoginFragment newInstance(boolean isFromFavor) {
        SoundLoginFragment fragment = new SoundLoginFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle args = new Bundle();
        args.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loginBinding = FragmentSoundLoginBinding.inflate(inflater, container, false);
        initView();
        return loginBinding.getRoot();
    }

    private void initView() {
        loginBinding.ivBack.setOnClickListener(this);
        // The spinner is shown once here and hidden by the first onPageFinished. Pages reloaded
        // later through tokenExchangeFailed do not bring it back.
        loginBinding.pbLoad.setVisibility(View.VISIBLE);
        loginBinding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loginBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Any URL containing "code=" is intercepted. The text after the first "code="
                // up to the next '&' is taken as the code.
                // Returning true stops the WebView from loading that URL.
                if (url.contains("code=")){
                    String[] urls = url.split("code=", 2);
                    String code = urls.length > 1 ? urls[1] : "";
                    int end = code.indexOf('&');
                    if (end >= 0) {
                        code = code.substring(0, end);
                    }
                    if (!code.isEmpty()) {
                        showLogin(code);
                    } else {
                        tokenExchangeFailed();
                    }
                    return true;
                }else{
                    return false;
                }
            }
        });
        // The connect page starts loading right away, in parallel with the getLoginInfo request
        // started in onCreate.
        String connectUrl = SoundCloudApi.getInstance(requireContext()).getConnectUrl();
            loginBinding.webView.loadUrl(connectUrl);
        loginBinding.webView.getSettings().setJavaScriptEnabled(true);
        // File access is off, cross-origin access from file URLs is off, and mixed content is
        // blocked, so a secure page cannot pull in plain-HTTP resources. Pinch zoom works without
        // on-screen zoom buttons.
        loginBinding.webView.getSettings().setAllowFileAccess(false);
        loginBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        loginBinding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        loginBinding.webView.getSettings().setBuiltInZoomControls(true);
        loginBinding.webView.getSettings().setDisplayZoomControls(false);
        loginBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }

        // getLoginInfo is called from onCreate, before the view exists. Its callbacks later use
        // the binding through loginSuccess and defaultLoginView.
        getLoginInfo();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取登录信息
     */
    private void getLoginInfo() {
        SoundCloudPlayApi.setNull();
        SoundCloudApi.setNull();
        // A status of 200 passes the data to loginSuccess. If that data is null, nothing further
        // happens and the WebView is not made visible. Any other status, or a network failure,
        // makes the WebView visible so the user can sign in.
        SoundCloudPlayApi.getInstance(requireContext()).getMusicServicePlatformLoginInfo(false).enqueue(new Callback<SoundMusicServerLoginInfo>() {
            @Override
            public void onResponse(retrofit2.Call<SoundMusicServerLoginInfo> call, Response<SoundMusicServerLoginInfo> response) {
                SoundMusicServerLoginInfo loginInfo = response.body();
                if (loginInfo != null && loginInfo.getStatus() == 200) {
                    SoundLoginInfo token = loginInfo.getData();
                    loginSuccess(token);
                } else {
                    defaultLoginView();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SoundMusicServerLoginInfo> call, Throwable t) {
                defaultLoginView();
            }
        });

    }

    private void showLogin(String loginCode) {
        // A non-2xx response or an empty body counts as failure. On success the token is first
        // saved and the home screen shown, and then the token is also stored through
        // PlaylistImageUtil.
        SoundCloudAuthApi.getInstance(requireContext()).loginAndGetToken(loginCode).enqueue(new Callback<SoundLoginInfo>() {
            @Override
            public void onResponse(Call<SoundLoginInfo> call, Response<SoundLoginInfo> response) {
                SoundLoginInfo loginToken = response.body();
                if (!response.isSuccessful() || loginToken == null) {
                    tokenExchangeFailed();
                    return;
                }
                loginSuccess(loginToken);
                PlaylistImageUtil.saveLoginInfo(requireContext(),loginToken);
            }

            @Override
            public void onFailure(Call<SoundLoginInfo> call, Throwable t) {
                tokenExchangeFailed();
            }
        });
    }

    /**
     * The connect URL is reloaded so the user can start the web sign-in again.
     */
    private void tokenExchangeFailed() {
        // A failure that arrives after the user left the screen has nothing to show.
        if (!isAdded()) {
            return;
        }
        android.widget.Toast.makeText(requireContext(), "Login failed, please try again", android.widget.Toast.LENGTH_SHORT).show();
        loginBinding.webView.loadUrl(SoundCloudApi.getInstance(requireContext()).getConnectUrl());
    }

    /**
     * A null token is ignored. Otherwise the token is saved and the home screen is created with
     * the same isFromFavor.
     */
    private void loginSuccess(SoundLoginInfo token) {
        if (token != null) {
            SoundUserManager.getInstance(requireContext()).saveLoginToken(token);
            SoundHomeFragment soundHomeFragment = SoundHomeFragment.newInstance(isFromFavor);
            soundHomeFragment.setOnRemoveListener(new SoundHomeFragment.OnRemoveListener() {
                @Override
                public void onRemove() {
                    // getFragmentManager returns null once this fragment is detached, hence the
                    // check. Removing this fragment also tears down its child fragments, including
                    // the home screen. It leaves with the right_out exit animation.
                    if (getFragmentManager() != null){
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(0, R.anim.right_out)
                                .remove(SoundLoginFragment.this)
                                .commitNow();
                    }
                }
            });
            // commitNow attaches the home screen synchronously. Its switchFragment uses this child
            // manager, so all later screens stack in the same fragment_container_inner.
            getChildFragmentManager().beginTransaction()
                    .add(com.selnolia.soundcloud.R.id.fragment_container_inner, soundHomeFragment)
                    .commitNow();
        }
    }

    /**
     * Called when no usable stored login exists, so that the user can sign in through the web
     * page.
     */
    private void defaultLoginView() {
        loginBinding.webView.setVisibility(View.VISIBLE);
    }
}
