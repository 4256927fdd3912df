/*
 * Base fragment for the TuneIn screens. It registers with EventBus while attached and navigates by
 * stacking fragments in R.id.fragmentContainerView. It resolves the current ZcpDevice from the App
 * or, failing that, from stored preferences.
 */
package com.zalnorel.tunein.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.TuneinEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TuneinBaseFragment extends Fragment {
    private ZcpDevice mDevice;
    public static final String KEY_POP_BACK_STACK = "popBackStack";

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration happens on each attach and is undone in onDetach. EventBus refuses a class
        // with no @Subscribe method, and onEvent provides one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The target is added on top and this fragment is only hidden, not replaced, so popping the
     * back stack shows it again with its views intact.
     */
    public void switchFragment(Fragment targetFragment) {
        getParentFragmentManager().beginTransaction()
                .add(R.id.fragmentContainerView, targetFragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    /**
     * When nothing is left to pop, an empty result under KEY_POP_BACK_STACK goes through the
     * parent FragmentManager, so any listener for that key can handle leaving this screen.
     */
    public void popBackStack() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getParentFragmentManager().setFragmentResult(KEY_POP_BACK_STACK, new Bundle());
        }
    }

    public App getApp() {
        // requireActivity throws if the fragment is not attached.
        return (App) requireActivity().getApplication();
    }

    /**
     * Prefers the App's device, then the one stored through SPUtil, and caches whichever is found
     * in mDevice. When neither is found, it returns the previously cached device, which may be
     * null.
     */
    public ZcpDevice getDevice() {
        App app = getApp();
        ZcpDevice zcpDevice = app.getDevice();
        if (zcpDevice != null) {
            mDevice = zcpDevice;
        } else {
            zcpDevice = SPUtil.getDevice(requireContext().getApplicationContext());
            if (zcpDevice != null) {
                mDevice = zcpDevice;
            }
        }

        return mDevice;
    }

    protected void toast(int MsgId) {
        ToastUtil.showToast(getContext(), getString(MsgId));
    }

    protected void toast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Subscribe
    public void onEvent(TuneinEvent tuneinEvent) {

    }

}
