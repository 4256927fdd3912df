/*
 * Serves as the base fragment for these screens. It registers with EventBus while attached, takes
 * the device from the host activity or from stored settings, and keeps its own FragmentManager,
 * which a parent hands down in switchFragment. Child screens are added to or replace
 * fragment_container_inner. remove() takes a fragment off and hides fragment_container_inside once
 * no other fragment whose class name contains "Netease" is left. When
 * OrientationUtil.getOrientation() is false, the back key closes any fragment that is not one of
 * the five home tabs.
 */
package com.zalnorel.neteasecloud.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NeteaseBaseFragment extends Fragment {

    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until setFragmentManager is called or remove() fills it lazily; the switch and
     * remove methods fall back to the framework's managers while it is null.
     */
    private FragmentManager fragmentManager;

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach; the empty onEvent below is what lets the
        // register call succeed for subclasses with no handlers.
        EventBus.getDefault().register(this);
    }

    @Nullable
    public ZcpDevice getDevice() {
        ZcpDevice device = null;
        try {
            // requireActivity throws when detached; that exception, and a failing cast in the last
            // branch, land in the catch, and the stored device is used instead.
            FragmentActivity activity = requireActivity();
            if (activity instanceof OnlineBaseActivity) {
                device = ((OnlineBaseActivity) requireActivity()).getDevice();
            } else if (activity instanceof BaseActivity) {
                device = ((BaseActivity) requireActivity()).getDevice();
            } else {
                device = ((BaseActivity) requireActivity()).getDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the device saved in SPUtil whenever the host gave none.
        return device == null ? SPUtil.getDevice(App.context) : device;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the theme of the context itself, not only this fragment, and only when
        // getOrientation() returns false.
        if (!OrientationUtil.getOrientation() && getContext() != null)
            getContext().setTheme(R.style.Netease_ThemeDefault);
    }

    private int mWidth;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWidth = getView().getWidth();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the listener is in place after returning to this fragment; it
        // only fires while the root view holds focus.
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acts on key release only, so a single back press triggers one remove().
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!OrientationUtil.getOrientation() && !isHomeFragment()) {
                    remove();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onDetach() {
        // Pending posts are dropped before detach so delayed work never runs against a detached
        // fragment.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NeteaseEvent event) {}

    protected void showToast(@StringRes int redId) {
        ToastUtil.showToast(getContext(), getString(redId));
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    protected void remove() {
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }
        if (fragmentManager != null) {
            // commitAllowingStateLoss lets removal go through even after the activity saved its
            // state; right_out plays on exit only.
            fragmentManager.beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss();
            if (requireActivity().findViewById(R.id.fragment_container_inside) != null) {
                // The removal is only scheduled, so this list can still hold this fragment; a
                // count of one or less therefore means no other matching fragment remains.
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments.size() > 1) {
                    AtomicInteger integer = new AtomicInteger();
                    // Below API 24 the count stays 0, so the container is hidden whenever the list
                    // holds more than one fragment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragments.forEach(fragment -> {
                            // Matches "Netease" with a capital N in the full class name, so the
                            // lowercase package name alone does not count.
                            if (fragment.getClass().getName().contains("Netease"))
                                integer.getAndIncrement();
                        });
                    }
                    if (integer.get() <= 1) {
                        requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                    }
                } else {
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                }
            }
        }
    }

    public void switchFragment(@NonNull Fragment fragment) {

        try {
            // Hands this fragment's manager to the child, so the child's own switch and remove
            // calls go through the same manager.
            if (fragment instanceof NeteaseBaseFragment) {
                ((NeteaseBaseFragment) fragment).setFragmentManager(getMFragmentManager());
            }
            // For one host activity, named by its full class name, the child goes through the
            // parent manager with an asynchronous commit and the inside container is made visible;
            // every other host gets commitNow.
            if (getLifecycleActivity() != null && getLifecycleActivity().getClass().getName().equals("com.selnolia.control.phone.module.music.activity.MusicPlayingActivity")) {
                getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .commit();
                getLifecycleActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
            } else {
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction()
                            .add(R.id.fragment_container_inner, fragment)
                            .commitNow();
                } else {
                    getFragmentManager().beginTransaction()
                            .add(R.id.fragment_container_inner, fragment)
                            .commitNow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("23331", "switchFragment: " + e.getMessage());
        }


    }

    public void switchNewFragment(@NonNull Fragment fragment) {
        // Pops the "music_control_tag" entry and every entry above it before the replace; if no
        // such entry exists, nothing is popped.
        getParentFragmentManager().popBackStack("music_control_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (fragmentManager != null)
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                    .replace(R.id.fragment_container_inner, fragment)
                    .commit();
        else {
            getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                    .replace(R.id.fragment_container_inner, fragment)
                    .commit();
        }
    }

    /**
     * Removes a pager's pages that live in the activity's manager, so they do not stay there,
     * resumed and registered, after the view that showed them is gone.
     */
    protected void removeActivityPages(List<Fragment> pages) {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            // Skips pages that were never added or are already gone; an empty list commits an
            // empty transaction.
            if (page.isAdded()) {
                transaction.remove(page);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns this, so the call can be chained while building the child fragment.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    private boolean isHomeFragment() {
        // Matches by substring of the class name, so any subclass whose name contains one of these
        // five names also counts as a home tab.
        return this.getClass().getName().contains("HomeDiscoverFragment") ||
                this.getClass().getName().contains("HomePlaylistFragment") ||
                this.getClass().getName().contains("HomeTopListFragment") ||
                this.getClass().getName().contains("HomePodcastFragment") ||
                this.getClass().getName().contains("HomeUserFragment");
    }
}
