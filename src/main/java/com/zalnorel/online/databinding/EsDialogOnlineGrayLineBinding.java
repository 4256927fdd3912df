/*
 * Wraps the es_dialog_online_gray_line layout, whose RelativeLayout root has no children looked up
 * by id, so the binding holds only that root.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

import java.util.Objects;

/**
 * 灰色线 {@code R.layout.es_dialog_online_gray_line}
 */
public final class EsDialogOnlineGrayLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EsDialogOnlineGrayLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineGrayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineGrayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when attachToParent is true; addView below does that, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.es_dialog_online_gray_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineGrayLineBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only failure reported here, as a
    // NullPointerException with message rootView. A root that is not a RelativeLayout fails at the
    // cast instead.
    Objects.requireNonNull(rootView, "rootView");

    return new EsDialogOnlineGrayLineBinding((RelativeLayout) rootView);
  }
}
