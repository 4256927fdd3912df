/*
 * View binding for a layout whose root is itself a FragmentContainerView, so there are no child
 * lookups. Both inflate overloads end in bind, which only checks for null and casts the root to
 * that type.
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

import java.util.Objects;

public final class ApplemusicAuthActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * When built through bind, both arguments are the same view, so rootView and
   * fragmentContainerView point to one object.
   */
  private ApplemusicAuthActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static ApplemusicAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout parameters, and attaching is
    // done by hand below, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.applemusic__auth__activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicAuthActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast runs.
    Objects.requireNonNull(rootView, "rootView");

    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ApplemusicAuthActivityBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
