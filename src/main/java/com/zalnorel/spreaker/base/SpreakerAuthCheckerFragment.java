/*
 * Base fragment that starts sign-in whenever its view is created and SPUtils reports no login. In
 * portrait it opens SpreakerAuthActivity for a result; in landscape it swaps SpreakerAuthFragment
 * into the parent SpreakerLandFragment's container and listens for a fragment result. Both paths
 * reach onAuthSuccess on success, which subclasses override to load their content. Cancelling in
 * portrait finishes the host activity, while in landscape nothing happens.
 */
package com.zalnorel.spreaker.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.land.SpreakerLandFragment;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthActivity;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreakerapi.SPUtils;

public abstract class SpreakerAuthCheckerFragment extends SpreakerBaseFragment implements FragmentResultListener {

    /**
     * Request code for the auth activity, matched again in onActivityResult.
     */
    public static final int REQUEST_AUTH = 1550;

    public static final String REQUEST_KEY_AUTH_RESULT = "authResult";

    /**
     * Key of the boolean inside the result bundle; its value differs from REQUEST_KEY_AUTH_RESULT,
     * so the sender must use this constant and not the request key.
     */
    public static final String KEY_AUTH_RESULT = "autResult";
    private static final String TAG = "SpreakerAuthCheckerFrag";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: 1");
        if (!SPUtils.isLogin(requireContext())) {
            Log.d(TAG, "onViewCreated: 2");

            if (ScreenUtils.isVertical()) {
                Log.d(TAG, "onViewCreated: 3");
                Intent intent = new Intent(requireContext(), SpreakerAuthActivity.class);
                startActivityForResult(intent, REQUEST_AUTH);
            } else {
                Log.d(TAG, "onViewCreated: 4");
                Fragment parentFragment = getParentFragment();
                // In landscape the auth screen is shown only when the parent is a
                // SpreakerLandFragment; under any other parent nothing is shown and onAuthSuccess
                // is not reached.
                if (parentFragment instanceof SpreakerLandFragment) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    childFragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainerView, SpreakerAuthFragment.newInstance())
                            .commit();
                    // The literal equals REQUEST_KEY_AUTH_RESULT; the listener sits on the
                    // parent's child manager, where the auth fragment lives, and is bound to this
                    // view's lifecycle so it is dropped when the view is destroyed.
                    childFragmentManager.setFragmentResultListener("authResult", getViewLifecycleOwner(), this);
                }
            }
        }
        Log.d(TAG, "onViewCreated: 5");
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        Log.d(TAG, "onFragmentResult: 1");
        if (REQUEST_KEY_AUTH_RESULT.equals(requestKey)) {
            // getBoolean gives false when the key is missing, and a false result does nothing.
            boolean authResult = result.getBoolean(KEY_AUTH_RESULT);
            if (authResult) {
                onAuthSuccess();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult: 1");
            onAuthSuccess();
        } else if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "onActivityResult: 2");
            // A cancelled portrait sign-in closes the whole host activity, so the user is not left
            // on a screen that needs login.
            if (ScreenUtils.isVertical()) {
                Log.d(TAG, "onActivityResult: 4");
                requireActivity().finish();
            } else {
                Log.d(TAG, "onActivityResult: 5");
            }
        } else {
            Log.d(TAG, "onActivityResult: 3");
        }
    }

    /**
     * Default success hook only logs; subclasses override it to act once the user is signed in.
     */
    protected void onAuthSuccess() {
        Log.d(TAG, "onAuthSuccess: 6");
    }
}
