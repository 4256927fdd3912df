/*
 * Wraps the arm_adapter_search_album_layout tree, whose root is a LinearLayoutCompat, and exposes
 * six child views as public final fields. Either inflate overload builds the tree and passes it to
 * bind. bind finds the children by ID in declaration order and throws a NullPointerException
 * naming the first absent ID. No state is kept between calls, so each bind on the same root does
 * fresh lookups and returns a new instance.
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

public final class ArmAdapterSearchAlbumLayoutBinding implements ViewBinding {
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

  private ArmAdapterSearchAlbumLayoutBinding(@NonNull LinearLayoutCompat rootView,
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

  @NonNull
  public static ArmAdapterSearchAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams; the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSearchAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attachment happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.arm_adapter_search_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSearchAlbumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_img;
      // The assignment casts findViewById's generic result, so a view with this ID but a class
      // other than RoundedImageView throws ClassCastException before the null check runs.
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_tag_master;
      AppCompatImageView ivTagMaster = rootView.findViewById(id);
      if (ivTagMaster == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      AppCompatTextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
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

      // The cast requires a LinearLayoutCompat root; a root of any other type throws
      // ClassCastException after all six children were found.
      return new ArmAdapterSearchAlbumLayoutBinding((LinearLayoutCompat) rootView, ivImg,
          ivTagMaster, tvAlbumName, tvDot, tvSingerName, tvYear);
    }
    // Example: if only tv_year is absent, the five earlier lookups succeed and the message ends
    // with com.zalnorel.aurumix:id/tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
