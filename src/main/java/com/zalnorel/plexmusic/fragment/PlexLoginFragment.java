/*
 * Asks the connected device over HTTP (OkGo) for its Plex login state, then either shows a
 * not-logged-in hint or saves the returned Plex account, tokens and server addresses into
 * PlexConfig and switches to PlexHomeFragment. The progress bar is shown in onBefore and hidden
 * again in onAfter or onError.
 */
package com.zalnorel.plexmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexServerInfo;
import com.zalnorel.plexmusic.bean.PlexServerInfoResult;
import com.zalnorel.plexmusic.databinding.FragmentPlexLoginBinding;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PlexLoginFragment extends PlexBaseFragment {

    private FragmentPlexLoginBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPlexLoginBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mProgressBar = mBinding.progressBar;
        mBinding.titleBack.setOnClickListener(view -> {
            remove();
        });
        getPlexServerInfo();
        fragmentManager = getChildFragmentManager();
    }

    private void getPlexServerInfo() {
        // The URL is built from the device returned by getDevice() and a fixed control path; the
        // body is parsed as JSON into PlexServerInfoResult.
        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getPlexServerInfo"))
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The response can arrive after the fragment is detached; stopping here
                        // avoids touching views and calling requireContext() in
                        // setPlexLoginSuccess, which would throw then.
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            PlexServerInfoResult result = new Gson().fromJson(body, PlexServerInfoResult.class);
                            if (null != result) {
                                int status = result.getStatus();
                                // Status -2 means not logged in and shows the hint with the title
                                // bar so the user can go back; 200 hides the hint and saves the
                                // data; any other status leaves the views unchanged.
                                if (-2 == status) {
                                    mBinding.noLoginTips.setVisibility(View.VISIBLE);
                                    mBinding.titleLayout.setVisibility(View.VISIBLE);
                                } else if (200 == status) {
                                    mBinding.noLoginTips.setVisibility(View.GONE);
                                    PlexServerInfo data = result.getData();
                                    if (null != data) {
                                        setPlexLoginSuccess(data);
                                    }
                                }
                            }
                        } else {
                            // A non-2xx HTTP response is shown the same way as a not-logged-in
                            // status.
                            mBinding.noLoginTips.setVisibility(View.VISIBLE);
                            mBinding.titleLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Every value is stored before the switch because PlexHomeFragment reads the client identifier
     * and account UUID from PlexConfig to scope its library queries.
     */
    private void setPlexLoginSuccess(PlexServerInfo data) {
        //保存plex相关数据
        PlexConfig.setUserToken(requireContext(), data.getUserToken());
        PlexConfig.setPlexAuthToken(requireContext(), data.getPlexAuthToken());
        PlexConfig.setClientIdentifier(requireContext(), data.getClientIdentifier());
        PlexConfig.setHttpsRequired(requireContext(), data.isHttpsRequired());
        PlexConfig.setPlexAccountUUID(requireContext(), data.getPlexAccountUUID());
        PlexConfig.setServerAddress(requireContext(), data.getServerAddress());
        PlexConfig.setUserName(requireContext(), data.getUserName());
        PlexConfig.setDeviceSerialNumber(requireContext(), data.getDeviceSerialNumber());
        PlexConfig.setRemoteServerAddress(requireContext(), data.getRemoteAddress());
        PlexConfig.setLocalServerAddress(requireContext(), data.getLocalAddress());
        PlexHomeFragment plexHomeFragment = new PlexHomeFragment();
        switchFragment(plexHomeFragment);

    }
}
