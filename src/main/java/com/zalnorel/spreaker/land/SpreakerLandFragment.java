/*
 * Hosts one other fragment inside its own child container and lets that child close the host. A
 * factory stores the child in mTargetFragment, and onViewCreated places it in
 * R.id.fragmentContainerView. While the host is started, it listens on its child fragment manager
 * for the "popBackStack" result key. When the child posts that key, the host pops its parent's
 * back stack or, if there is nothing to pop, removes itself.
 */
package com.zalnorel.spreaker.land;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.ui.main.SpreakerMainFragment;

public class SpreakerLandFragment extends Fragment implements FragmentResultListener {
    private Fragment mTargetFragment;

    /**
     * Wraps a SpreakerMainFragment built with canBack, which is passed through unchanged.
     */
    public static Fragment wrapMainFragment(boolean canBack) {
        Fragment fragment = SpreakerMainFragment.newInstance(canBack);
        return wrapFragment(fragment);
    }

    public static SpreakerLandFragment wrapFragment(Fragment targetFragment) {
        SpreakerLandFragment fragment = new SpreakerLandFragment();
        fragment.setTargetFragment(targetFragment);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spreaker__land__fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_color, null));
        // The field is null when no target was set and after onDestroyView cleared it, so a
        // recreated view does not insert the same child again; the container is then left to the
        // child fragment manager.
        if (mTargetFragment == null) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, mTargetFragment)
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added on each start and cleared on each stop, and is tied to the view
        // lifecycle owner, so it never outlives the current view.
        getChildFragmentManager().setFragmentResultListener("popBackStack", getViewLifecycleOwner(), this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if ("popBackStack".equals(requestKey)) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            // popBackStackImmediate returns false when the parent's back stack is empty; the host
            // then removes itself so that the child's close request still takes effect.
            if (!parentFragmentManager.popBackStackImmediate()) {
                parentFragmentManager.beginTransaction()
                        .remove(this)
                        .commit();
            }
        }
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

    public void setTargetFragment(Fragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}
