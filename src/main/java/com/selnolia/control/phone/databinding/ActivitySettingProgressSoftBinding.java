package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_setting_progress_soft, the views SettingProgressSoftActivity reads.
 */
public final class ActivitySettingProgressSoftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxTv;

  @NonNull
  public final TextView minTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final Switch titleSwitch;

  @NonNull
  public final TextView titleText;

  private ActivitySettingProgressSoftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxTv,
      @NonNull TextView minTv,
      @NonNull TextView numberTv,
      @NonNull SeekBar seek,
      @NonNull ImageView titleBack,
      @NonNull Switch titleSwitch,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.numberTv = numberTv;
    this.seek = seek;
    this.titleBack = titleBack;
    this.titleSwitch = titleSwitch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingProgressSoftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingProgressSoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_progress_soft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingProgressSoftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.max_tv;
      TextView maxTv = rootView.findViewById(id);
      if (maxTv == null) {
        break missingId;
      }

      id = R.id.min_tv;
      TextView minTv = rootView.findViewById(id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_switch;
      Switch titleSwitch = rootView.findViewById(id);
      if (titleSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivitySettingProgressSoftBinding((LinearLayout) rootView, maxTv, minTv, numberTv, seek, titleBack, titleSwitch, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
