/*
 * Binds the drc_custom_add layout, which exposes no child views, so the binding only holds its
 * FrameLayout root; inflate expands the layout and bind wraps the root after a null check.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DrcCustomAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DrcCustomAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrcCustomAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrcCustomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drc_custom_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrcCustomAddBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would dereference rootView, and the cast below accepts
    // null, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrcCustomAddBinding((FrameLayout) rootView);
  }
}
