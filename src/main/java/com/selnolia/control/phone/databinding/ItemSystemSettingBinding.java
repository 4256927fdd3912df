package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of item_system_setting, one row of the home settings list (SettingAdapter): icon, title, subtitle, switch and arrow.
 */
public final class ItemSystemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView systemSettingIcon;

  @NonNull
  public final Switch systemSettingSwit;

  @NonNull
  public final TextView title;

  private ItemSystemSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRight, @NonNull TextView subtitle, @NonNull ImageView systemSettingIcon, @NonNull Switch systemSettingSwit, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.subtitle = subtitle;
    this.systemSettingIcon = systemSettingIcon;
    this.systemSettingSwit = systemSettingSwit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.system_setting_icon;
      ImageView systemSettingIcon = rootView.findViewById(id);
      if (systemSettingIcon == null) {
        break missingId;
      }

      id = R.id.system_setting_swit;
      Switch systemSettingSwit = rootView.findViewById(id);
      if (systemSettingSwit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingBinding((RelativeLayout) rootView, imgRight, subtitle, systemSettingIcon, systemSettingSwit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
