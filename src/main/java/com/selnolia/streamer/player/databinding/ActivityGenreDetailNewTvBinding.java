/*
 * Maps the activity_genre_detail_new_tv layout onto sixteen typed view references: three
 * background image layers, a cover image and a frame layout, name and subtitle texts, a
 * description block, more, sort, play and shuffle controls, a list and a view pager. Inflation
 * through either overload funnels into bind, which finds each view in a set order, builds the
 * binding through the private constructor, and throws, naming the first view it cannot find. The
 * binding keeps no other state, so each instance reflects exactly one inflated tree.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityGenreDetailNewTvBinding implements ViewBinding {
  /**
   * Same object the caller receives from getRoot; the lookups in bind all search beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final TextView albumName;

  /**
   * A FrameLayout, unlike the other layout-typed fields; bind casts to this exact type, so
   * changing that element's class in the layout also requires changing this field.
   */
  @NonNull
  public final FrameLayout contentCover;

  @NonNull
  public final LinearLayout contentDescription;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreDescription;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * Takes seventeen arguments in the same order bind passes them; several share a type, so a
   * reordering would compile but bind the wrong views.
   */
  private ActivityGenreDetailNewTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull TextView albumName,
      @NonNull FrameLayout contentCover, @NonNull LinearLayout contentDescription,
      @NonNull RoundedImageView cover, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreDescription, @NonNull ImageView ivSort, @NonNull ImageView play,
      @NonNull TvRecyclerView recyclerView, @NonNull ImageView shufflePlay,
      @NonNull TextView subTitle, @NonNull TextView tvDescription,
      @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumName = albumName;
    this.contentCover = contentCover;
    this.contentDescription = contentDescription;
    this.cover = cover;
    this.ivMore = ivMore;
    this.ivMoreDescription = ivMoreDescription;
    this.ivSort = ivSort;
    this.play = play;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.subTitle = subTitle;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenreDetailNewTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation: null parent and no attachment, leaving placement of
    // getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenreDetailNewTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root; attachment happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_genre_detail_new_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases on the same root, so an attached view that lacks a required child is
    // already in the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityGenreDetailNewTvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The labeled block gives a single exit for failures: any null lookup breaks here with id
    // already set, and only a full pass reaches the return.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = (TextView) rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.content_cover;
      // Each cast assumes the layout declares that class; a different class under this id throws
      // ClassCastException rather than the missing-view exception.
      FrameLayout contentCover = (FrameLayout) rootView.findViewById(id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_description;
      LinearLayout contentDescription = (LinearLayout) rootView.findViewById(id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = (RoundedImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_description;
      ImageView ivMoreDescription = (ImageView) rootView.findViewById(id);
      if (ivMoreDescription == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSlideViewPager viewPager = (NoSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all sixteen lookups, so a wrong root type
      // surfaces only once every child has been found.
      return new ActivityGenreDetailNewTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumName, contentCover, contentDescription, cover, ivMore,
          ivMoreDescription, ivSort, play, recyclerView, shufflePlay, subTitle, tvDescription,
          viewPager);
    }
    // For instance, if sub_title is the first absent view, the message reads the fixed prefix
    // followed by the package:id/sub_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
