/*
 * Holds the eight child views of one app entry whose root is a RelativeLayout: four ImageViews, a
 * TextView, a FrameLayout, a nested RelativeLayout, a RoundedImageView and a RoundProgressBar from
 * a library. inflate builds the item_online_root_app tree and passes it to bind, which a caller
 * can also use directly on a root that is already inflated. bind checks each child in a fixed
 * order, returning the holder only when all are present, and otherwise throws naming the first ID
 * not found. The progress bar, FrameLayout and nested layout are exposed as plain fields, so
 * callers change them directly through this holder.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.RoundProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class ItemOnlineRootAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final FrameLayout downStatus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView update;

  private ItemOnlineRootAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downIcon, @NonNull FrameLayout downStatus,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
      @NonNull ImageView ivRight, @NonNull RoundProgressBar progressBar,
      @NonNull TextView title, @NonNull ImageView update) {
    this.rootView = rootView;
    this.downIcon = downIcon;
    this.downStatus = downStatus;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.ivRight = ivRight;
    this.progressBar = progressBar;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRootAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRootAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params; the addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_root_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRootAppBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each lookup, a break leaves the first missing ID: with
    // down_icon present but down_status absent, the message names down_status.
    missingId: {
      id = R.id.down_icon;
      ImageView downIcon = rootView.findViewById(id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.down_status;
      FrameLayout downStatus = rootView.findViewById(id);
      if (downStatus == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // RoundProgressBar fails with ClassCastException rather than the missing-view error.
      RoundProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      ImageView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // Built only when all eight views exist; the cast requires a RelativeLayout root.
      return new ItemOnlineRootAppBinding((RelativeLayout) rootView, downIcon, downStatus, icon,
          iconLayout, ivRight, progressBar, title, update);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
