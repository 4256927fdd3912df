/*
 * Gives typed references to the views of the R.layout.activity_emby_movie_info screen, so callers
 * need no lookups of their own. Control runs from inflate to bind to the private constructor.
 * inflate builds the view tree, bind finds each of the forty required views by ID under its root,
 * and the constructor stores them in final fields. bind either finds every view or throws, so a
 * built instance never holds a null field. After that the object only hands out its fields and
 * getRoot and keeps no other state.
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

public final class ActivityEmbyMovieInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast to RelativeLayout from the View passed to bind. It is
   * exposed only through getRoot, which is what callers attach or pass to setContentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor to a view that bind found non-null under its
   * matching ID, so callers may use them without null checks for the life of the binding.
   */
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

  /**
   * Typed as the library's RoundedImageView so callers reach its API without casting. bind's cast
   * throws ClassCastException if the view with ID iv_cover is another class.
   */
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
   * Private, so bind is the only way to build an instance and the non-null guarantee holds. Many
   * parameters share a type, 16 of them TextView, so swapping two here or in bind's call would
   * still compile but wire the wrong views.
   */
  private ActivityEmbyMovieInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actorLayout, @NonNull RecyclerView actorRecycler,
      @NonNull RelativeLayout audioLayout, @NonNull LinearLayout communityLayout,
      @NonNull LinearLayout criticLayout, @NonNull ImageView ivActorMore,
      @NonNull ImageView ivAudioMore, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivCritic, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlay, @NonNull ImageView ivSubMore,
      @NonNull ImageView ivVideoMore, @NonNull LinearLayout overLayout,
      @NonNull ProgressBar pbLoad, @NonNull LinearLayout playLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView similarRecycler,
      @NonNull RelativeLayout subLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvActorMore, @NonNull TextView tvAudio, @NonNull TextView tvCommunity,
      @NonNull TextView tvCritic, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOver, @NonNull TextView tvOverTitle, @NonNull TextView tvPlay,
      @NonNull TextView tvRating, @NonNull TextView tvSimilar, @NonNull TextView tvSub,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVideo,
      @NonNull TextView tvYear, @NonNull RelativeLayout videoLayout) {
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
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same object each
   * call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the root's XML
   * layout attributes are not resolved against any parent's LayoutParams.
   */
  @NonNull
  public static ActivityEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by the inflater to create proper LayoutParams for the new root.
   * Whether it is attached is decided by attachToParent alone.
   */
  @NonNull
  public static ActivityEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and bind below always receives the tree it must search.
    View root = inflater.inflate(R.layout.activity_emby_movie_info, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly and would throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a RelativeLayout containing every
   * required ID. The root type is only checked by the cast in the final return. Lookups run in a
   * fixed order and stop at the first one that is absent.
   */
  @NonNull
  public static ActivityEmbyMovieInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup break straight to the single throw after it,
    // skipping the return. At that point id still holds the ID that came back null.
    missingId: {
      id = R.id.actor_layout;
      // findViewById checks rootView itself and then its descendants. A view with this ID but a
      // different class makes the cast throw ClassCastException, a separate failure from the
      // missing-view path.
      RelativeLayout actorLayout = (RelativeLayout) rootView.findViewById(id);
      if (actorLayout == null) {
        break missingId;
      }

      id = R.id.actor_recycler;
      RecyclerView actorRecycler = (RecyclerView) rootView.findViewById(id);
      if (actorRecycler == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      RelativeLayout audioLayout = (RelativeLayout) rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.community_layout;
      LinearLayout communityLayout = (LinearLayout) rootView.findViewById(id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.critic_layout;
      LinearLayout criticLayout = (LinearLayout) rootView.findViewById(id);
      if (criticLayout == null) {
        break missingId;
      }

      id = R.id.iv_actor_more;
      ImageView ivActorMore = (ImageView) rootView.findViewById(id);
      if (ivActorMore == null) {
        break missingId;
      }

      id = R.id.iv_audio_more;
      ImageView ivAudioMore = (ImageView) rootView.findViewById(id);
      if (ivAudioMore == null) {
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

      id = R.id.iv_critic;
      ImageView ivCritic = (ImageView) rootView.findViewById(id);
      if (ivCritic == null) {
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

      id = R.id.iv_sub_more;
      ImageView ivSubMore = (ImageView) rootView.findViewById(id);
      if (ivSubMore == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = (ImageView) rootView.findViewById(id);
      if (ivVideoMore == null) {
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
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.similar_recycler;
      RecyclerView similarRecycler = (RecyclerView) rootView.findViewById(id);
      if (similarRecycler == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      RelativeLayout subLayout = (RelativeLayout) rootView.findViewById(id);
      if (subLayout == null) {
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

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = (TextView) rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_critic;
      TextView tvCritic = (TextView) rootView.findViewById(id);
      if (tvCritic == null) {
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

      id = R.id.tv_similar;
      TextView tvSimilar = (TextView) rootView.findViewById(id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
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

      id = R.id.tv_video;
      TextView tvVideo = (TextView) rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = (RelativeLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. The root cast here throws
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityEmbyMovieInfoBinding((RelativeLayout) rootView, actorLayout,
          actorRecycler, audioLayout, communityLayout, criticLayout, ivActorMore, ivAudioMore,
          ivBack, ivBg, ivCover, ivCritic, ivLike, ivMore, ivPlay, ivSubMore, ivVideoMore,
          overLayout, pbLoad, playLayout, scrollView, similarRecycler, subLayout, titleLayout,
          tvActorMore, tvAudio, tvCommunity, tvCritic, tvInfo, tvName, tvOver, tvOverTitle, tvPlay,
          tvRating, tvSimilar, tvSub, tvTime, tvTitle, tvVideo, tvYear, videoLayout);
    }
    // For example, if tv_rating is absent, every lookup through tv_play succeeds and id is
    // R.id.tv_rating at the break. getResourceName then gives a package:type/entry name ending in
    // id/tv_rating, and the message reads "Missing required view with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers compile without a try. A caller that must
    // survive a layout lacking one of these IDs has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
