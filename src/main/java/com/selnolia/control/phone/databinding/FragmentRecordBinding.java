/*
 * Wraps the view tree of the fragment_record layout, holding the ConstraintLayout root and direct
 * references to fifteen of its child views. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required ID in a fixed order and builds the object only when all are found, so every public
 * field is non-null once construction succeeds. All fields are final and set once in the private
 * constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.SpectrumView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selnolia.control.phone.R;

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a layout with
   * a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drcLeftVolume;

  @NonNull
  public final ImageView drcRightVolume;

  @NonNull
  public final ImageView imgLl;

  @NonNull
  public final ImageView imgRr;

  @NonNull
  public final FrameLayout next;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * The view with ID spectrumView must be a SpectrumView or a subclass. Otherwise the assignment
   * in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SpectrumView spectrumView;

  @NonNull
  public final ImageView stepImg;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final SwitchMaterial switchBt;

  @NonNull
  public final TextView textLl;

  @NonNull
  public final TextView textRr;

  @NonNull
  public final TextView time;

  private FragmentRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drcLeftVolume,
      @NonNull ImageView drcRightVolume, @NonNull ImageView imgLl, @NonNull ImageView imgRr,
      @NonNull FrameLayout next, @NonNull TextView nextTv, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull SpectrumView spectrumView,
      @NonNull ImageView stepImg, @NonNull TextView stepText, @NonNull SwitchMaterial switchBt,
      @NonNull TextView textLl, @NonNull TextView textRr, @NonNull TextView time) {
    this.rootView = rootView;
    this.drcLeftVolume = drcLeftVolume;
    this.drcRightVolume = drcRightVolume;
    this.imgLl = imgLl;
    this.imgRr = imgRr;
    this.next = next;
    this.nextTv = nextTv;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.spectrumView = spectrumView;
    this.stepImg = stepImg;
    this.stepText = stepText;
    this.switchBt = switchBt;
    this.textLl = textLl;
    this.textRr = textRr;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. This is the same
   * as calling the three-argument form with null and false.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards with addView, so the returned
   * binding wraps the inflated layout and not the parent. Passing attachToParent as true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below. id is set
    // before each findViewById, so at the break it still holds the ID that was not found.
    missingId: {
      id = R.id.drc_left_volume;
      ImageView drcLeftVolume = rootView.findViewById(id);
      if (drcLeftVolume == null) {
        break missingId;
      }

      id = R.id.drc_right_volume;
      ImageView drcRightVolume = rootView.findViewById(id);
      if (drcRightVolume == null) {
        break missingId;
      }

      id = R.id.img_ll;
      ImageView imgLl = rootView.findViewById(id);
      if (imgLl == null) {
        break missingId;
      }

      id = R.id.img_rr;
      ImageView imgRr = rootView.findViewById(id);
      if (imgRr == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.spectrumView;
      SpectrumView spectrumView = rootView.findViewById(id);
      if (spectrumView == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = rootView.findViewById(id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      SwitchMaterial switchBt = rootView.findViewById(id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.text_ll;
      TextView textLl = rootView.findViewById(id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.text_rr;
      TextView textRr = rootView.findViewById(id);
      if (textRr == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new FragmentRecordBinding((ConstraintLayout) rootView, drcLeftVolume, drcRightVolume,
          imgLl, imgRr, next, nextTv, rlLeft, rlRight, spectrumView, stepImg, stepText, switchBt,
          textLl, textRr, time);
    }
    // Example: if drc_left_volume is found but drc_right_volume is not, id still holds
    // R.id.drc_right_volume. getResourceName then gives that entry's package:type/entry name for
    // the message, and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
