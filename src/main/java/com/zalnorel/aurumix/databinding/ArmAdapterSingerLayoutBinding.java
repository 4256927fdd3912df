/*
 * Wraps a LinearLayoutCompat root with its rounded image and single text view as typed fields.
 * inflate creates the tree and hands the root to bind, which looks up both children and throws
 * NullPointerException naming the first absent one. As a result, a built instance always has both
 * views.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterSingerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSingerName;

  private ArmAdapterSingerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSingerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSingerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns this layout's root for bind. The parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.arm_adapter_singer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSingerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundedImageView ivIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // If this lookup fails, iv_icon was already found, so the exception reports tv_singer_name.
      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      return new ArmAdapterSingerLayoutBinding((LinearLayoutCompat) rootView, ivIcon, tvSingerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
