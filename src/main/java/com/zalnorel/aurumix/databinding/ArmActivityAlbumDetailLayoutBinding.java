/*
 * Holds typed references to the views of the album detail layout, each resolved once by bind.
 * inflate builds the layout's view tree and passes its root to bind. bind looks up each required
 * view by ID in a fixed order and throws an exception naming the first view it cannot find. When
 * every view is found, it builds the binding through the private constructor. getRoot then returns
 * the root ConstraintLayout for use as content or as a row view.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
 * Every public field is final and set once, so a binding keeps pointing at the same view instances
 * for its whole life.
 */
public final class ArmActivityAlbumDetailLayoutBinding implements ViewBinding {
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
   * A FrameLayout despite its ll prefix, so it does not offer LinearLayout methods.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Project scroll container type; the view with this ID in the layout must be an instance of it,
   * or the assignment in bind fails.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvDes;

  /**
   * A FrameLayout, not a text view, despite its tv prefix; it exposes no setText.
   */
  @NonNull
  public final FrameLayout tvEmpty;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvSongNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after it has found every view; that is why
   * each field can be marked non-null.
   */
  private ArmActivityAlbumDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMaskMain, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivBigImg, @NonNull AppCompatImageView ivColorExtraction,
      @NonNull AppCompatImageView ivFuzzyImg, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPlay,
      @NonNull RoundedImageView ivSingerImg, @NonNull RoundedImageView ivSingerImg1,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull LinearLayoutCompat llDetail,
      @NonNull LinearLayoutCompat llSingerInfo, @NonNull FrameLayout llTitle,
      @NonNull RelativeLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConsecutiveScrollerLayout scrollerLayout,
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
    this.playLayout = playLayout;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the layout file are not applied during
   * inflation, and the view is left detached.
   */
  @NonNull
  public static ArmActivityAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ArmActivityAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.arm_activity_album_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree whose root is this layout's root; both inflate overloads end here.
   */
  @NonNull
  public static ArmActivityAlbumDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so when a break leaves the labelled block, id still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.fl_mask_main;
      // findViewById searches the root and its descendants; if the view found has a different
      // class than the variable, the assignment throws ClassCastException instead of breaking.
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

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_singer_img;
      RoundedImageView ivSingerImg = rootView.findViewById(id);
      if (ivSingerImg == null) {
        break missingId;
      }

      id = R.id.iv_singer_img1;
      RoundedImageView ivSingerImg1 = rootView.findViewById(id);
      if (ivSingerImg1 == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayoutCompat llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_singer_info;
      LinearLayoutCompat llSingerInfo = rootView.findViewById(id);
      if (llSingerInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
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
      // Same lookup rule as the others: a missing scroller stops binding with an exception instead
      // of leaving the field null.
      ConsecutiveScrollerLayout scrollerLayout = rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // Stored as a FrameLayout; the lookup by tv_empty must resolve to that type.
      FrameLayout tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      AppCompatTextView tvSongNum = rootView.findViewById(id);
      if (tvSongNum == null) {
        break missingId;
      }

      // The final check; getting past it means all 25 child views were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ArmActivityAlbumDetailLayoutBinding((ConstraintLayout) rootView, flMaskMain,
          ivBack, ivBigImg, ivColorExtraction, ivFuzzyImg, ivLike, ivMore, ivPlay, ivSingerImg,
          ivSingerImg1, ivTypeIcon, llDetail, llSingerInfo, llTitle, playLayout, progressBar,
          recyclerView, scrollerLayout, smartRefreshLayout, tvAlbumName, tvDes, tvEmpty,
          tvSingerName, tvSongNum, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/iv_back when the back button is missing, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for a missing view, never for a view of the wrong type, which fails earlier with
    // ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
