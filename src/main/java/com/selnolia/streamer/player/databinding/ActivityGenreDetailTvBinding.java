/*
 * Wraps the activity_genre_detail_tv layout by finding 18 child views under a RelativeLayout root
 * and holding them in final fields. The inflate overloads build the view tree, optionally attach
 * it to a parent, and then pass it to bind. bind looks up each view by id in a fixed order and
 * stops at the first one it cannot find. An instance exists only after every lookup has succeeded.
 * Callers therefore reach views through the fields without any null checks of their own.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityGenreDetailTvBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout's
   * top-level element must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final FrameLayout contentCover;

  @NonNull
  public final TextView count;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TvRecyclerView recyclerViewGenre;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ActivityGenreDetailTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumBg,
      @NonNull ImageView albumBgColor, @NonNull ImageView albumBgGradient,
      @NonNull FrameLayout contentCover, @NonNull TextView count, @NonNull RoundedImageView cover,
      @NonNull ImageView ivMore, @NonNull ImageView ivSort, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ImageView play, @NonNull ProgressBar progressBar,
      @NonNull TvRecyclerView recyclerViewGenre, @NonNull ImageView shufflePlay,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.contentCover = contentCover;
    this.count = count;
    this.cover = cover;
    this.ivMore = ivMore;
    this.ivSort = ivSort;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.play = play;
    this.progressBar = progressBar;
    this.recyclerViewGenre = recyclerViewGenre;
    this.shufflePlay = shufflePlay;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenreDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes stay unresolved until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenreDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, so bind gets
    // the right view; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_genre_detail_tv, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given view and its descendants, so bind also works on a root that was inflated
   * elsewhere, as long as all 18 ids are present.
   */
  @NonNull
  public static ActivityGenreDetailTvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order of the lookups decides which id is reported: if album_bg is found but
    // album_bg_color is not, id still holds album_bg_color at the break, and that name ends up in
    // the message.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.content_cover;
      FrameLayout contentCover = rootView.findViewById(id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_genre;
      TvRecyclerView recyclerViewGenre = rootView.findViewById(id);
      if (recyclerViewGenre == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all 18 lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException rather than with the missing-view error.
      return new ActivityGenreDetailTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, contentCover, count, cover, ivMore, ivSort, noDataIcon, noDataLayout,
          noDataSubTitle, noDataTitle, play, progressBar, recyclerViewGenre, shufflePlay, subTitle,
          title);
    }
    // Reached only through a break, so id is the first id that was not found; getResourceName
    // turns the int into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
