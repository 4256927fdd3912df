/*
 * Binds an activity layout whose root is itself a fragment container, so bind does no child
 * lookups: it checks the root for null, casts it, and returns a holder in which root and container
 * are the same view.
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

public final class SpreakerMoreActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as the root; both fields are set from the one rootView in bind, so getRoot() ==
   * fragmentContainerView.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private SpreakerMoreActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static SpreakerMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.spreaker__more__activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMoreActivityBinding bind(@NonNull View rootView) {
    // No id lookup can fail here, so the only checks are this null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new SpreakerMoreActivityBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
