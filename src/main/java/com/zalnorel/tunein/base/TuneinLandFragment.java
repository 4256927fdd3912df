/*
 * Hosts a TuneinWebLoginFragment in its container and removes itself when that login fragment
 * reports removal, but only when opened from favourites. The fromFavor flag is kept both in a
 * field and in the arguments, and onCreate reads it back from the arguments so it survives
 * recreation.
 */
package com.zalnorel.tunein.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.fragment.TuneinWebLoginFragment;

public class TuneinLandFragment extends Fragment {

    private boolean isFromFavor = false;

    public static TuneinLandFragment newInstance(boolean isFromFavor) {
        TuneinLandFragment tuneinLandFragment = new TuneinLandFragment();
        // The field is set at once, and the argument copy is what onCreate restores from.
        tuneinLandFragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        tuneinLandFragment.setArguments(bundle);
        return tuneinLandFragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tunein_land_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first flag is always true here; the second passes on where this fragment was opened
        // from.
        TuneinWebLoginFragment tuneinWebLoginFragment = TuneinWebLoginFragment.newInstance(true, isFromFavor);
        tuneinWebLoginFragment.setOnRemoveListener(new TuneinWebLoginFragment.OnRemoveListener() {
            @Override
            public void onRemove() {
                if (isFromFavor) {
                    remove();
                }
            }
        });
        // The login fragment is placed with the child fragment manager, so it lives inside this
        // fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, tuneinWebLoginFragment)
                .commit();
    }

    private void remove() {
        // With no fragment manager this does nothing; otherwise commitNow removes the fragment at
        // once, using the right_out exit animation and no enter animation.
        if (getFragmentManager() == null) { return;}
        getFragmentManager().beginTransaction().setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                .remove(this).commitNow();
    }
}
