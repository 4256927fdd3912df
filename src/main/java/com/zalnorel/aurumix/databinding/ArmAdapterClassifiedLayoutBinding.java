/*
 * Binds the classified item layout, made of a rounded background picture, a rounded foreground
 * image and a name label, to typed fields. Callers get it from inflate or bind. bind resolves the
 * three children in order and throws on the first one missing.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterClassifiedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two RoundedImageView fields are separate views; which is drawn over the other depends on
   * the layout, not on this class.
   */
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final RoundedImageView ivPicBg;

  @NonNull
  public final AppCompatTextView tvName;

  private ArmAdapterClassifiedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull RoundedImageView ivPicBg,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPicBg = ivPicBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterClassifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterClassifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attaching is done afterwards with addView,
    // so bind always searches the layout root.
    View root = inflater.inflate(R.layout.arm_adapter_classified_layout, parent, false);
    // When this is true the parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterClassifiedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the earliest one, here
      // iv_img, is reported.
      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_pic_bg;
      RoundedImageView ivPicBg = rootView.findViewById(id);
      if (ivPicBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails at this cast with a ClassCastException, after
      // all three views were found.
      return new ArmAdapterClassifiedLayoutBinding((ConstraintLayout) rootView, ivImg, ivPicBg,
          tvName);
    }
    // Builds the error text from the full resource name of the id that failed, not from its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
