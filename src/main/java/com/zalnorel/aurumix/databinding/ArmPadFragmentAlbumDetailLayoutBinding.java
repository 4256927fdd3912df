/*
 * Wraps the root of arm_pad_fragment_album_detail_layout together with typed references to 24 of
 * its child views, so callers reach them as fields instead of repeating id lookups. Either inflate
 * overload builds the view tree from that layout and hands its root to bind. bind finds each
 * required child by id in a fixed order and builds the binding only when every one is present. A
 * missing id ends bind with an exception naming that id, so a returned binding never holds a null
 * view. An instance keeps no state beyond these final references.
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
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code written against that interface can reach the tree through
 * getRoot; every reference is final, so a binding stays tied to the one tree it was built from.
 */
public final class ArmPadFragmentAlbumDetailLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, cast to ConstraintLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMaskMain;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundedImageView ivBigImg;

  @NonNull
  public final AppCompatImageView ivColorExtraction;

  @NonNull
  public final AppCompatImageView ivFuzzyImg;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final RoundedImageView ivSingerImg;

  @NonNull
  public final RoundedImageView ivSingerImg1;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final LinearLayoutCompat llDetail;

  @NonNull
  public final LinearLayoutCompat llSingerInfo;

  /**
   * Typed as FrameLayout both here and in its cast in bind; changing the view type for ll_title in
   * the layout requires changing both, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvDes;

  /**
   * Typed as FrameLayout rather than a text view, so text cannot be set on it directly; its type
   * must match the tv_empty view in the layout or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout tvEmpty;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvSongNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ArmPadFragmentAlbumDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMaskMain, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivBigImg, @NonNull AppCompatImageView ivColorExtraction,
      @NonNull AppCompatImageView ivFuzzyImg, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPlay,
      @NonNull RoundedImageView ivSingerImg, @NonNull RoundedImageView ivSingerImg1,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull LinearLayoutCompat llDetail,
      @NonNull LinearLayoutCompat llSingerInfo, @NonNull FrameLayout llTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvDes, @NonNull FrameLayout tvEmpty,
      @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvSongNum,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flMaskMain = flMaskMain;
    this.ivBack = ivBack;
    this.ivBigImg = ivBigImg;
    this.ivColorExtraction = ivColorExtraction;
    this.ivFuzzyImg = ivFuzzyImg;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivSingerImg = ivSingerImg;
    this.ivSingerImg1 = ivSingerImg1;
    this.ivTypeIcon = ivTypeIcon;
    this.llDetail = llDetail;
    this.llSingerInfo = llSingerInfo;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollerLayout = scrollerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvSingerName = tvSingerName;
    this.tvSongNum = tvSongNum;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, the top of the inflated tree, which is what
   * callers attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root;
   * the caller's later addView decides them and also places the view.
   */
  @NonNull
  public static ArmPadFragmentAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from the layout's layout_
   * attributes, even though attaching is left to the flag.
   */
  @NonNull
  public static ArmPadFragmentAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the call returns the layout's own root rather than
    // parent; bind needs that root to search its children and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.arm_pad_fragment_album_detail_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; the view is attached before bind runs, so a failing bind still
      // leaves it inside parent.
      parent.addView(root);
    }
    // A missing required child surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere, provided it holds every required id; a view found under
   * an id but of another class fails its cast with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ArmPadFragmentAlbumDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order; for example, if iv_back is found but iv_big_img is not, id
    // still holds R.id.iv_big_img at the break and the later ids are never searched.
    missingId: {
      id = R.id.fl_mask_main;
      FrameLayout flMaskMain = (FrameLayout) rootView.findViewById(id);
      if (flMaskMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      RoundedImageView ivBigImg = (RoundedImageView) rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      AppCompatImageView ivColorExtraction = (AppCompatImageView) rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_fuzzy_img;
      AppCompatImageView ivFuzzyImg = (AppCompatImageView) rootView.findViewById(id);
      if (ivFuzzyImg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = (AppCompatImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_singer_img;
      RoundedImageView ivSingerImg = (RoundedImageView) rootView.findViewById(id);
      if (ivSingerImg == null) {
        break missingId;
      }

      id = R.id.iv_singer_img1;
      RoundedImageView ivSingerImg1 = (RoundedImageView) rootView.findViewById(id);
      if (ivSingerImg1 == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayoutCompat llDetail = (LinearLayoutCompat) rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_singer_info;
      LinearLayoutCompat llSingerInfo = (LinearLayoutCompat) rootView.findViewById(id);
      if (llSingerInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = (FrameLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = (AppCompatTextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      FrameLayout tvEmpty = (FrameLayout) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      AppCompatTextView tvSongNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvSongNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root cast comes last, so a root that is
      // not a ConstraintLayout throws ClassCastException only after every child was found.
      return new ArmPadFragmentAlbumDetailLayoutBinding((ConstraintLayout) rootView, flMaskMain,
          ivBack, ivBigImg, ivColorExtraction, ivFuzzyImg, ivLike, ivMore, ivPlay, ivSingerImg,
          ivSingerImg1, ivTypeIcon, llDetail, llSingerInfo, llTitle, progressBar, recyclerView,
          scrollerLayout, smartRefreshLayout, tvAlbumName, tvDes, tvEmpty, tvSingerName, tvSongNum,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
