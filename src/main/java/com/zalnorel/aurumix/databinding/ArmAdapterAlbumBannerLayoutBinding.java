/*
 * Gives typed access to the views of the album banner item layout, so callers can fill in images
 * and text without repeated lookups. An instance comes from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or from bind called directly on a root that
 * already exists. bind looks up the eleven child views by id in a fixed order. It either returns a
 * fully populated instance or throws on the first id it cannot find.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterAlbumBannerLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; its ConstraintLayout type rests on the cast in
   * bind, so a layout with a different root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and never null once constructed, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final RoundedImageView ivLayer;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivMask1;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final LinearLayoutCompat llSingerName;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvYear;

  private ArmAdapterAlbumBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLayer, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivMask1, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull LinearLayoutCompat llSingerName,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDot,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSingerName,
      @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivMask = ivMask;
    this.ivMask1 = ivMask1;
    this.ivPlay = ivPlay;
    this.ivTypeIcon = ivTypeIcon;
    this.llSingerName = llSingerName;
    this.tvDes = tvDes;
    this.tvDot = tvDot;
    this.tvName = tvName;
    this.tvSingerName = tvSingerName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterAlbumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout attributes are not resolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterAlbumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. With true the
    // inflater would return the parent instead of the layout root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.arm_adapter_album_banner_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterAlbumBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      id = R.id.iv_layer;
      RoundedImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_mask1;
      AppCompatImageView ivMask1 = rootView.findViewById(id);
      if (ivMask1 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_singer_name;
      LinearLayoutCompat llSingerName = rootView.findViewById(id);
      if (llSingerName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      AppCompatTextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppCompatTextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ArmAdapterAlbumBannerLayoutBinding((ConstraintLayout) rootView, ivLayer, ivMask,
          ivMask1, ivPlay, ivTypeIcon, llSingerName, tvDes, tvDot, tvName, tvSingerName, tvYear);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if iv_layer is found but iv_mask is not, the message names iv_mask and the later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
