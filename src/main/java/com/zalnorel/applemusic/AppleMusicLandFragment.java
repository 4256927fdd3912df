/*
 * Wraps the Apple Music authorization screen in a host fragment whose layout supplies a child
 * container. The factory records a "from favor" flag both in a field and in the arguments bundle,
 * and onCreate reads it back from the bundle. onViewCreated then places an auth fragment in the
 * child container and gives it a removal callback that can take this host out of its own manager.
 * remove is the only path that removes it.
 */
package com.zalnorel.applemusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.ui.auth.AppleMusicAuthFragment;
import com.zalnorel.applemusic.utils.AppleUtils;

public class AppleMusicLandFragment extends Fragment {
    private boolean isFromFavor = false;

    /**
     * Stores the flag in the arguments as well as the field because the framework re-creates
     * fragments with their arguments but not their fields, so the bundle copy is what survives
     * recreation.
     */
    public static AppleMusicLandFragment newInstance(boolean isFromFavor) {
        AppleMusicLandFragment fragment = new AppleMusicLandFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overwrites the field with the bundle value, defaulting to false when the key is absent,
        // so both construction paths end up with the same flag.
        if (null != getArguments()) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.applemusic__land__fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppleUtils.setPhoneMode(requireActivity());

        AppleMusicAuthFragment fragment = AppleMusicAuthFragment.newInstance(isFromFavor);
        // The host is removed only when AppleUtils.isVertical() is false and the screen was opened
        // from favorites; in every other case the auth fragment's removal leaves this host in
        // place.
        fragment.setOnRemoveListener(new AppleMusicAuthFragment.OnRemoveListener() {
            @Override
            public void onRemove() {
                if (!AppleUtils.isVertical() && isFromFavor) {
                    remove();
                }
            }
        });

        // replace, rather than add, leaves at most one auth fragment in the container when the
        // view is created again.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, fragment)
                .commit();
    }

    /**
     * commitNow applies the removal synchronously; the custom animations pass 0 for enter (none)
     * and the right-out animation for exit.
     */
    protected void remove() {
        if (null != getFragmentManager()) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                    .remove(this)
                    .commitNow();
        }
    }
}
