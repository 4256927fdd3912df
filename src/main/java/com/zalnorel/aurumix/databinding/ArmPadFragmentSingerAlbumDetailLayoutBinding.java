/*
 * Wraps the views of the arm_pad_fragment_singer_album_detail_layout resource in one object with a
 * public final field for each required child. Both inflate methods end in bind, and bind can also
 * be called on a view tree the caller already holds. bind looks up ten child ids under the root in
 * a fixed order and throws a NullPointerException naming the first id it cannot find, so a built
 * instance holds every view. The object keeps no other state; its references stay tied to the
 * single tree given to bind.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is set once in the private constructor and is non-null, because bind builds an
 * instance only after all ten lookups succeed.
 */
public final class ArmPadFragmentSingerAlbumDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat llSort;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvSortValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ArmPadFragmentSingerAlbumDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSort,
      @NonNull LinearLayoutCompat llSort, @NonNull FrameLayout llTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAlbumList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvSortValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvSortValue = tvSortValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as the ConstraintLayout that bind cast it to, so callers need no cast
   * of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmPadFragmentSingerAlbumDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no layout params to apply, so the root's own layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentSingerAlbumDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand means the view passed to bind is
    // always the layout's root, never the parent, while a non-null parent still supplies layout
    // params; if attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.arm_pad_fragment_singer_album_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentSingerAlbumDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block it still
    // holds the id that failed; because the checks run in field order, only the first missing view
    // is reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayoutCompat llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = rootView.findViewById(id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_sort_value;
      AppCompatTextView tvSortValue = rootView.findViewById(id);
      if (tvSortValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout, even if all
      // ten children were found.
      return new ArmPadFragmentSingerAlbumDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivSort, llSort, llTitle, progressBar, rvAlbumList, smartRefreshLayout, tvEmpty,
          tvSortValue, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
