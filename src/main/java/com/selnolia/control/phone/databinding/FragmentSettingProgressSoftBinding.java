package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_setting_progress_soft, the views SettingProgressSoftFragment reads.
 */
public final class FragmentSettingProgressSoftBinding implements ViewBinding {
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
  public final Switch titleSwitch;

  private FragmentSettingProgressSoftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxTv,
      @NonNull TextView minTv,
      @NonNull TextView numberTv,
      @NonNull SeekBar seek,
      @NonNull Switch titleSwitch) {
    this.rootView = rootView;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.numberTv = numberTv;
    this.seek = seek;
    this.titleSwitch = titleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingProgressSoftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingProgressSoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_progress_soft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingProgressSoftBinding bind(@NonNull View rootView) {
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

      id = R.id.title_switch;
      Switch titleSwitch = rootView.findViewById(id);
      if (titleSwitch == null) {
        break missingId;
      }

      return new FragmentSettingProgressSoftBinding((LinearLayout) rootView, maxTv, minTv, numberTv, seek, titleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
