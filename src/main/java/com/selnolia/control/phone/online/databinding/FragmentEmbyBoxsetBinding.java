/*
 * Binds the views of the fragment_emby_boxset layout to typed final fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already-inflated root to bind directly. bind
 * resolves all twenty-three child views by id under that root, in a fixed order. It builds the
 * object only when every one is found; otherwise it throws, naming the first absent id. The object
 * holds no other state, and the fields never change after construction.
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

public final class FragmentEmbyBoxsetBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentEmbyBoxsetBinding(@NonNull RelativeLayout rootView,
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
    // Returns the very view that was passed to bind, which is the view a fragment hands back as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentEmbyBoxsetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument form when the view will sit inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyBoxsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so that layout params are computed from it. Passing false makes
    // the inflater return the layout's own root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_emby_boxset, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyBoxsetBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // The labeled block replaces a chain of nested ifs. Each lookup stores its id in id first, so
    // a break leaves id holding the id of the missing view. For example, if iv_bg is absent,
    // community_layout and iv_back are found, id is set to R.id.iv_bg, and the break jumps
    // straight to the error after the block.
    missingId: {
      id = R.id.community_layout;
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the inflated tree satisfies the check, not only a direct child.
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
      // The generic findViewById takes its type from this variable. If iv_cover exists but is not
      // a RoundedImageView, the assignment throws ClassCastException instead of reaching the null
      // check.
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
      // pb_load and title_layout also appear in other bindings. Each lookup is scoped to this
      // rootView, so the same id in another inflated layout is never picked up here.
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

      // Reached only when every lookup succeeded. The cast further requires the layout's root
      // element itself to be a RelativeLayout.
      return new FragmentEmbyBoxsetBinding((RelativeLayout) rootView, communityLayout, ivBack, ivBg,
          ivCover, ivLike, ivMore, ivPlay, movieRecycler, overLayout, pbLoad, playLayout,
          scrollView, titleLayout, tvCommunity, tvInfo, tvMovie, tvName, tvOver, tvOverTitle,
          tvPlay, tvRating, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same NullPointerException type, and only the first one in
    // lookup order is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
