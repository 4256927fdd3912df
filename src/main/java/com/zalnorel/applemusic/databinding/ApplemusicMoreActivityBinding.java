/*
 * Binds the host layout whose root is itself the fragment container, so there are no child
 * lookups. bind only casts the root and stores it in both fields.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

/**
 * Host activity for the "More" page. Contains a FragmentContainerView as its root.
 */
public final class ApplemusicMoreActivityBinding implements ViewBinding {

    @NonNull private final FragmentContainerView rootView;

    /**
     * Same object as rootView, since bind passes one reference for both.
     */
    @NonNull public final FragmentContainerView fragmentContainerView;

    private ApplemusicMoreActivityBinding(@NonNull FragmentContainerView rootView,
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
    public static ApplemusicMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; when attachToParent is true, addView attaches it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.applemusic__more__activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMoreActivityBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds in Java; without this check a null root would be
        // stored silently, since no findViewById call follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root element is not a FragmentContainerView.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new ApplemusicMoreActivityBinding((FragmentContainerView) rootView,
                fragmentContainerView);
    }
}
