/*
 * Hosts a single target fragment inside its own container and closes itself when that child asks.
 * wrapFragment stores the child, and onViewCreated places it in the container. While started, a
 * "popBackStack" result from the child fragment manager pops this fragment from its parent's back
 * stack.
 */
package com.zalnorel.spreaker.ui.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.zalnorel.spreaker.R;

public class SpreakerParentFragment extends Fragment implements FragmentResultListener {
    /**
     * Held only until the view is destroyed; after that, a recreated view gets no child from this
     * field.
     */
    private Fragment mTargetFragment;

    public static SpreakerParentFragment wrapFragment(Fragment targetFragment) {
        SpreakerParentFragment fragment = new SpreakerParentFragment();
        fragment.setTargetFragment(targetFragment);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spreaker__land__fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int bgColor = ResourcesCompat.getColor(getResources(), R.color.bg_color, null);
        view.setBackgroundColor(bgColor);
        // With no target (none set, or already cleared by onDestroyView), the view shows only the
        // background.
        if (mTargetFragment == null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, mTargetFragment)
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered per start and bound to the view lifecycle, so results are received only while
        // this fragment is started.
        getChildFragmentManager().setFragmentResultListener("popBackStack", getViewLifecycleOwner(), this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if ("popBackStack".equals(requestKey)) {
            // Pops the parent manager's stack, removing this wrapper together with its child, not
            // just the child.
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop pairs with registration in onStart, so a restart does not register the
        // listener twice.
        getChildFragmentManager().clearFragmentResultListener("popBackStack");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTargetFragment = null;
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.mTargetFragment = targetFragment;
    }
}
