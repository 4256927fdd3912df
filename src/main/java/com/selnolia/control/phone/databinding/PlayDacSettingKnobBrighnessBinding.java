/*
 * Binds the play_dac_setting_knob_brighness layout, whose root must be a ConstraintLayout, to nine
 * typed view fields covering a header, four images, a slider container, a progress bar, a seek bar
 * and a value text. The inflate overloads inflate and optionally attach the layout, then defer to
 * bind. bind resolves the ids in a fixed order and returns the holder only when all nine are
 * found. The first absent one becomes a NullPointerException naming that resource.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayDacSettingKnobBrighnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast, whatever the included
   * layout's root type is.
   */
  @NonNull
  public final View includeHeader;

  @NonNull
  public final ImageView ivBright;

  @NonNull
  public final ImageView ivKnob;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layoutSlider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so every instance comes from bind with all nine views already checked as non-null.
   */
  private PlayDacSettingKnobBrighnessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View includeHeader, @NonNull ImageView ivBright, @NonNull ImageView ivKnob,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout layoutSlider,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivBright = ivBright;
    this.ivKnob = ivKnob;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutSlider = layoutSlider;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDacSettingKnobBrighnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDacSettingKnobBrighnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.play_dac_setting_knob_brighness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDacSettingKnobBrighnessBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block, and its id is reported.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so views nested inside
      // layout_slider or other containers are found too.
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }

      id = R.id.iv_bright;
      ImageView ivBright = rootView.findViewById(id);
      if (ivBright == null) {
        break missingId;
      }

      id = R.id.iv_knob;
      ImageView ivKnob = rootView.findViewById(id);
      if (ivKnob == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_slider;
      LinearLayout layoutSlider = rootView.findViewById(id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and throws ClassCastException otherwise,
      // even though all lookups passed.
      return new PlayDacSettingKnobBrighnessBinding((ConstraintLayout) rootView, includeHeader,
          ivBright, ivKnob, ivLeft, ivRight, layoutSlider, progressBar, seekBar, tvValue);
    }
    // Example: if iv_left and seekBar are both missing, iv_left comes first in the order above, so
    // its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
