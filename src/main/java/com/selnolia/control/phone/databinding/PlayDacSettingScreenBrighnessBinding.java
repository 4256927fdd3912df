/*
 * Binds the play_dac_setting_screen_brighness layout, whose root must be a ConstraintLayout, to
 * eight typed views: a header, four images, a slider container, a progress bar and a seek bar. The
 * inflate overloads inflate the layout, attach it only on request, and then call bind. bind looks
 * up each id in a fixed order beneath the root. It returns the holder when all eight exist and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayDacSettingScreenBrighnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View includeHeader;

  @NonNull
  public final ImageView ivBright;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final LinearLayout layoutSlider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so construction goes only through bind, which has already rejected any null view.
   */
  private PlayDacSettingScreenBrighnessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View includeHeader, @NonNull ImageView ivBright, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivScreen, @NonNull LinearLayout layoutSlider,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivBright = ivBright;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivScreen = ivScreen;
    this.layoutSlider = layoutSlider;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDacSettingScreenBrighnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDacSettingScreenBrighnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below is what attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.play_dac_setting_screen_brighness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDacSettingScreenBrighnessBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block, and its id is reported.
    int id;
    missingId: {
      // findViewById walks the whole subtree under the root, so nested views are found as long as
      // their ids exist somewhere below it.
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

      id = R.id.iv_screen;
      ImageView ivScreen = rootView.findViewById(id);
      if (ivScreen == null) {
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

      // Requires a ConstraintLayout root; any other type throws ClassCastException after all
      // lookups have passed.
      return new PlayDacSettingScreenBrighnessBinding((ConstraintLayout) rootView, includeHeader,
          ivBright, ivLeft, ivRight, ivScreen, layoutSlider, progressBar, seekBar);
    }
    // Example: if iv_screen is the only missing view, the four lookups before it succeed and
    // iv_screen's name is reported; layout_slider, progressBar and seekBar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
