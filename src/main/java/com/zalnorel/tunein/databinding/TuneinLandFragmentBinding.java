/*
 * Wraps a layout whose root is itself a FragmentContainerView. There are no child lookups, so bind
 * only checks the view for null and casts it. The root and the single public field are the same
 * object.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

import java.util.Objects;

public final class TuneinLandFragmentBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private TuneinLandFragmentBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TuneinLandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the container detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinLandFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done only through addView below, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tunein_land_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinLandFragmentBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached.
        Objects.requireNonNull(rootView, "rootView");

        // The container is the root itself, so this cast throws ClassCastException for any other
        // view type. fragmentContainerView and getRoot return the same view.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new TuneinLandFragmentBinding((FragmentContainerView) rootView,
                fragmentContainerView);
    }
}
