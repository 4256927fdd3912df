/*
 * Wraps the item_presto_explore_null layout, which has no child views to resolve, only its
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind. bind casts it and
 * stores it under two names: rootView and the public rLayout.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ItemPrestoExploreNullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rLayout;

  private ItemPrestoExploreNullBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rLayout) {
    this.rootView = rootView;
    this.rLayout = rLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoExploreNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoExploreNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoExploreNullBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null argument is caught here explicitly, and the resulting
    // NullPointerException carries the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout. rLayout is simply the root,
    // so it needs no ID lookup.
    RelativeLayout rLayout = (RelativeLayout) rootView;

    return new ItemPrestoExploreNullBinding((RelativeLayout) rootView, rLayout);
  }
}
