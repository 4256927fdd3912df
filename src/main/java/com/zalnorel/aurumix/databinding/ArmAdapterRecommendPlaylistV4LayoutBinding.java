/*
 * Gives typed access to a recommended playlist card whose root is a ConstraintLayout. The root
 * holds a rounded layer image, two plain images for mask and play, and three text views for
 * description, name and works. inflate builds the layout and passes its root to bind, which is
 * also usable on roots inflated elsewhere. bind resolves the six children in field order and
 * constructs the holder only when all are found, so every public field is non-null after
 * construction.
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

public final class ArmAdapterRecommendPlaylistV4LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLayer;

  @NonNull
  public final ImageView ivMask1;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWorks;

  private ArmAdapterRecommendPlaylistV4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLayer, @NonNull ImageView ivMask1, @NonNull ImageView ivPlay,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvWorks) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivMask1 = ivMask1;
    this.ivPlay = ivPlay;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterRecommendPlaylistV4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterRecommendPlaylistV4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.arm_adapter_recommend_playlist_v4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterRecommendPlaylistV4LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById so the exception below names the failing view; for
    // example, if only iv_play is missing, ivLayer and ivMask1 are found and id stays
    // R.id.iv_play.
    missingId: {
      id = R.id.iv_layer;
      RoundedImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_mask1;
      ImageView ivMask1 = rootView.findViewById(id);
      if (ivMask1 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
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

      id = R.id.tv_works;
      TextView tvWorks = rootView.findViewById(id);
      if (tvWorks == null) {
        break missingId;
      }

      return new ArmAdapterRecommendPlaylistV4LayoutBinding((ConstraintLayout) rootView, ivLayer,
          ivMask1, ivPlay, tvDes, tvName, tvWorks);
    }
    // The label and this local String share the name missingId but live in separate namespaces, so
    // they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
