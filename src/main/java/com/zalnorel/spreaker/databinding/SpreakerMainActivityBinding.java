/*
 * Binds the main activity layout, R.layout.spreaker__main__activity, whose only view is a
 * FragmentContainerView root. bind performs no lookups and exposes that root both through getRoot
 * and as fragmentContainerView. This gives the activity one typed container to host its fragments.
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

public final class SpreakerMainActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Identical to the root view, since the layout has no other views.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private SpreakerMainActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static SpreakerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the container itself. The optional addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spreaker__main__activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainActivityBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView, because the cast
    // below would accept null and let it reach the binding.
    Objects.requireNonNull(rootView, "rootView");
    // The root is used directly as the container, and a root of any other type throws
    // ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new SpreakerMainActivityBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
