/*
 * Exposes the eight required child views of the arm_pad_fragment_singer_song_detail_layout
 * resource as public final fields under a ConstraintLayout root. The inflate overloads inflate the
 * layout and hand its root to bind, and bind can also be called directly on an existing tree. bind
 * resolves each id in turn and, on the first one that returns null, throws a NullPointerException
 * carrying that id's resource name. The layout must contain a SmartRefreshLayout from its library
 * under the smartRefreshLayout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are written only in the private constructor and are non-null, since bind constructs an
 * instance only after all eight views are found.
 */
public final class ArmPadFragmentSingerSongDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSort;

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
  public final AppCompatTextView tvTitle;

  private ArmPadFragmentSingerSongDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSort,
      @NonNull FrameLayout llTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAlbumList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmPadFragmentSingerSongDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unused until some container assigns layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentSingerSongDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind requires;
    // attaching happens afterwards through addView, and it throws a NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.arm_pad_fragment_singer_song_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentSingerSongDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // missing; the checks stop at the first null.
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new ArmPadFragmentSingerSongDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivSort, llTitle, progressBar, rvAlbumList, smartRefreshLayout, tvEmpty, tvTitle);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
