/*
 * Binds an empty-state item layout whose FrameLayout root doubles as layoutEmpty, plus a required
 * tv_empty TextView. inflate creates the view and calls bind. bind checks only tv_empty and throws
 * a NullPointerException with its resource name when it is absent.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerCommonItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final TextView tvEmpty;

  private SpreakerCommonItemEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerCommonItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerCommonItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spreaker__common__item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerCommonItemEmptyBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before tv_empty is checked.
    FrameLayout layoutEmpty = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutEmpty.
      return new SpreakerCommonItemEmptyBinding((FrameLayout) rootView, layoutEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
