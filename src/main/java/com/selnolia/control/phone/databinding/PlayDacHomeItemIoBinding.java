/*
 * Wraps the inflated play_dac_home_item_io layout, whose root must be a LinearLayout, and exposes
 * its two ImageViews as final fields. The inflate overloads inflate the layout, optionally attach
 * it, and hand the root to bind. bind resolves both ids and either returns the holder or throws a
 * NullPointerException naming the absent one.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayDacHomeItemIoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Private, so the only route to an instance is bind with both views found.
   */
  private PlayDacHomeItemIoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDacHomeItemIoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDacHomeItemIoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; the parent only supplies layout params,
    // and the addView below performs any attaching.
    View root = inflater.inflate(R.layout.play_dac_home_item_io, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDacHomeItemIoBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block, and its id is reported.
    int id;
    missingId: {
      id = R.id.iv_checkbox;
      ImageView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a root of any other type raises
      // ClassCastException.
      return new PlayDacHomeItemIoBinding((LinearLayout) rootView, ivCheckbox, ivIcon);
    }
    // Example: with iv_checkbox present and iv_icon missing, id holds iv_icon's value at the
    // break, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
