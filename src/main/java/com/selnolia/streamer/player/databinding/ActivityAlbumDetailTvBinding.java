/*
 * Holds typed references to the views of the album detail screen, so callers reach each one
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind, and
 * a caller that already has a root can call bind directly. bind resolves every required child once
 * and passes the results to the private constructor, which stores them in final fields. A binding
 * therefore either holds all of its views or is never created.
 */
package com.selnolia.streamer.player.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityAlbumDetailTvBinding implements ViewBinding {
  /**
   * The layout's top element, returned by getRoot. bind casts the given view to RelativeLayout, so
   * the layout must have that type at its root.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pubDate;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  /**
   * Private, so instances come only from bind, which has already confirmed that no argument is
   * null.
   */
  private ActivityAlbumDetailTvBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView albumBgColor, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataTitle, @NonNull ImageView play, @NonNull ProgressBar progressBar,
      @NonNull TextView pubDate, @NonNull TvRecyclerView recyclerView,
      @NonNull ImageView shufflePlay) {
    this.rootView_ = rootView_;
    this.albumBgColor = albumBgColor;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.play = play;
    this.progressBar = progressBar;
    this.pubDate = pubDate;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAlbumDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root and
    // not the parent. The parent is still passed so that the root's layout params are created for
    // it.
    View root = inflater.inflate(R.layout.activity_album_detail_tv, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailTvBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the value that
    // failed. Only when all lookups succeed does the block return a binding.
    missingId: {
      id = R.id.album_bg_color;
      // findViewById casts its result to the declared type, so a view of another class under this
      // id throws ClassCastException instead of returning null.
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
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

      id = R.id.pub_date;
      TextView pubDate = rootView.findViewById(id);
      if (pubDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups found a view. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityAlbumDetailTvBinding((RelativeLayout) rootView, albumBgColor, albumCover,
          albumName, ivLike, ivMore, noDataIcon, noDataLayout, noDataTitle, play, progressBar,
          pubDate, recyclerView, shufflePlay);
    }
    // Reached only through break, with id still set to the lookup that failed. For example, in a
    // layout without R.id.play the first eight lookups succeed, and the name of play's resource is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever gets a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
