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

/** Binding for arm_adapter_filter_album_layout: each field is the view of its id in camel case. */
public final class ArmAdapterFilterAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLayer;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvDes;

  private ArmAdapterFilterAlbumLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLayer, @NonNull RoundedImageView ivPic, @NonNull AppCompatImageView ivTypeIcon, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvYear, @NonNull AppCompatTextView tvDot, @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivPic = ivPic;
    this.ivTypeIcon = ivTypeIcon;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvSingerName = tvSingerName;
    this.tvYear = tvYear;
    this.tvDot = tvDot;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterFilterAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterFilterAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_filter_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterFilterAlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_layer;
      AppCompatImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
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

      id = R.id.tv_dot;
      AppCompatTextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new ArmAdapterFilterAlbumLayoutBinding((ConstraintLayout) rootView, ivLayer, ivPic, ivTypeIcon, ivPlay, tvName, tvSingerName, tvYear, tvDot, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
