/*
 * Binds a ConstraintLayout root to its three child views, one rounded image and two text views, as
 * typed final fields. The inflate overloads create the tree and pass it to bind, which checks the
 * children in order. bind builds an instance only when all three exist; otherwise it throws
 * NullPointerException with the missing id's resource name.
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

public final class ArmAdapterSingerAlbumLayoutBinding implements ViewBinding {
  /**
   * The view the other fields were found under; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAlbumImg;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ArmAdapterSingerAlbumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAlbumImg, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAlbumImg = ivAlbumImg;
    this.tvAlbumName = tvAlbumName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSingerAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSingerAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root even when
    // a parent is given, which bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.arm_adapter_singer_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSingerAlbumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_album_img;
      RoundedImageView ivAlbumImg = (RoundedImageView) rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Last check: reaching it means iv_album_img and tv_album_name were found, so a failure here
      // reports tv_time.
      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ArmAdapterSingerAlbumLayoutBinding((ConstraintLayout) rootView, ivAlbumImg,
          tvAlbumName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
