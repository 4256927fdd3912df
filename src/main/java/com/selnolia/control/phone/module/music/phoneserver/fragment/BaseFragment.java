/*
 * Gives the music fragments a base URL for this phone's server and one call that asks the
 * controlled device to play local music. The URL is built once, at construction, from the device
 * IP and the port, and the play request's subscriber is kept in a field.
 */
package com.selnolia.control.phone.module.music.phoneserver.fragment;

import android.os.Bundle;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.phoneserver.bean.PlayMusicModel;
import com.selnolia.control.phone.module.music.phoneserver.request.AbsAPICallback;
import com.selnolia.control.phone.module.music.phoneserver.request.Api;
import com.selnolia.control.phone.module.music.phoneserver.utils.NetUtils;
import com.selnolia.control.phone.tool.ToastUtil;

import rx.Subscriber;

public class BaseFragment extends com.selnolia.control.phone.base.BaseFragment {

    protected String requestIp;
    protected int port = 5555;
    protected Subscriber subscriber;

    public BaseFragment() {
        requestIp = "http://" + NetUtils.getIpAddress() + ":" + port + "/";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callers pass requestIp first and a song path second, which is empty for play-all. If Api
     * cannot be built, the not-same-network toast is shown and nothing is sent; a failed request
     * shows the operate_fail toast.
     */
    protected void playLocalMusicToMusicPlayer(String path, String url) {
        Api api;
        try {
            api = new Api(getContext());
        } catch (Exception e) {
            ToastUtil.showToast(getContext(), R.string.msg_not_same_network);
            return;
        }
        api.playControlDeviceLocalMusic(subscriber = new AbsAPICallback<PlayMusicModel>(getLifecycleActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(BaseFragment.this.getContext(), R.string.operate_fail);
            }

            @Override
            public void onNext(PlayMusicModel s) {
            }

        },path,url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
