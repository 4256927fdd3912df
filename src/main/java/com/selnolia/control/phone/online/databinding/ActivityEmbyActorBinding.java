/*
 * Holds direct references to the views of the activity_emby_actor layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds each required child by ID in a fixed order and throws at the first
 * one that is absent. Otherwise it hands all of them to the private constructor. A caller
 * therefore gets either an exception or a binding whose every view field is filled, and the fields
 * never change afterwards.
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

public final class ActivityEmbyActorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to RelativeLayout, so a root of any
   * other class fails with ClassCastException before an instance exists.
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
   * Private, so instances come only from bind, which calls it after all sixteen lookups have
   * returned a view.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root gets layout parameters from its
    // layout_ attributes, but attaching is left to the next step. Inflating with attachment on
    // would return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.activity_emby_actor, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyActorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if iv_back is found but iv_bg is not, id holds R.id.iv_bg and the
    // fourteen later IDs are never searched.
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type on assignment, so a view with this ID but an unrelated class throws
      // ClassCastException instead of breaking.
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
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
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

      id = R.id.tv_born;
      TextView tvBorn = rootView.findViewById(id);
      if (tvBorn == null) {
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

      id = R.id.tv_recycler;
      RecyclerView tvRecycler = rootView.findViewById(id);
      if (tvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = rootView.findViewById(id);
      if (tvTv == null) {
        break missingId;
      }

      return new ActivityEmbyActorBinding((RelativeLayout) rootView, ivBack, ivBg, ivCover, ivMore,
          movieRecycler, overLayout, pbLoad, scrollView, titleLayout, tvBorn, tvMovie, tvName,
          tvOver, tvRecycler, tvTitle, tvTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the iv_bg example
    // yields a message ending in id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
