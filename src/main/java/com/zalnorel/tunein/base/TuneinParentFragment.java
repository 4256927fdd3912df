/*
 * Shows a wrapped target fragment in its own container on a background-coloured view and listens
 * for a popBackStack result from its children. The listener is registered in onStart against the
 * view lifecycle and cleared in onStop, so results only arrive while this fragment is started.
 */
package com.zalnorel.tunein.base;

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

import com.zalnorel.tunein.R;

/**
 * 包装目标Fragment，收到子Fragment的popBackStack结果时弹出返回栈或移除自身
 */
public class TuneinParentFragment extends Fragment implements FragmentResultListener {
    private Fragment mTargetFragment;

    public static TuneinParentFragment wrapFragment(Fragment targetFragment) {
        TuneinParentFragment fragment = new TuneinParentFragment();
        fragment.setTargetFragment(targetFragment);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tunein_land_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_color, null));
        // The target is held only in a field, not in the arguments, so after system recreation or
        // a second view creation it is null and nothing is added.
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
        // Children must send the result under the key popBackStack through their parent fragment
        // manager, which is this fragment's child manager.
        getChildFragmentManager().setFragmentResultListener("popBackStack", getViewLifecycleOwner(), this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if ("popBackStack".equals(requestKey)) {
            FragmentManager supportFragmentManager = getParentFragmentManager();
            // popBackStackImmediate returns false when the parent's back stack has nothing to pop,
            // and in that case this wrapper removes itself instead.
            if (!supportFragmentManager.popBackStackImmediate()) {
                supportFragmentManager.beginTransaction().remove(this).commit();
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
        // Clearing the reference means a later view of this fragment does not add the target
        // again.
        mTargetFragment = null;
    }

    public void setTargetFragment(Fragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}
