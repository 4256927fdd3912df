/*
 * Inflates or wraps the play_item_theme_select_list layout and exposes two ImageViews, a title
 * TextView, and the LinearLayout root under two names. Unlike the other children, systemSettingRl
 * is not looked up: bind takes it from the root view, so it and getRoot return the same object.
 * Lookups for the rest stop at the first missing ID and raise a NullPointerException naming it.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayItemThemeSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout systemSettingRl;

  @NonNull
  public final TextView title;

  private PlayItemThemeSelectListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgRight, @NonNull LinearLayout systemSettingRl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgRight = imgRight;
    this.systemSettingRl = systemSettingRl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemThemeSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemThemeSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_item_theme_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemThemeSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // If img_right is found, id stays at R.id.img_right through the root cast that follows,
      // which cannot trigger the missing-view path.
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // The root layout itself is the system_setting_rl view.
      LinearLayout systemSettingRl = (LinearLayout) rootView;

      // The root cast above has no null check and cannot break out. A missing title is therefore
      // still reported under its own ID, which is assigned here.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice, once for systemSettingRl and again here, and both casts yield the
      // same LinearLayout.
      return new PlayItemThemeSelectListBinding((LinearLayout) rootView, icon, imgRight,
          systemSettingRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
