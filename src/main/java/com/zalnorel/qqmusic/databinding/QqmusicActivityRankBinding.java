/*
 * Builds a typed holder for the views of one layout resource, so callers reach each child through
 * a final field instead of calling findViewById themselves. Both inflate overloads inflate that
 * layout and pass the result to bind. bind looks up every required ID in a fixed order before it
 * calls the private constructor. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID, so an instance never holds a null view. The root is a
 * RelativeLayout, returned by getRoot and also exposed as rLayout.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 排行榜详情视图绑定
 */
public final class QqmusicActivityRankBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; getRoot returns it, and rLayout points
   * to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivColorExtraction;

  /**
   * Typed as RoundedImageView from the roundedimageview library, so the view at iv_cover must be
   * that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShufflePlay;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * Not found by ID: bind fills it with the root view itself, so it and getRoot() are one
   * instance.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShufflePlay;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances only come from bind, which passes a non-null reference for every view;
   * the body just stores them.
   */
  private QqmusicActivityRankBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artistLayout, @NonNull FrameLayout fLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivColorExtraction,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivMore,
      @NonNull ImageView ivShufflePlay, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView titleBg, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvPlay, @NonNull TextView tvShufflePlay, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.artistLayout = artistLayout;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivShufflePlay = ivShufflePlay;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.pb = pb;
    this.rLayout = rLayout;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvShufflePlay = tvShufflePlay;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Required by ViewBinding; every field's view sits at or below the returned view in the inflated
   * hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params for the root, and the
   * root is attached nowhere.
   */
  @NonNull
  public static QqmusicActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static QqmusicActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still lets LayoutInflater build the
    // root's layout params from it, and attaching is left to addView.
    View root = inflater.inflate(R.layout.qqmusic_activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout and must contain each listed ID, since findViewById
   * searches the view and its descendants. If a view is found under an ID but has the wrong class,
   * its cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static QqmusicActivityRankBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each null lookup breaks out of this block and skips the constructor; the block ends in a
    // return, so control reaches the code after it only through a break.
    missingId: {
      // Every step assigns id before its lookup; swapping that order would make the error name the
      // previous ID. The checks run top to bottom, so if artist_layout and later views are all
      // absent, only artist_layout is reported.
      id = R.id.artist_layout;
      LinearLayout artistLayout = (LinearLayout) rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = (ImageView) rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_shuffle_play;
      ImageView ivShufflePlay = (ImageView) rootView.findViewById(id);
      if (ivShufflePlay == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = (LinearLayout) rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // No lookup and no change to id: the root serves as rLayout, so this step never breaks out,
      // and a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_shuffle_play;
      TextView tvShufflePlay = (TextView) rootView.findViewById(id);
      if (tvShufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new QqmusicActivityRankBinding((RelativeLayout) rootView, artistLayout, fLayout,
          ivBack, ivBg, ivColorExtraction, ivCover, ivDelete, ivMore, ivShufflePlay, llPlay,
          llShufflePlay, pb, rLayout, scrollView, titleBg, titleLayout, topLayout, tvInfo, tvName,
          tvPlay, tvShufflePlay, tvTitle2);
    }
    // Runs only after a break; getResourceName turns the numeric id into a "package:type/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here instead of returning null, callers of bind or inflate never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
