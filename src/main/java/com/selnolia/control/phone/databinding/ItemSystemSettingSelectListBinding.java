/*
 * Binds the item_system_setting_select_list layout under a LinearLayout root to typed fields.
 * inflate creates the tree and delegates to bind. bind looks up icon, img_right, subtitle and
 * title by id in that order. If one is missing it throws NullPointerException naming the first
 * absent id. systemSettingRl is the root itself, shared with getRoot.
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

public final class ItemSystemSettingSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView subtitle;

  /**
   * bind fills this with the root view cast to LinearLayout, not with a child found by id.
   */
  @NonNull
  public final LinearLayout systemSettingRl;

  @NonNull
  public final TextView title;

  private ItemSystemSettingSelectListBinding(@NonNull LinearLayout rootView,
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
  public static ItemSystemSettingSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the inflated item as what bind receives. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_system_setting_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingSelectListBinding bind(@NonNull View rootView) {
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

      // This cast runs between lookups, so a non-LinearLayout root throws ClassCastException
      // before title is checked.
      LinearLayout systemSettingRl = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingSelectListBinding((LinearLayout) rootView, icon, imgRight,
          subtitle, systemSettingRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, for example R.id.subtitle if icon and img_right were found
    // but subtitle was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
