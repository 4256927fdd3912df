/*
 * Binds twenty-three views of the activity_emby_boxset layout to public final fields beside a
 * RelativeLayout root. inflate creates the tree, bind locates each view by id in a fixed order,
 * and the private constructor stores them. A single missing id stops bind with a
 * NullPointerException naming that id, so a caller gets either a binding with every field set or
 * none at all. The fields are final and never looked up again, so they keep pointing at the views
 * of the one tree passed to bind.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;

public final class ActivityEmbyBoxsetBinding implements ViewBinding {
  /**
   * Stored without a lookup, because bind receives it directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as a plain RecyclerView, so any RecyclerView subclass under movie_recycler satisfies the
   * cast in bind.
   */
  @NonNull
  public final RecyclerView movieRecycler;

  @NonNull
  public final LinearLayout overLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvOverTitle;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes its twenty-four arguments in the order bind resolves them; because the constructor is
   * private, none of them can be null.
   */
  private ActivityEmbyBoxsetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout communityLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull RecyclerView movieRecycler,
      @NonNull LinearLayout overLayout, @NonNull ProgressBar pbLoad,
      @NonNull LinearLayout playLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCommunity, @NonNull TextView tvInfo,
      @NonNull TextView tvMovie, @NonNull TextView tvName, @NonNull TextView tvOver,
      @NonNull TextView tvOverTitle, @NonNull TextView tvPlay, @NonNull TextView tvRating,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.communityLayout = communityLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.movieRecycler = movieRecycler;
    this.overLayout = overLayout;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvCommunity = tvCommunity;
    this.tvInfo = tvInfo;
    this.tvMovie = tvMovie;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvOverTitle = tvOverTitle;
    this.tvPlay = tvPlay;
    this.tvRating = tvRating;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyBoxsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor passes a parent, so attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyBoxsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result, which bind needs; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_emby_boxset, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyBoxsetBinding bind(@NonNull View rootView) {
    // Written before each findViewById, so the value left after a break is the id that was not
    // found.
    int id;
    // Every null check leaves this block by its label; only a complete run reaches the
    // constructor.
    missingId: {
      id = R.id.community_layout;
      // findViewById checks rootView itself, then its descendants depth first. If the id appears
      // twice, the first match is taken, and the cast to LinearLayout applies to that view.
      LinearLayout communityLayout = (LinearLayout) rootView.findViewById(id);
      if (communityLayout == null) {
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

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.movie_recycler;
      RecyclerView movieRecycler = (RecyclerView) rootView.findViewById(id);
      if (movieRecycler == null) {
        break missingId;
      }

      id = R.id.over_layout;
      LinearLayout overLayout = (LinearLayout) rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      // The ProgressBar is found but not shown, hidden or started; bind changes no view state.
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = (LinearLayout) rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = (TextView) rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_movie;
      TextView tvMovie = (TextView) rootView.findViewById(id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = (TextView) rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_over_title;
      TextView tvOverTitle = (TextView) rootView.findViewById(id);
      if (tvOverTitle == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = (TextView) rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; another root type throws ClassCastException after
      // all twenty-three lookups succeeded.
      return new ActivityEmbyBoxsetBinding((RelativeLayout) rootView, communityLayout, ivBack, ivBg,
          ivCover, ivLike, ivMore, ivPlay, movieRecycler, overLayout, pbLoad, playLayout,
          scrollView, titleLayout, tvCommunity, tvInfo, tvMovie, tvName, tvOver, tvOverTitle,
          tvPlay, tvRating, tvTime, tvTitle);
    }
    // Example: with tv_rating and tv_time both absent, the tv_rating check comes first. So id
    // holds R.id.tv_rating, and the message is the fixed prefix followed by its
    // package:id/tv_rating name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
