/*
 * Binds the progress dialog layout, whose root RelativeLayout is its only bound view. bind exposes
 * the root twice, through getRoot and as windowBackground, so both refer to the same object.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class DrcDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout windowBackground;

  private DrcDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout windowBackground) {
    this.rootView = rootView;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrcDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrcDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drc_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrcDialogProgressBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and a binding holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself serves as windowBackground. A root that is not a
    // RelativeLayout throws a ClassCastException.
    RelativeLayout windowBackground = (RelativeLayout) rootView;

    return new DrcDialogProgressBinding((RelativeLayout) rootView, windowBackground);
  }
}
