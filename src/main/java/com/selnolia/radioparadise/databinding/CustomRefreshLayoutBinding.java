/*
 * Wraps the custom_refresh_layout view tree, a RelativeLayout root holding one ProgressBar.
 * inflate builds the tree unattached, optionally adds it to the given parent, and always finishes
 * in bind, which looks up the bar and either returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class CustomRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbFresh;

  private CustomRefreshLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbFresh) {
    this.rootView = rootView;
    this.pbFresh = pbFresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from the parent's LayoutParams
    // while keeping root as this layout's own root for bind.
    View root = inflater.inflate(R.layout.custom_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRefreshLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.pb_fresh;
      ProgressBar pbFresh = rootView.findViewById(id);
      if (pbFresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the bound tree is not a RelativeLayout
      // or a subclass of it.
      return new CustomRefreshLayoutBinding((RelativeLayout) rootView, pbFresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
