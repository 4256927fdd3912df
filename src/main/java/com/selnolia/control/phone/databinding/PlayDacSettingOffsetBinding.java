/*
 * Binds the play_dac_setting_offset layout, whose root must be a ConstraintLayout, to ten typed
 * views. These include a header, two images, a slider container, a progress bar, a seek bar, three
 * text views and a background view. Both inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind resolves the ten ids in declaration order and
 * builds the holder only when each is found. Otherwise it throws a NullPointerException with the
 * first missing resource name.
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

public final class PlayDacSettingOffsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers must cast to reach anything beyond View methods.
   */
  @NonNull
  public final View includeHeader;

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
  public final TextView tvLeftRange;

  @NonNull
  public final TextView tvRightRange;

  @NonNull
  public final TextView tvValue;

  /**
   * Also a plain View; only generic View operations such as visibility or background apply without
   * a cast.
   */
  @NonNull
  public final View viewValueBg;

  /**
   * Private, so instances exist only after bind has found all ten views.
   */
  private PlayDacSettingOffsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View includeHeader, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout layoutSlider, @NonNull ProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull TextView tvLeftRange, @NonNull TextView tvRightRange,
      @NonNull TextView tvValue, @NonNull View viewValueBg) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutSlider = layoutSlider;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvLeftRange = tvLeftRange;
    this.tvRightRange = tvRightRange;
    this.tvValue = tvValue;
    this.viewValueBg = viewValueBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDacSettingOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDacSettingOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while deferring the
    // actual add to the explicit addView below.
    View root = inflater.inflate(R.layout.play_dac_setting_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDacSettingOffsetBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block, and its id is reported.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and that order decides which
      // id is reported when several are absent.
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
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

      id = R.id.tv_leftRange;
      TextView tvLeftRange = rootView.findViewById(id);
      if (tvLeftRange == null) {
        break missingId;
      }

      id = R.id.tv_rightRange;
      TextView tvRightRange = rootView.findViewById(id);
      if (tvRightRange == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_valueBg;
      View viewValueBg = rootView.findViewById(id);
      if (viewValueBg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException at
      // this point.
      return new PlayDacSettingOffsetBinding((ConstraintLayout) rootView, includeHeader, ivLeft,
          ivRight, layoutSlider, progressBar, seekBar, tvLeftRange, tvRightRange, tvValue,
          viewValueBg);
    }
    // Example: with only tv_rightRange and view_valueBg absent, the block breaks at tv_rightRange,
    // so that name goes into the message and view_valueBg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
