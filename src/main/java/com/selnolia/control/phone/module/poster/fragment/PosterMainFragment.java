package com.selnolia.control.phone.module.poster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;

/**
 * The poster wall in the tablet home's pane (LandMenuManager): the poster home (HomeFragment) in
 * an inner container, where the pages it opens go too.
 */
public class PosterMainFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.fragment_container_inner);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, new HomeFragment().set_fragmentManager(getChildFragmentManager()))
                    .commit();
        }
    }
}
