/*
 * Binds the item_online_root_stream layout: a RelativeLayout root holding a RoundedImageView, an
 * ImageView, a Switch, a LinearLayout and a TextView. inflate creates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each of the five ids and builds the
 * binding only when all are present; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemOnlineRootStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView ivRight;

  /**
   * A framework Switch, so the view under R.id.st_display must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Switch stDisplay;

  @NonNull
  public final LinearLayout tidal;

  @NonNull
  public final TextView title;

  private ItemOnlineRootStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull ImageView ivRight, @NonNull Switch stDisplay,
      @NonNull LinearLayout tidal, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivRight = ivRight;
    this.stDisplay = stDisplay;
    this.tidal = tidal;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRootStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRootStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; with attachToParent true it must also be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_online_root_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRootStreamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it identifies the view that was not
      // found.
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.st_display;
      Switch stDisplay = rootView.findViewById(id);
      if (stDisplay == null) {
        break missingId;
      }

      id = R.id.tidal;
      LinearLayout tidal = rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Built only after all five checks pass; the root cast requires a RelativeLayout.
      return new ItemOnlineRootStreamBinding((RelativeLayout) rootView, icon, ivRight, stDisplay,
          tidal, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so a missing tidal view gives
    // a message ending in id/tidal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
