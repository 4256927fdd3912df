/*
 * Gives the activity_emby_actor screen typed access to sixteen views through public final fields,
 * with a RelativeLayout as root. Callers either inflate the layout through one of the inflate
 * methods or hand an existing tree to bind. In both cases bind does the lookups, walking the ids
 * in a fixed order and throwing on the first absent one, so no binding is ever built with a null
 * field. The fields are set once in the constructor and point at the views of that one tree.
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

public final class ActivityEmbyActorBinding implements ViewBinding {
  /**
   * This is not looked up by id; it is the view passed to bind itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  /**
   * movieRecycler and tvRecycler are both plain RecyclerViews that differ only by id. If the two
   * ids were swapped in the layout, bind would not fail.
   */
  @NonNull
  public final RecyclerView movieRecycler;

  @NonNull
  public final LinearLayout overLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBorn;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final RecyclerView tvRecycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTv;

  /**
   * The arguments arrive in the same order bind checked them, and each one is already known to be
   * non-null.
   */
  private ActivityEmbyActorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivMore,
      @NonNull RecyclerView movieRecycler, @NonNull LinearLayout overLayout,
      @NonNull ProgressBar pbLoad, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvBorn, @NonNull TextView tvMovie,
      @NonNull TextView tvName, @NonNull TextView tvOver, @NonNull RecyclerView tvRecycler,
      @NonNull TextView tvTitle, @NonNull TextView tvTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.movieRecycler = movieRecycler;
    this.overLayout = overLayout;
    this.pbLoad = pbLoad;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvBorn = tvBorn;
    this.tvMovie = tvMovie;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvRecycler = tvRecycler;
    this.tvTitle = tvTitle;
    this.tvTv = tvTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyActorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated root as the return value. With true, LayoutInflater
    // would return parent instead, which is not this layout's root.
    View root = inflater.inflate(R.layout.activity_emby_actor, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; a true flag with a null parent fails with
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyActorBinding bind(@NonNull View rootView) {
    // Holds the last id tried; when a lookup fails, it is the id that was missing.
    int id;
    // Breaking out of this label skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.iv_back;
      // bind only finds views; it changes none of their state, such as visibility or text.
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

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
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
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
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

      id = R.id.tv_born;
      TextView tvBorn = (TextView) rootView.findViewById(id);
      if (tvBorn == null) {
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

      id = R.id.tv_recycler;
      RecyclerView tvRecycler = (RecyclerView) rootView.findViewById(id);
      if (tvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = (TextView) rootView.findViewById(id);
      if (tvTv == null) {
        break missingId;
      }

      // A layout whose top view is another type passes all sixteen lookups and then throws
      // ClassCastException at this cast.
      return new ActivityEmbyActorBinding((RelativeLayout) rootView, ivBack, ivBg, ivCover, ivMore,
          movieRecycler, overLayout, pbLoad, scrollView, titleLayout, tvBorn, tvMovie, tvName,
          tvOver, tvRecycler, tvTitle, tvTv);
    }
    // Example: with tv_born and tv_title both absent, tv_born is checked first, so the message
    // names only tv_born. Once tv_born is present again, the next run reports tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
