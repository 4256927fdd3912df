package com.selnolia.control.phone.base;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.utils.ScreenUtils;

/**
 * The shell's base fragment: {@link com.zalnorel.mylibrary.base.BaseFragment} (the saved device,
 * toasts, disposables, permissions, device messages) under the name the shell's fragments extend,
 * with the progress dialog they open while they wait for the device, and the inner container that
 * a page opened from a fragment goes into.
 */
public class BaseFragment extends com.zalnorel.mylibrary.base.BaseFragment {
    private ProgressDialog mProgressDialog;
    /** The manager of the inner container this page was added to; null when its host placed it. */
    private FragmentManager _fragmentManager;

    public FragmentManager get_fragmentManager() {
        return _fragmentManager;
    }

    public BaseFragment set_fragmentManager(FragmentManager fragmentManager) {
        _fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Opens a page over this one in fragment_container_inner of the stored manager (else of the
     * manager this fragment sits in), handing that manager on so its pages open there too.
     */
    protected void switchFragment(Fragment fragment) {
        FragmentManager manager = _fragmentManager != null ? _fragmentManager : getParentFragmentManager();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).set_fragmentManager(manager);
        }
        manager.beginTransaction()
                .add(R.id.fragment_container_inner, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Grows the title bar by the status bar's height, as the online screens' activities do.
     */
    public void handleTopBar(ViewGroup layout) {
        try {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(requireActivity(), requireActivity().getWindow());
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.sw_44dp) + statusBarHeight);
            } else {
                params.height += statusBarHeight;
            }
            layout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the waiting dialog over the screen; nothing while the fragment has no context. Callers
     * on another thread (the home's device requests) have it shown on the main thread.
     */
    public void openProgress() {
        if (getContext() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::openProgress);
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        closeProgress();
        super.onDestroy();
    }
}
