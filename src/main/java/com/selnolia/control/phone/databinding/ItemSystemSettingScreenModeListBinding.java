/*
 * Binds the item_system_setting_screen_mode_list layout to typed fields under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which resolves children by id in a fixed order. If
 * a child is missing, bind throws NullPointerException naming the first one absent.
 * systemSettingRl and getRoot return the same root object.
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

public final class ItemSystemSettingScreenModeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView subtitle;

  /**
   * This is not found by id. bind fills it with the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout systemSettingRl;

  @NonNull
  public final TextView title;

  private ItemSystemSettingScreenModeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView imgRight, @NonNull TextView subtitle,
      @NonNull LinearLayout systemSettingRl, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgRight = imgRight;
    this.subtitle = subtitle;
    this.systemSettingRl = systemSettingRl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingScreenModeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingScreenModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated item as the value passed to bind. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_system_setting_screen_mode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingScreenModeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before title is checked.
      LinearLayout systemSettingRl = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingScreenModeListBinding((LinearLayout) rootView, icon, imgRight,
          subtitle, systemSettingRl, title);
    }
    // Reached only through a break. id then names the missing view, and getResourceName expands it
    // to package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
