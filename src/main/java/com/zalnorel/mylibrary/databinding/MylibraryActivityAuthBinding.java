/*
 * Wraps the root of the mylibrary_activity_auth layout, a ConstraintLayout, and exposes no child
 * view fields. inflate builds the view tree and passes its root to bind, which only checks it for
 * null and casts it.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

import java.util.Objects;

public final class MylibraryActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MylibraryActivityAuthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylibraryActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylibraryActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mylibrary_activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylibraryActivityAuthBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // No children are looked up, so bind succeeds for any ConstraintLayout passed in.
    return new MylibraryActivityAuthBinding((ConstraintLayout) rootView);
  }
}
