/*
 * Holds typed references to thirty-two views from the fragment_emby_television layout and to its
 * RelativeLayout root, so callers reach them as fields instead of repeated lookups. Control runs
 * from either inflate overload into bind, which looks each required id up beneath the root view.
 * bind stops at the first id that is absent and throws; otherwise it passes all the child views
 * plus the root to the private constructor. The resulting object only stores references and keeps
 * no other state. The views it names belong to the hierarchy it was bound to.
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
 * Each public field is final and set once by the constructor, and bind constructs an instance only
 * after confirming that each view exists, so none of these fields is null in an instance returned
 * from bind.
 */
public final class FragmentEmbyTelevisionBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; bind casts the passed
   * view to RelativeLayout, so a layout whose root has another type fails with ClassCastException
   * before any instance is built.
   */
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
   * Private so that instances come only from bind, which has already checked each argument; the
   * constructor does no checks of its own and only copies the references into the fields.
   */
  private FragmentEmbyTelevisionBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the root passed to bind, narrowed to RelativeLayout so callers get that type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so layout
   * attributes set on the root in the layout take no effect until the view is added somewhere with
   * its own parameters.
   */
  @NonNull
  public static FragmentEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view; when false, parent only supplies the layout parameters for the inflated root.
   */
  @NonNull
  public static FragmentEmbyTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflating with attachment would
    // return the parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_emby_television, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so if a view is missing, bind still throws even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks the required ids up one at a time beneath rootView, in the fixed order below. rootView
   * must be a RelativeLayout, because it is cast and stored as the root.
   */
  @NonNull
  public static FragmentEmbyTelevisionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run in the order written, so when several views are missing the error names only the
    // first: actor_layout is reported before any later id, and tv_year only when every earlier one
    // was found.
    missingId: {
      id = R.id.actor_layout;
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
      // The result is assigned to the imported rounded image type, so a view with this id that is
      // a plain ImageView throws ClassCastException here instead of taking the missing-view path.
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

      // Every lookup succeeded once control reaches this line, so each argument is non-null; the
      // cast of rootView throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentEmbyTelevisionBinding((RelativeLayout) rootView, actorLayout,
          actorRecycler, communityLayout, episodeRecycler, ivActorMore, ivBack, ivBg, ivCover,
          ivLike, ivMore, ivPlay, overLayout, pbLoad, playLayout, scrollView, seasonRecycler,
          similarRecycler, titleLayout, tvActorMore, tvCommunity, tvEpisode, tvInfo, tvName, tvOver,
          tvOverTitle, tvPlay, tvRating, tvSeason, tvSimilar, tvTime, tvTitle, tvYear);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers expecting a possibly missing view must catch that
    // type; when only the last view is absent, for example, the message ends in id/tv_year.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
