/*
 * Holds typed references to the two RoundedImageView children of the
 * arm_pad_adapter_recbanner_layout layout under a LinearLayoutCompat root. inflate creates the
 * tree and passes it to bind. bind looks up the left image first, then the right, and returns the
 * holder or throws, naming the first one absent.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmPadAdapterRecbannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final RoundedImageView ivImageRight;

  private ArmPadAdapterRecbannerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivImage, @NonNull RoundedImageView ivImageRight) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageRight = ivImageRight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmPadAdapterRecbannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadAdapterRecbannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done below by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.arm_pad_adapter_recbanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadAdapterRecbannerLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // If this lookup fails, the right image is never searched and only iv_image is named in the
      // message.
      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_right;
      RoundedImageView ivImageRight = rootView.findViewById(id);
      if (ivImageRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both images are found, so a different
      // root type throws ClassCastException here.
      return new ArmPadAdapterRecbannerLayoutBinding((LinearLayoutCompat) rootView, ivImage,
          ivImageRight);
    }
    // Reached only through a break; getResourceName converts the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
