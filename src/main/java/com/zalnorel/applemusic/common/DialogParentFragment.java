/*
 * Hosts another fragment in a child container and removes itself when that content posts a
 * "popBackStack" result. The static factory stores the content fragment, an activity container id
 * and whether to hide that container. onViewCreated places the content in the child fragment
 * manager. While started, the host listens on that manager, and on the result it removes itself
 * and may hide the container.
 */
package com.zalnorel.applemusic.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;

public class DialogParentFragment extends AppleMusicBaseFragment implements FragmentResultListener {

    private int mContainerId;
    private Fragment mTargetFragment;
    private boolean mHideContainerView;

    /**
     * Hiding is on, so the activity container is set GONE once the content closes.
     */
    public static Fragment wrapFragment(int containerId, Fragment fragment) {
        return wrapFragment(true, containerId, fragment);
    }

    public static Fragment wrapFragment(boolean hideContainerView, int containerId, Fragment fragment) {
        DialogParentFragment dialog = new DialogParentFragment();
        dialog.setHideContainerView(hideContainerView);
        dialog.setContainerId(containerId);
        dialog.setTargetFragment(fragment);
        return dialog;
    }

    public void setHideContainerView(boolean hideContainerView) {
        mHideContainerView = hideContainerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.applemusic__land__fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_color, null));
        // onDestroyView clears mTargetFragment, so a later view creation skips the replace.
        if (mTargetFragment == null) {
            return;
        }

        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, mTargetFragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A content fragment posts "popBackStack" to its parent manager, which is this host's
        // child manager. The listener is cleared in onStop, so the result is handled only while
        // the host is started, and the bundle's contents are ignored.
        getChildFragmentManager().setFragmentResultListener("popBackStack", getViewLifecycleOwner(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getChildFragmentManager().clearFragmentResultListener("popBackStack");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTargetFragment = null;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // commit() runs asynchronously, so the fragment is still attached when requireActivity()
        // is called below.
        getParentFragmentManager().beginTransaction().remove(this).commit();
        if (mHideContainerView) {
            // The container is looked up in the activity rather than in this fragment's view, and
            // a missing id just skips hiding.
            final View view = requireActivity().findViewById(mContainerId);
            if (view == null) {
                return;
            }
            view.setVisibility(View.GONE);
        }
    }

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    public void setTargetFragment(Fragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}
