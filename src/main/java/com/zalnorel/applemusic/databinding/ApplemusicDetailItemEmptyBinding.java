/*
 * Wraps a layout whose FrameLayout root also serves as the empty-state container and holds one
 * text view. As a result, the binding carries the same object in both rootView and layoutEmpty.
 * inflate builds the tree and then calls bind, and bind requires only tv_empty to be found.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final TextView tvEmpty;

  private ApplemusicDetailItemEmptyBinding(@NonNull FrameLayout rootView,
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
  public static ApplemusicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.applemusic__detail__item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemEmptyBinding bind(@NonNull View rootView) {
    // The root view itself is the empty layout.
    FrameLayout layoutEmpty = (FrameLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before tv_empty is searched for.
    int id;
    missingId: {
      id = R.id.tv_empty;
      // findViewById checks the root itself as well as its descendants.
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView and layoutEmpty are the same object, so changing either one, for example its
      // visibility, changes the whole item.
      return new ApplemusicDetailItemEmptyBinding((FrameLayout) rootView, layoutEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
