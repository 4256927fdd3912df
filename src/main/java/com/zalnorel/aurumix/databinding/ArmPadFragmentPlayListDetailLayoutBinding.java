/*
 * Keeps direct references to the views of the play list detail layout, so callers reach each
 * widget without doing their own lookups. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind can also be called on a tree inflated elsewhere. It
 * looks up each required id in a fixed order and hands all the found views to the private
 * constructor. Nothing is looked up again after that, so each field keeps the view found at bind
 * time. A missing id stops construction with a NullPointerException that names the id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set once, and the constructor is private, so instances come only from bind
 * and never change afterwards.
 */
public final class ArmPadFragmentPlayListDetailLayoutBinding implements ViewBinding {
  /**
   * bind casts the tree root to FrameLayout, so the layout resource must have a FrameLayout at its
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayListMore;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat llMainContent;

  /**
   * Bound as a FrameLayout, so only FrameLayout members are reachable through this field without a
   * cast.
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
  public final AppCompatTextView tvDes;

  /**
   * Also bound as a FrameLayout, not a text view, so text cannot be set on it through this field.
   */
  @NonNull
  public final FrameLayout tvEmpty;

  @NonNull
  public final AppCompatTextView tvPlayListName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * bind calls this only after every lookup has returned a view, so no argument is null here.
   */
  private ArmPadFragmentPlayListDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMaskMain, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivBigImg, @NonNull AppCompatImageView ivColorExtraction,
      @NonNull AppCompatImageView ivFuzzyImg, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlayListMore,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayoutCompat llMainContent,
      @NonNull FrameLayout llTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvDes,
      @NonNull FrameLayout tvEmpty, @NonNull AppCompatTextView tvPlayListName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flMaskMain = flMaskMain;
    this.ivBack = ivBack;
    this.ivBigImg = ivBigImg;
    this.ivColorExtraction = ivColorExtraction;
    this.ivFuzzyImg = ivFuzzyImg;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlayListMore = ivPlayListMore;
    this.ivSort = ivSort;
    this.llMainContent = llMainContent;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollerLayout = scrollerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvPlayListName = tvPlayListName;
    this.tvTitle = tvTitle;
  }

  /**
   * findViewById also matches the root itself, so each field is either this view or one of its
   * descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater ignores the layout parameters declared on the resource root,
   * and nothing is attached.
   */
  @NonNull
  public static ArmPadFragmentPlayListDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach set to false lets the root get layout parameters built for that
   * parent, and addView then attaches it by hand. When attachToParent is true, parent must not be
   * null.
   */
  @NonNull
  public static ArmPadFragmentPlayListDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_pad_fragment_play_list_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout with a missing view is already attached to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants depth first, so if an id appears
   * twice, the first match in that walk is the one bound.
   */
  @NonNull
  public static ArmPadFragmentPlayListDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order follows the constructor's parameter order. A new required view needs its
      // own find-and-check step here and a matching constructor parameter.
      id = R.id.fl_mask_main;
      // The result is cast to the declared type on assignment. A view with the right id but
      // another class throws ClassCastException here, not the missing-view error.
      FrameLayout flMaskMain = rootView.findViewById(id);
      if (flMaskMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      RoundedImageView ivBigImg = rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      AppCompatImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_fuzzy_img;
      AppCompatImageView ivFuzzyImg = rootView.findViewById(id);
      if (ivFuzzyImg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_list_more;
      AppCompatImageView ivPlayListMore = rootView.findViewById(id);
      if (ivPlayListMore == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayoutCompat llMainContent = rootView.findViewById(id);
      if (llMainContent == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      FrameLayout tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_play_list_name;
      AppCompatTextView tvPlayListName = rootView.findViewById(id);
      if (tvPlayListName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast comes after them, so a
      // missing view is reported before a wrong root type would be.
      return new ArmPadFragmentPlayListDetailLayoutBinding((FrameLayout) rootView, flMaskMain,
          ivBack, ivBigImg, ivColorExtraction, ivFuzzyImg, ivLike, ivPlay, ivPlayListMore, ivSort,
          llMainContent, llTitle, progressBar, recyclerView, scrollerLayout, smartRefreshLayout,
          tvDes, tvEmpty, tvPlayListName, tvTitle);
    }
    // Only the first missing id in lookup order is reported, even if several are absent.
    // getResourceName gives the full name, for example "com.zalnorel.aurumix:id/tv_title" when
    // only tvTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
