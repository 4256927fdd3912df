/*
 * Gives typed access to a recommended playlist card whose root is a ConstraintLayout. The root
 * holds three rounded images for layer, picture and texture, a plain play image, and two text
 * views. inflate creates the layout and passes its root to bind. bind finds the six children by id
 * and constructs the holder only if all exist; otherwise it throws a NullPointerException naming
 * the first missing one. The holder keeps direct references, so changes made through its fields
 * act on the live views.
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

public final class ArmAdapterRecommendedPlaylistV1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLayer;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView ivTexturePic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ArmAdapterRecommendedPlaylistV1LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLayer, @NonNull RoundedImageView ivPic, @NonNull ImageView ivPlay,
      @NonNull RoundedImageView ivTexturePic, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivPic = ivPic;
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
  public static ArmAdapterRecommendedPlaylistV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached, and the inflater does not apply its XML
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_recommended_playlist_v1_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, which skips the return; reaching the
    // code after it always means a view was missing.
    missingId: {
      id = R.id.iv_layer;
      RoundedImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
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

      return new ArmAdapterRecommendedPlaylistV1LayoutBinding((ConstraintLayout) rootView, ivLayer,
          ivPic, ivPlay, ivTexturePic, tvDes, tvName);
    }
    // The message uses the full resource name; for example, a missing tv_des yields the app's
    // package name followed by :id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
