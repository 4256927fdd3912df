/*
 * Wraps the activity_upnp_search layout, whose only required child is a FrameLayout, in a binding
 * whose root is a ConstraintLayout. Both inflate methods end in bind, which checks that one child
 * and throws a NullPointerException naming it if it is absent.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class ActivityUpnpSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  private ActivityUpnpSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerInner) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpnpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpnpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; the parent only supplies layout params, and addView
    // attaches separately, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upnp_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpnpSearchBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the check and the throw are inline.
    int id = R.id.fragment_container_inner;
    FrameLayout fragmentContainerInner = (FrameLayout) rootView.findViewById(id);
    if (fragmentContainerInner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root view is not a ConstraintLayout.
    return new ActivityUpnpSearchBinding((ConstraintLayout) rootView, fragmentContainerInner);
  }
}
