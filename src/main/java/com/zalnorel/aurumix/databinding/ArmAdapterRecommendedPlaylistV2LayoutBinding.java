/*
 * Inflates or wraps the arm_adapter_recommended_playlist_v2_layout view tree and keeps typed
 * references to its ConstraintLayout root and eight child views, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which resolves every child by ID in a
 * fixed order. It either returns a fully populated instance or throws on the first ID it cannot
 * find. Fields are final once built, and because the constructor is private, bind is the only way
 * to get an instance.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterRecommendedPlaylistV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLayer;

  @NonNull
  public final RoundedImageView ivPic1;

  @NonNull
  public final RoundedImageView ivPic2;

  @NonNull
  public final RoundedImageView ivPic3;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView ivTexturePic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ArmAdapterRecommendedPlaylistV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLayer, @NonNull RoundedImageView ivPic1,
      @NonNull RoundedImageView ivPic2, @NonNull RoundedImageView ivPic3, @NonNull ImageView ivPlay,
      @NonNull RoundedImageView ivTexturePic, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivPlay = ivPlay;
    this.ivTexturePic = ivTexturePic;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV2LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes have no parent to build
    // LayoutParams from, so whoever adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV2LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the returned view the inflated root rather
    // than the parent, while the parent still shapes the LayoutParams; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.arm_adapter_recommended_playlist_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_layer;
      // findViewById checks the root itself and then its descendants, so if an ID appears more
      // than once, only the first match in traversal order is bound.
      RoundedImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      RoundedImageView ivPic1 = rootView.findViewById(id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      RoundedImageView ivPic2 = rootView.findViewById(id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic3;
      RoundedImageView ivPic3 = rootView.findViewById(id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_texture_pic;
      RoundedImageView ivTexturePic = rootView.findViewById(id);
      if (ivTexturePic == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all eight children were found.
      return new ArmAdapterRecommendedPlaylistV2LayoutBinding((ConstraintLayout) rootView, ivLayer,
          ivPic1, ivPic2, ivPic3, ivPlay, ivTexturePic, tvDes, tvName);
    }
    // getResourceName returns the package:type/entry form, so an absent tv_name is reported as
    // com.zalnorel.aurumix:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
