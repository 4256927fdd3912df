/*
 * Wraps the activity_play_setting layout so callers reach its seven named child views through
 * typed final fields instead of repeated lookups. inflate builds the view tree and hands its root
 * to bind, and bind can also be called directly on a tree that already exists. bind resolves every
 * child up front, so a returned object has all fields set, and a layout lacking any of them fails
 * at bind time rather than at first use.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityPlaySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView deviceDesc1;

  @NonNull
  public final TextView deviceDesc2;

  @NonNull
  public final RecyclerView systemSettingRl;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityPlaySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull TextView deviceDesc1, @NonNull TextView deviceDesc2,
      @NonNull RecyclerView systemSettingRl, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.add = add;
    this.deviceDesc1 = deviceDesc1;
    this.deviceDesc2 = deviceDesc2;
    this.systemSettingRl = systemSettingRl;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below, so attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; lookups run in alphabetical id order, so a layout missing both add and title_text
    // reports add.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.device_desc1;
      TextView deviceDesc1 = rootView.findViewById(id);
      if (deviceDesc1 == null) {
        break missingId;
      }

      id = R.id.device_desc2;
      TextView deviceDesc2 = rootView.findViewById(id);
      if (deviceDesc2 == null) {
        break missingId;
      }

      id = R.id.system_setting_rl;
      RecyclerView systemSettingRl = rootView.findViewById(id);
      if (systemSettingRl == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPlaySettingBinding((LinearLayout) rootView, add, deviceDesc1, deviceDesc2,
          systemSettingRl, titleBack, titleLayout, titleText);
    }
    // getResourceName turns the numeric id into its full name, such as
    // "com.selnolia.control.phone:id/system_setting_rl", which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
