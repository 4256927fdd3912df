/*
 * Base fragment for Plex screens that stack nested screens in one container. Each child opened
 * through switchFragment receives the parent's FragmentManager, so it can open further screens the
 * same way. Each fragment is bound to Mvp and registered on the default EventBus from onAttach to
 * onDetach. As in the activity, mHandler toggles the loading indicator. getDevice works out the
 * current playback device from the application, with a saved copy as fallback.
 */
package com.zalnorel.plexmusic.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.bean.PlexEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.mvp.Mvp;

/**
 * 基类
 */
public class PlexBaseFragment extends Fragment {
    protected static final int LOAD_DATA_SUC = 1000;
    protected static final int SHOW_LOAD_PROGRESS = 1001;
    /**
     * Holds the last device getDevice found, and keeps that value when neither source has a
     * device.
     */
    protected ZcpDevice mDevice;

    protected ProgressBar mProgressBar;
    protected boolean isLoad = false;

    /**
     * Stays null unless setMFragmentManager is called; switchFragment refuses to work without it.
     */
    protected FragmentManager fragmentManager;

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    public void setMFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Fault: the Plex fragments read the hosting activity through getLifecycleActivity(), which
    // androidx Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Same message handling as the activity, except that a missing progress bar is skipped.
     * onDetach removes any queued messages.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_SUC:
                    isLoad = false;
                    if (mProgressBar!= null) mProgressBar.setVisibility(View.GONE);
                    break;
                case SHOW_LOAD_PROGRESS:
                    isLoad = true;
                    if (mProgressBar!= null) mProgressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 获取app
     * @return App
     */
    public App getApp(){
        // The cast only works if App.context holds the App instance.
        return (App)App.context;
    }

    /**
     * 获取当前播放设备
     * @return ZcpDevice
     */
    public ZcpDevice getDevice() {
        // Checked in this order: the live device from App, then the one saved through SPUtil, then
        // whatever mDevice held from an earlier call, which may be null.
        ZcpDevice currentDevice = getApp().getDevice();
        if (currentDevice != null) {
            mDevice = currentDevice;
        } else {
            ZcpDevice saveDevice = SPUtil.getDevice(App.context);
            if (saveDevice != null) {
                mDevice = saveDevice;
                return mDevice;
            }
        }
        return mDevice;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Mvp.bind(this);
        // EventBus throws when a registered class and its superclasses have no @Subscribe method;
        // the empty onEvent below supplies one. It is unregistered in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Mvp.unBind(this);
        EventBus.getDefault().unregister(this);
        // Dropping queued messages stops a late message from changing isLoad or the bar after the
        // fragment has left.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void toast(int res_id) {
        ToastUtil.showToast(getContext(), getString(res_id));
    }

    protected void toast(String value) {
        ToastUtil.showToast(getContext(), value);
    }

    protected void remove() {
        // Uses the fragment's own manager, not the shared fragmentManager field. Only an exit
        // animation is given, and commitAllowingStateLoss lets the removal go ahead even after
        // state was saved.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.anim.right_out)
                .remove(this)
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(final PlexEvent event) {
    }

    /**
     * 当二级界面的返回按钮被触发时
     */
    public void onFragmentBack(){

    }

    // 消耗返回事件的Fragment需要重写本方法
    public boolean onBackPressed(){
        return false;
    }

    /**
     * The child gets the shared manager before it is added, so it can open its own children. The
     * fragment is added, not replaced, into fragment_container_inner, so earlier screens stay
     * underneath. commitNow runs the transaction synchronously, before the method returns.
     */
    protected void switchFragment(Fragment fragment) {
        if (fragmentManager == null) {
            Log.e("plex", "switchFragment: fragmentManager null!");
            return;
        }
        if (fragment instanceof PlexBaseFragment){
            ((PlexBaseFragment)fragment).setMFragmentManager(fragmentManager);
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container_inner, fragment)
                .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                .commitNow();
    }
}
