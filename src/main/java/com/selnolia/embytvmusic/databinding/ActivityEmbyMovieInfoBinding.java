/*
 * Maps the views of activity_emby_movie_info onto public final fields of their concrete widget
 * types, so screen code can reach them without its own lookups. inflate creates the hierarchy
 * without the inflater attaching it, optionally adds it to a parent, then calls bind; bind can
 * also be used alone on a tree that already exists. bind resolves each id under the root in
 * alphabetical order of id name and builds the binding only after every lookup has succeeded, so
 * an instance never holds a null field. Any absent id ends the whole bind with a
 * NullPointerException carrying that id's resource name.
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
 * Every field is final and set once by the private constructor, so a binding stays tied to the
 * single tree bind received.
 */
public final class ActivityEmbyMovieInfoBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind casts the view it receives to RelativeLayout, so a
   * layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actorLayout;

  @NonNull
  public final RecyclerView actorRecycler;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final LinearLayout criticLayout;

  @NonNull
  public final ImageView ivActorMore;

  @NonNull
  public final ImageView ivAudioMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivCritic;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubMore;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final LinearLayout overLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final LinearLayout playLayout;

  /**
   * The view with id scroll_view must be an androidx NestedScrollView or a subclass; another
   * scroll container there makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView similarRecycler;

  @NonNull
  public final RelativeLayout subLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvActorMore;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvCritic;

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
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Arguments are positional and many share the TextView or ImageView type, so the call in bind
   * must keep this exact order; swapping two same-typed arguments still compiles but binds fields
   * to the wrong views.
   */
  private ActivityEmbyMovieInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actorLayout, @NonNull RecyclerView actorRecycler,
      @NonNull RelativeLayout audioLayout, @NonNull LinearLayout communityLayout,
      @NonNull LinearLayout criticLayout, @NonNull ImageView ivActorMore,
      @NonNull ImageView ivAudioMore, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivCritic, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlay, @NonNull ImageView ivSubMore,
      @NonNull ImageView ivVideoMore, @NonNull LinearLayout overLayout, @NonNull ProgressBar pbLoad,
      @NonNull LinearLayout playLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView similarRecycler, @NonNull RelativeLayout subLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvActorMore, @NonNull TextView tvAudio,
      @NonNull TextView tvCommunity, @NonNull TextView tvCritic, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvOver, @NonNull TextView tvOverTitle,
      @NonNull TextView tvPlay, @NonNull TextView tvRating, @NonNull TextView tvSimilar,
      @NonNull TextView tvSub, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo, @NonNull TextView tvYear, @NonNull RelativeLayout videoLayout) {
    // Plain assignments with no checks; the values are non-null only because the constructor is
    // private and bind calls it after all lookups pass.
    this.rootView = rootView;
    this.actorLayout = actorLayout;
    this.actorRecycler = actorRecycler;
    this.audioLayout = audioLayout;
    this.communityLayout = communityLayout;
    this.criticLayout = criticLayout;
    this.ivActorMore = ivActorMore;
    this.ivAudioMore = ivAudioMore;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivCritic = ivCritic;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivSubMore = ivSubMore;
    this.ivVideoMore = ivVideoMore;
    this.overLayout = overLayout;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.scrollView = scrollView;
    this.similarRecycler = similarRecycler;
    this.subLayout = subLayout;
    this.titleLayout = titleLayout;
    this.tvActorMore = tvActorMore;
    this.tvAudio = tvAudio;
    this.tvCommunity = tvCommunity;
    this.tvCritic = tvCritic;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvOverTitle = tvOverTitle;
    this.tvPlay = tvPlay;
    this.tvRating = tvRating;
    this.tvSimilar = tvSimilar;
    this.tvSub = tvSub;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvYear = tvYear;
    this.videoLayout = videoLayout;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, which is what an Activity hands to setContentView so
    // that the fields refer to the views on screen.
    return rootView;
  }

  /**
   * With a null parent there is nothing to build LayoutParams from, so layout_ attributes on the
   * root element are not applied.
   */
  @NonNull
  public static ActivityEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies LayoutParams;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_emby_movie_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an id is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids and inflates nothing itself.
   */
  @NonNull
  public static ActivityEmbyMovieInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The statements after this block run only through a break, because the block's normal exit is
    // the return at its end; id then holds the last id tried.
    missingId: {
      // Lookups run top-down, so if both actor_layout and tv_year are absent the exception names
      // actor_layout and tv_year is never checked.
      id = R.id.actor_layout;
      // findViewById checks the root itself and its descendants; if the id appears more than once,
      // only one of those views is bound.
      RelativeLayout actorLayout = rootView.findViewById(id);
      if (actorLayout == null) {
        break missingId;
      }

      id = R.id.actor_recycler;
      RecyclerView actorRecycler = rootView.findViewById(id);
      if (actorRecycler == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      RelativeLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.community_layout;
      LinearLayout communityLayout = rootView.findViewById(id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.critic_layout;
      LinearLayout criticLayout = rootView.findViewById(id);
      if (criticLayout == null) {
        break missingId;
      }

      id = R.id.iv_actor_more;
      ImageView ivActorMore = rootView.findViewById(id);
      if (ivActorMore == null) {
        break missingId;
      }

      id = R.id.iv_audio_more;
      ImageView ivAudioMore = rootView.findViewById(id);
      if (ivAudioMore == null) {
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
      // The assignment casts the generic findViewById result to RoundedImageView, so a plain
      // ImageView with id iv_cover throws ClassCastException here instead of taking the
      // missing-view path.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_critic;
      ImageView ivCritic = rootView.findViewById(id);
      if (ivCritic == null) {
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

      id = R.id.iv_sub_more;
      ImageView ivSubMore = rootView.findViewById(id);
      if (ivSubMore == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.over_layout;
      LinearLayout overLayout = rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      // pb_load is required like every other id here, so a layout variant without it cannot be
      // bound by this class.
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

      id = R.id.similar_recycler;
      RecyclerView similarRecycler = rootView.findViewById(id);
      if (similarRecycler == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      RelativeLayout subLayout = rootView.findViewById(id);
      if (subLayout == null) {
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

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_critic;
      TextView tvCritic = rootView.findViewById(id);
      if (tvCritic == null) {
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

      id = R.id.tv_similar;
      TextView tvSimilar = rootView.findViewById(id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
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

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // video_layout is the last lookup; getting past it means every id above resolved to a
      // non-null view.
      id = R.id.video_layout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups, so a wrongly typed root is detected only in
      // a layout where every id was found.
      return new ActivityEmbyMovieInfoBinding((RelativeLayout) rootView, actorLayout, actorRecycler,
          audioLayout, communityLayout, criticLayout, ivActorMore, ivAudioMore, ivBack, ivBg,
          ivCover, ivCritic, ivLike, ivMore, ivPlay, ivSubMore, ivVideoMore, overLayout, pbLoad,
          playLayout, scrollView, similarRecycler, subLayout, titleLayout, tvActorMore, tvAudio,
          tvCommunity, tvCritic, tvInfo, tvName, tvOver, tvOverTitle, tvPlay, tvRating, tvSimilar,
          tvSub, tvTime, tvTitle, tvVideo, tvYear, videoLayout);
    }
    // getResourceName maps the int id back to its package:type/entry form, so the message ends in,
    // for example, id/tv_year rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares nothing, and a caller that must survive
    // a layout mismatch has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
