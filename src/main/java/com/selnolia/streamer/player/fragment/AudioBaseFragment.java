/*
 * Fragment base that keeps each instance registered with the default EventBus from onAttach to
 * onDetach, and with the MusicManager singleton from each onResume to onDetach. It also clears its
 * main-thread Handler on detach. onAttach caches the host activity and context; getParentActivity
 * casts that cached activity, while getApp reads the live activity on each call. onBackPressed
 * returns false so subclasses can override it to consume the back key.
 */
package com.selnolia.streamer.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.activity.PlayerActivity;
import com.selnolia.streamer.player.bean.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioBaseFragment extends BaseFragment {
    public Context mContext;
    private FragmentActivity fragmentActivity;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        fragmentActivity = requireActivity();
        mContext = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 一个页面可能有多个Fragment，所以保持唯一注册原则
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The activity the fragment is attached to; null while it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Returns null when not attached; otherwise it casts the Application to App, which throws
     * ClassCastException if the application is another class.
     */
    public App getApp() {
        FragmentActivity activity = getLifecycleActivity();
        return activity == null ? null : (App) activity.getApplication();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventType event) {

    }

    @Override
    public void toast(int stringId) {
        ZalnorelTool.toast(getContext(), getString(stringId));
    }

    /**
     * Casts the activity cached in onAttach, so it is null before the first attach and throws
     * ClassCastException if the host is not a PlayerActivity.
     */
    protected PlayerActivity getParentActivity() {
        return (PlayerActivity) fragmentActivity;
    }

    // 如果页面中有多个Fragment，需要在点击返回键后，有些Fragment需要一层一层得back，所以，需要此方法
    public boolean onBackPressed() {
        return false;
    }

}
