package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnorel.aurumix.R;

/** Binding for arm_adapter_editor_picks_layout: each field is the view of its id in camel case. */
public final class ArmAdapterEditorPicksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLayer;

  @NonNull
  public final AppCompatImageView ivTexturePic;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDes;

  private ArmAdapterEditorPicksLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLayer, @NonNull AppCompatImageView ivTexturePic, @NonNull RoundedImageView ivPic, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivTexturePic = ivTexturePic;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterEditorPicksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterEditorPicksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_editor_picks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterEditorPicksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_layer;
      AppCompatImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_texture_pic;
      AppCompatImageView ivTexturePic = rootView.findViewById(id);
      if (ivTexturePic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new ArmAdapterEditorPicksLayoutBinding((ConstraintLayout) rootView, ivLayer, ivTexturePic, ivPic, ivPlay, tvName, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
