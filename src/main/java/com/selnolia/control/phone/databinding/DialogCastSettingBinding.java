/*
 * Holds typed references to the eleven required views of the dialog_cast_setting layout, whose
 * root is a RelativeLayout: a header with title and cancel, three RelativeLayout rows with arrow
 * icons, an extra icon and a text label. Both inflate overloads build the layout and delegate to
 * bind, which looks up each child by id in a fixed order, throws a NullPointerException naming the
 * first absent one, and otherwise passes all views to the private constructor. Every field is
 * non-null in any instance, and getRoot() returns the root that bind was given.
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
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Immutable once built; the private constructor leaves bind as the single entry point, so no
 * instance skips the null checks.
 */
public final class DialogCastSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView ivCastChange;

  @NonNull
  public final ImageView ivCastChangeArrow;

  @NonNull
  public final ImageView ivQualityArrow;

  @NonNull
  public final ImageView ivSpeedArrow;

  /**
   * Only the row containers are exposed; this class attaches no click listeners to them, so any
   * reaction to a tap has to be wired by the caller.
   */
  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final RelativeLayout rlQuality;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final LinearLayout settingTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCast;

  private DialogCastSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView ivCastChange, @NonNull ImageView ivCastChangeArrow,
      @NonNull ImageView ivQualityArrow, @NonNull ImageView ivSpeedArrow,
      @NonNull RelativeLayout rlChange, @NonNull RelativeLayout rlQuality,
      @NonNull RelativeLayout rlSpeed, @NonNull LinearLayout settingTitle, @NonNull TextView title,
      @NonNull TextView tvCast) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivCastChange = ivCastChange;
    this.ivCastChangeArrow = ivCastChangeArrow;
    this.ivQualityArrow = ivQualityArrow;
    this.ivSpeedArrow = ivSpeedArrow;
    this.rlChange = rlChange;
    this.rlQuality = rlQuality;
    this.rlSpeed = rlSpeed;
    this.settingTitle = settingTitle;
    this.title = title;
    this.tvCast = tvCast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no parent-derived layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, while attaching is left to the
    // check below; requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cast_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from cancel to tv_cast, so the first absent view in this order is the one
    // reported; for example, a layout missing both iv_speed_arrow and rl_quality reports
    // iv_speed_arrow.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_cast_change;
      ImageView ivCastChange = rootView.findViewById(id);
      if (ivCastChange == null) {
        break missingId;
      }

      id = R.id.iv_cast_change_arrow;
      ImageView ivCastChangeArrow = rootView.findViewById(id);
      if (ivCastChangeArrow == null) {
        break missingId;
      }

      id = R.id.iv_quality_arrow;
      ImageView ivQualityArrow = rootView.findViewById(id);
      if (ivQualityArrow == null) {
        break missingId;
      }

      id = R.id.iv_speed_arrow;
      ImageView ivSpeedArrow = rootView.findViewById(id);
      if (ivSpeedArrow == null) {
        break missingId;
      }

      id = R.id.rl_change;
      RelativeLayout rlChange = rootView.findViewById(id);
      if (rlChange == null) {
        break missingId;
      }

      id = R.id.rl_quality;
      RelativeLayout rlQuality = rootView.findViewById(id);
      if (rlQuality == null) {
        break missingId;
      }

      id = R.id.rl_speed;
      RelativeLayout rlSpeed = rootView.findViewById(id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.setting_title;
      LinearLayout settingTitle = rootView.findViewById(id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = rootView.findViewById(id);
      if (tvCast == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here after all the lookups succeed.
      return new DialogCastSettingBinding((RelativeLayout) rootView, cancel, ivCastChange,
          ivCastChangeArrow, ivQualityArrow, ivSpeedArrow, rlChange, rlQuality, rlSpeed, settingTitle,
          title, tvCast);
    }
    // Converts the id left by the last failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
