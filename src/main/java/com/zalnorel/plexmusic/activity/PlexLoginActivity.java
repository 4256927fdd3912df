package com.zalnorel.plexmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.base.PlexBaseActivity;
import com.zalnorel.plexmusic.bean.PlexServerInfo;
import com.zalnorel.plexmusic.bean.PlexServerInfoResult;
import com.zalnorel.plexmusic.databinding.FragmentPlexLoginBinding;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Entry of Plex on phones: asks the device for its Plex login (getPlexServerInfo). Signed in, it
 * stores the session and opens PlexHomeActivity in its place; not signed in (status -2) or on a
 * failed answer it shows the tips to sign in on the device. The land screens use PlexLoginFragment.
 */
public class PlexLoginActivity extends PlexBaseActivity {
    private FragmentPlexLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        mBinding = FragmentPlexLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mProgressBar = mBinding.progressBar;
        mBinding.titleBack.setOnClickListener(view -> finish());
        getPlexServerInfo();
    }

    private void getPlexServerInfo() {
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getPlexServerInfo"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        PlexServerInfoResult result = response.isSuccessful()
                                ? new Gson().fromJson(body, PlexServerInfoResult.class) : null;
                        if (result != null && result.getStatus() == 200 && result.getData() != null) {
                            setPlexLoginSuccess(result.getData());
                        } else {
                            showNoLoginTips();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showNoLoginTips();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void showNoLoginTips() {
        mBinding.noLoginTips.setVisibility(View.VISIBLE);
        mBinding.titleLayout.setVisibility(View.VISIBLE);
    }

    private void setPlexLoginSuccess(PlexServerInfo data) {
        PlexConfig.setUserToken(this, data.getUserToken());
        PlexConfig.setPlexAuthToken(this, data.getPlexAuthToken());
        PlexConfig.setClientIdentifier(this, data.getClientIdentifier());
        PlexConfig.setHttpsRequired(this, data.isHttpsRequired());
        PlexConfig.setPlexAccountUUID(this, data.getPlexAccountUUID());
        PlexConfig.setServerAddress(this, data.getServerAddress());
        PlexConfig.setUserName(this, data.getUserName());
        PlexConfig.setDeviceSerialNumber(this, data.getDeviceSerialNumber());
        PlexConfig.setRemoteServerAddress(this, data.getRemoteAddress());
        PlexConfig.setLocalServerAddress(this, data.getLocalAddress());
        startActivity(new Intent(this, PlexHomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
