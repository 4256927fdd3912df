/*
 * Binds the search activity layout, whose root is a fragment container, so bind looks up no
 * children: it null-checks the root, casts it, and returns a holder in which the root and
 * container field are the same view.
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

public final class SpreakerSearchActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Always the same instance as rootView, since bind passes the one view for both.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private SpreakerSearchActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static SpreakerSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.spreaker__search__activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerSearchActivityBinding bind(@NonNull View rootView) {
    // The only failure paths are this null check and the cast below, because there are no ids to
    // look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new SpreakerSearchActivityBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
