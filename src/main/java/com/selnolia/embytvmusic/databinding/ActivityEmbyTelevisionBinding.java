/*
 * Binds activity_emby_television to thirty-two required child views plus its RelativeLayout root.
 * inflate produces the tree and hands its root to bind. bind runs one findViewById per field in
 * alphabetical field order, and each lookup is followed by a null check that breaks out of a
 * labeled block. Only when all thirty-two are found does bind call the private constructor;
 * otherwise the id being tried is reported in a NullPointerException. Because the lookups run one
 * after another, a view missing late in the list is detected only after all earlier searches have
 * succeeded.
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

/**
 * The public final fields cannot be reassigned, but each refers to the live View in the tree, so
 * changes made through a field show on screen.
 */
public final class ActivityEmbyTelevisionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actorLayout;

  /**
   * One of four RecyclerView fields, with episodeRecycler, seasonRecycler and similarRecycler; a
   * RecyclerView shows no items until the caller gives it a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView actorRecycler;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final RecyclerView episodeRecycler;

  @NonNull
  public final ImageView ivActorMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * RoundedImageView extends ImageView, so ImageView code works on it, yet bind requires the XML
   * element to be this class or a subclass.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout overLayout;

  /**
   * The pb_load id is also used by ActivityJellyStyleBinding and ActivityJellyHomeBinding; R.id
   * values are shared, but each binding searches only the tree it is given, so the ids do not
   * clash.
   */
  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView seasonRecycler;

  @NonNull
  public final RecyclerView similarRecycler;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvActorMore;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvInfo;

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
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Takes the root, then the thirty-two views in the order bind passes them. Many parameters share
   * a type (fourteen TextViews, six ImageViews, four RecyclerViews, four LinearLayouts), so
   * reordering arguments would still compile but silently put views into the wrong fields.
   */
  private ActivityEmbyTelevisionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actorLayout, @NonNull RecyclerView actorRecycler,
      @NonNull LinearLayout communityLayout, @NonNull RecyclerView episodeRecycler,
      @NonNull ImageView ivActorMore, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull LinearLayout overLayout, @NonNull ProgressBar pbLoad,
      @NonNull LinearLayout playLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView seasonRecycler, @NonNull RecyclerView similarRecycler,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvActorMore,
      @NonNull TextView tvCommunity, @NonNull TextView tvEpisode, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvOver, @NonNull TextView tvOverTitle,
      @NonNull TextView tvPlay, @NonNull TextView tvRating, @NonNull TextView tvSeason,
      @NonNull TextView tvSimilar, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.actorLayout = actorLayout;
    this.actorRecycler = actorRecycler;
    this.communityLayout = communityLayout;
    this.episodeRecycler = episodeRecycler;
    this.ivActorMore = ivActorMore;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.overLayout = overLayout;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.scrollView = scrollView;
    this.seasonRecycler = seasonRecycler;
    this.similarRecycler = similarRecycler;
    this.titleLayout = titleLayout;
    this.tvActorMore = tvActorMore;
    this.tvCommunity = tvCommunity;
    this.tvEpisode = tvEpisode;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvOverTitle = tvOverTitle;
    this.tvPlay = tvPlay;
    this.tvRating = tvRating;
    this.tvSeason = tvSeason;
    this.tvSimilar = tvSimilar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a parent lend LayoutParams without adding the root; addView does the
    // adding when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_emby_television, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyTelevisionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view in field
    // order.
    int id;
    missingId: {
      id = R.id.actor_layout;
      // Each lookup has its own null check, so the chain of thirty-two searches stops at the first
      // gap; e.g. if only tv_year is missing, all thirty-one earlier views are found before the
      // break.
      RelativeLayout actorLayout = rootView.findViewById(id);
      if (actorLayout == null) {
        break missingId;
      }

      id = R.id.actor_recycler;
      RecyclerView actorRecycler = rootView.findViewById(id);
      if (actorRecycler == null) {
        break missingId;
      }

      id = R.id.community_layout;
      LinearLayout communityLayout = rootView.findViewById(id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.episode_recycler;
      RecyclerView episodeRecycler = rootView.findViewById(id);
      if (episodeRecycler == null) {
        break missingId;
      }

      id = R.id.iv_actor_more;
      ImageView ivActorMore = rootView.findViewById(id);
      if (ivActorMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // A match of another class fails at this assignment with ClassCastException, not with the
      // NullPointerException at the end.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.over_layout;
      LinearLayout overLayout = rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // NestedScrollView comes from androidx.core.widget; the XML element must be that class or a
      // subclass for this assignment to succeed.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.season_recycler;
      RecyclerView seasonRecycler = rootView.findViewById(id);
      if (seasonRecycler == null) {
        break missingId;
      }

      id = R.id.similar_recycler;
      RecyclerView similarRecycler = rootView.findViewById(id);
      if (similarRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_actor_more;
      TextView tvActorMore = rootView.findViewById(id);
      if (tvActorMore == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = rootView.findViewById(id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tv_over and tv_over_title below are separate ids; findViewById matches ids exactly, so
      // each needs its own view in the layout.
      id = R.id.tv_over;
      TextView tvOver = rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_over_title;
      TextView tvOverTitle = rootView.findViewById(id);
      if (tvOverTitle == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = rootView.findViewById(id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_similar;
      TextView tvSimilar = rootView.findViewById(id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast needs the bound view to be the RelativeLayout root of this layout; the arguments
      // follow the constructor's parameter order exactly.
      return new ActivityEmbyTelevisionBinding((RelativeLayout) rootView, actorLayout, actorRecycler,
          communityLayout, episodeRecycler, ivActorMore, ivBack, ivBg, ivCover, ivLike, ivMore,
          ivPlay, overLayout, pbLoad, playLayout, scrollView, seasonRecycler, similarRecycler,
          titleLayout, tvActorMore, tvCommunity, tvEpisode, tvInfo, tvName, tvOver, tvOverTitle,
          tvPlay, tvRating, tvSeason, tvSimilar, tvTime, tvTitle, tvYear);
    }
    // Reached only by a break. The resource name, e.g. "com.selnolia.embytvmusic:id/tv_year", makes
    // the message readable. An id these resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if a layout lacks several views, they surface one at
    // a time as each is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
