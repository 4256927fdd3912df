/*
 * Holds direct references to the views of R.layout.activity_emby_television, so callers do not
 * repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up 32 child views by id and hands them, with the root, to the private constructor.
 * The constructor is reachable only through bind, and bind never returns when a lookup yields
 * null, so every public field is non-null once an instance exists. getRoot returns the same view
 * bind received.
 */
package com.selnolia.control.phone.online.databinding;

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
import com.selnolia.control.phone.online.R;

/**
 * Every field is final and assigned exactly once in the constructor, so a binding never changes
 * which view it points to; a newly inflated tree needs a new binding from inflate or bind.
 */
public final class ActivityEmbyTelevisionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actorLayout;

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
   * Typed as RoundedImageView rather than ImageView, so bind casts the found view to that class; a
   * plain ImageView under this id would fail with ClassCastException instead of the missing-view
   * exception.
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
   * Private, so bind is the only way to create an instance and the non-null guarantee holds.
   * Arguments arrive in field order, and many parameters share the TextView type, so swapping two
   * of them would still compile but would bind the wrong views.
   */
  private ActivityEmbyTelevisionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actorLayout, @NonNull RecyclerView actorRecycler,
      @NonNull LinearLayout communityLayout, @NonNull RecyclerView episodeRecycler,
      @NonNull ImageView ivActorMore, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull LinearLayout overLayout, @NonNull ProgressBar pbLoad,
      @NonNull LinearLayout playLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView seasonRecycler, @NonNull RecyclerView similarRecycler,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvActorMore, @NonNull TextView tvCommunity,
      @NonNull TextView tvEpisode, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOver, @NonNull TextView tvOverTitle, @NonNull TextView tvPlay,
      @NonNull TextView tvRating, @NonNull TextView tvSeason, @NonNull TextView tvSimilar,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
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

  /**
   * Convenience form for a detached tree: with a null parent, the inflater has no parent to
   * generate layout params for the root, and nothing is attached.
   */
  @NonNull
  public static ActivityEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards, so bind receives the
    // layout root in both cases; letting the inflater attach would make it return the parent
    // instead. A non-null parent with attachToParent false still lets the inflater create layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_emby_television, parent, false);
    // With attachToParent true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyTelevisionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before the lookup and breaks on null, so after the block id
    // holds exactly the id that failed. The lookup order decides which id is reported when several
    // views are absent: if iv_back and tv_year are both absent, iv_back is checked sixth and
    // tv_year last, so only iv_back is named.
    missingId: {
      id = R.id.actor_layout;
      // findViewById searches rootView and its descendants. The cast runs before the null check,
      // so a view of the wrong class under this id throws ClassCastException, while an absent view
      // gives null and is reported after the block.
      RelativeLayout actorLayout = (RelativeLayout) rootView.findViewById(id);
      if (actorLayout == null) {
        break missingId;
      }

      id = R.id.actor_recycler;
      RecyclerView actorRecycler = (RecyclerView) rootView.findViewById(id);
      if (actorRecycler == null) {
        break missingId;
      }

      id = R.id.community_layout;
      LinearLayout communityLayout = (LinearLayout) rootView.findViewById(id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.episode_recycler;
      RecyclerView episodeRecycler = (RecyclerView) rootView.findViewById(id);
      if (episodeRecycler == null) {
        break missingId;
      }

      id = R.id.iv_actor_more;
      ImageView ivActorMore = (ImageView) rootView.findViewById(id);
      if (ivActorMore == null) {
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
      // Cast to RoundedImageView, the one non-platform image class in this binding; the lookup
      // matches by id only, not by class.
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

      id = R.id.over_layout;
      LinearLayout overLayout = (LinearLayout) rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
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
      // A NestedScrollView is expected under scroll_view; the binding only stores the reference
      // and configures no scrolling.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.season_recycler;
      RecyclerView seasonRecycler = (RecyclerView) rootView.findViewById(id);
      if (seasonRecycler == null) {
        break missingId;
      }

      id = R.id.similar_recycler;
      RecyclerView similarRecycler = (RecyclerView) rootView.findViewById(id);
      if (similarRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_actor_more;
      TextView tvActorMore = (TextView) rootView.findViewById(id);
      if (tvActorMore == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = (TextView) rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = (TextView) rootView.findViewById(id);
      if (tvEpisode == null) {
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

      id = R.id.tv_season;
      TextView tvSeason = (TextView) rootView.findViewById(id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_similar;
      TextView tvSimilar = (TextView) rootView.findViewById(id);
      if (tvSimilar == null) {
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

      id = R.id.tv_year;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The root is cast to RelativeLayout here, so
      // bind also requires the root view itself to be a RelativeLayout, the type getRoot promises.
      return new ActivityEmbyTelevisionBinding((RelativeLayout) rootView, actorLayout, actorRecycler,
          communityLayout, episodeRecycler, ivActorMore, ivBack, ivBg, ivCover, ivLike, ivMore,
          ivPlay, overLayout, pbLoad, playLayout, scrollView, seasonRecycler, similarRecycler,
          titleLayout, tvActorMore, tvCommunity, tvEpisode, tvInfo, tvName, tvOver, tvOverTitle,
          tvPlay, tvRating, tvSeason, tvSimilar, tvTime, tvTitle, tvYear);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // the id always comes from R, so it names a resource of this app.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps the non-null contract
    // of the public fields; a caller that catches this gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
