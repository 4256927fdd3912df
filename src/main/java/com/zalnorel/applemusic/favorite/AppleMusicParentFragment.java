/*
 * Wraps another fragment: the wrapper's layout provides a container, and the target fragment is
 * placed in it as a child over a background colour. While started, the wrapper listens on its
 * child fragment manager for the "popBackStack" result. When that result arrives, it pops its own
 * parent's back stack, so a child can close the wrapper by setting that result. The target is held
 * only as a field, so it must be set through wrapFragment or setTargetFragment before the view is
 * created.
 */
package com.zalnorel.applemusic.favorite;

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

public class AppleMusicParentFragment extends Fragment implements FragmentResultListener {

    private Fragment mTargetFragment;

    public static AppleMusicParentFragment wrapFragment(Fragment targetFragment) {
        AppleMusicParentFragment parentFragment = new AppleMusicParentFragment();
        parentFragment.setTargetFragment(targetFragment);
        return parentFragment;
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
        // With no target, nothing is added. onDestroyView clears the field, so a later view
        // creation adds nothing through this path.
        if (mTargetFragment == null) return;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, mTargetFragment)
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with the view lifecycle owner in onStart and cleared in onStop, so results
        // are received only while the wrapper is started.
        getChildFragmentManager().setFragmentResultListener("popBackStack", getViewLifecycleOwner(), this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if ("popBackStack".equals(requestKey)) {
            // Pops the manager that holds this wrapper, not the child manager, so the wrapper
            // itself leaves the back stack.
            getParentFragmentManager().popBackStack();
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
