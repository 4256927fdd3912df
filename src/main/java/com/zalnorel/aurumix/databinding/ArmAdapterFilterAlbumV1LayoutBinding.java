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

/** Binding for arm_adapter_filter_album_v1_layout: each field is the view of its id in camel case. */
public final class ArmAdapterFilterAlbumV1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAlbumImg;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final AppCompatTextView tvDot;

  private ArmAdapterFilterAlbumV1LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivAlbumImg, @NonNull AppCompatImageView ivTypeIcon, @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvYear, @NonNull AppCompatTextView tvDot) {
    this.rootView = rootView;
    this.ivAlbumImg = ivAlbumImg;
    this.ivTypeIcon = ivTypeIcon;
    this.tvAlbumName = tvAlbumName;
    this.tvSingerName = tvSingerName;
    this.tvYear = tvYear;
    this.tvDot = tvDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterFilterAlbumV1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterFilterAlbumV1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_filter_album_v1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterFilterAlbumV1LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_album_img;
      RoundedImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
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

      return new ArmAdapterFilterAlbumV1LayoutBinding((ConstraintLayout) rootView, ivAlbumImg, ivTypeIcon, tvAlbumName, tvSingerName, tvYear, tvDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
