/*
 * Holds typed references for a LinearLayoutCompat root and six views under it: a rounded image,
 * one more image view and four text views. Construction goes only through bind, which both inflate
 * overloads call after building the tree, so a binding exists only when all six ids resolve.
 * Lookups stop at the first missing id, whose resource name goes into a NullPointerException. The
 * fields never change once set.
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
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterSingerAlbumV1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final AppCompatImageView ivTagMaster;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvYear;

  /**
   * Private and performs no checks; bind has already verified every argument before calling it.
   */
  private ArmAdapterSingerAlbumV1LayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivImg, @NonNull AppCompatImageView ivTagMaster,
      @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvDot,
      @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivTagMaster = ivTagMaster;
    this.tvAlbumName = tvAlbumName;
    this.tvDot = tvDot;
    this.tvSingerName = tvSingerName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given container layout
   * params.
   */
  @NonNull
  public static ArmAdapterSingerAlbumV1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSingerAlbumV1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, because inflate would otherwise
    // return the parent rather than this root and bind would receive the parent.
    View root = inflater.inflate(R.layout.arm_adapter_singer_album_v1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSingerAlbumV1LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_img;
      RoundedImageView ivImg = (RoundedImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_tag_master;
      AppCompatImageView ivTagMaster = (AppCompatImageView) rootView.findViewById(id);
      if (ivTagMaster == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Fourth of six lookups. For example, a missing tv_dot leaves id at R.id.tv_dot, skips
      // tv_singer_name and tv_year, and the exception names tv_dot.
      id = R.id.tv_dot;
      AppCompatTextView tvDot = (AppCompatTextView) rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppCompatTextView tvYear = (AppCompatTextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast succeeds only if the root view is itself a LinearLayoutCompat; any other type
      // throws ClassCastException here.
      return new ArmAdapterSingerAlbumV1LayoutBinding((LinearLayoutCompat) rootView, ivImg,
          ivTagMaster, tvAlbumName, tvDot, tvSingerName, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
