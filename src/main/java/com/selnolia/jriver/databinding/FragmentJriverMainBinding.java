/*
 * Binds the fragment_jriver_main layout to two required views, a FrameLayout and a ProgressBar,
 * plus its RelativeLayout root. The inflate methods create the tree and pass it to bind, which
 * throws a NullPointerException naming the first id not found.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.jriver.R;

public final class FragmentJriverMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentJriverMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainerInner, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJriverMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJriverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the optional parent only supplies layout params, and addView below
    // requires it to be non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_jriver_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJriverMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      // The id is written progressBar rather than in snake case, so this reference must match the
      // layout's spelling exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException here.
      return new FragmentJriverMainBinding((RelativeLayout) rootView, fragmentContainerInner,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
