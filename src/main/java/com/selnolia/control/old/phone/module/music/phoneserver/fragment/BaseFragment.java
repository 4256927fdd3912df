/*
 * Holds the server port and the base URL shared by the music fragments, and sends play requests to
 * the player device through Api. The play result is only reported when it fails.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.fragment;

import android.os.Bundle;

import com.selnolia.control.old.phone.R;
import com.selnolia.control.phone.module.music.phoneserver.bean.PlayMusicModel;
import com.selnolia.control.phone.module.music.phoneserver.request.AbsAPICallback;
import com.selnolia.control.phone.module.music.phoneserver.request.Api;
import com.selnolia.control.phone.module.music.phoneserver.utils.NetUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;

import rx.Subscriber;

public class BaseFragment extends com.zalnorel.mylibrary.base.BaseFragment {
    protected int port = 5555;
    /**
     * Built once when the fields are set, from the phone's IP, port 5555 and a trailing slash.
     * Changing port afterwards does not update this value.
     */
    protected String requestIp = "http://" + NetUtils.getIpAddress() + ":" + port + "/";
    protected Subscriber subscriber;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If Api cannot be constructed, the failure is shown as a not-same-network toast and nothing
     * is sent. Each call replaces the subscriber field, and onNext ignores the returned model.
     */
    protected void playLocalMusicToMusicPlayer(String requestIp, String musicPath) {
        Api api;
        try {
            api = new Api(this.getContext());
        } catch (Exception e) {
            ToastUtil.showToast(this.getContext(), R.string.old_app_msg_not_same_network);
            return;
        }

        subscriber = new AbsAPICallback<PlayMusicModel>(this.getLifecycleActivity()) {
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(BaseFragment.this.getContext(), R.string.old_app_operate_fail);
            }

            public void onCompleted() {
                super.onCompleted();
            }

            public void onNext(PlayMusicModel model) {
            }
        };
        api.playControlDeviceLocalMusic(subscriber, requestIp, musicPath);
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
