/*
 * Binds a layout made of a single FragmentContainerView, R.layout.spreaker__land__fragment. bind
 * stores that root as both getRoot and fragmentContainerView. The binding is only a typed handle
 * on the container, so fragments are placed into it by whoever holds the binding.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

import java.util.Objects;

public final class SpreakerLandFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object that getRoot returns, because the container is the whole layout.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private SpreakerLandFragmentBinding(@NonNull FragmentContainerView rootView,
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
  public static SpreakerLandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerLandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters. When attachToParent is true, a
    // non-null parent must be given, and it then receives the container through addView.
    View root = inflater.inflate(R.layout.spreaker__land__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerLandFragmentBinding bind(@NonNull View rootView) {
    // Guards against null, which the cast below would otherwise let through into the binding. The
    // NullPointerException message is rootView.
    Objects.requireNonNull(rootView, "rootView");
    // No child lookup happens. A root that is not a FragmentContainerView fails here with
    // ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new SpreakerLandFragmentBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
