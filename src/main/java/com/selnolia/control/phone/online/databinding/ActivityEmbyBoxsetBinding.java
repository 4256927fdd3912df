/*
 * Binds the activity_emby_boxset layout to typed fields. inflate builds the tree from that layout,
 * and bind looks up twenty-three required children of rootView by ID. Only if every one exists
 * does bind pass them, with the root, to the private constructor. Any absent child ends bind with
 * an exception that names it, so a partly filled binding is never returned. Instances keep no
 * state beyond these final view references and getRoot, which returns the same RelativeLayout that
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

public final class ActivityEmbyBoxsetBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that class. getRoot returns this
   * exact object, which is the one inflate added to the parent when asked to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a lookup in bind, so it refers
   * to the view found at bind time for the whole life of the binding.
   */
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
   * Private and called only from bind, after each argument has been checked for null.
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
    // Without a parent, the inflated root is neither attached nor given layout parameters derived
    // from a container; the caller supplies those when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyBoxsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off keeps the return value as the layout's own
    // root, which bind requires, while still letting the parent shape its layout parameters.
    View root = inflater.inflate(R.layout.activity_emby_boxset, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the view is added to
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyBoxsetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error report below, with id left at the ID being searched when the jump happened.
    missingId: {
      // community_layout is checked first, so a root missing both it and tv_title reports
      // community_layout and performs no further searches. A successful bind performs twenty-three
      // tree searches.
      id = R.id.community_layout;
      LinearLayout communityLayout = rootView.findViewById(id);
      if (communityLayout == null) {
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
      // The assignment casts the found view to RoundedImageView, so a plain ImageView carrying
      // iv_cover throws ClassCastException rather than being reported as missing.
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

      id = R.id.movie_recycler;
      RecyclerView movieRecycler = rootView.findViewById(id);
      if (movieRecycler == null) {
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

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_movie;
      TextView tvMovie = rootView.findViewById(id);
      if (tvMovie == null) {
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

      // Reached only after the last lookup, tv_title, succeeds. The arguments follow the
      // constructor's parameter order and must stay in step with it, because several adjacent
      // parameters share a type and would still compile if swapped.
      return new ActivityEmbyBoxsetBinding((RelativeLayout) rootView, communityLayout, ivBack, ivBg,
          ivCover, ivLike, ivMore, ivPlay, movieRecycler, overLayout, pbLoad, playLayout,
          scrollView, titleLayout, tvCommunity, tvInfo, tvMovie, tvName, tvOver, tvOverTitle, tvPlay,
          tvRating, tvTime, tvTitle);
    }
    // The numeric ID is turned into its package:type/entry resource name for the message. The
    // exception is a NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
