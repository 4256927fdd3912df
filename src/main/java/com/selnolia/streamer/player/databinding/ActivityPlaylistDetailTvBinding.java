/*
 * Inflates or wraps the activity_playlist_detail_tv layout and holds typed references to fifteen
 * of its child views plus the root. Creation runs inflate, then bind, then the private
 * constructor. inflate builds the tree unattached and can add it to a parent. bind looks up each
 * required id in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. After construction nothing changes, and every field points into the tree returned by
 * getRoot.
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

/**
 * A view binding object of a layout.
 */
public final class ActivityPlaylistDetailTvBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; it contains every other field's view and
   * is what getRoot hands out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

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
  public final TvRecyclerView recyclerViewPlayList;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, which has already checked each argument against
   * null; that check is what makes the NonNull field annotations hold.
   */
  private ActivityPlaylistDetailTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor, @NonNull TextView count,
      @NonNull RoundedImageView cover, @NonNull ImageView ivMore, @NonNull ImageView ivSort,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataSubTitle, @NonNull TextView noDataTitle, @NonNull ImageView play,
      @NonNull ProgressBar progressBar, @NonNull TvRecyclerView recyclerViewPlayList,
      @NonNull ImageView shufflePlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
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
    this.recyclerViewPlayList = recyclerViewPlayList;
    this.shufflePlay = shufflePlay;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so the root's layout_
   * attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ActivityPlaylistDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching is done below so the returned view is the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_playlist_detail_tv, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // callers asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailTvBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every break leaves this labeled block and falls through to the throw; the only normal exit
    // is the return after all fifteen lookups succeed.
    missingId: {
      // Lookups stop at the first miss: if the tree lacked both play and title, the block would
      // break at play, the eleventh lookup, and title would never be tried.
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

      id = R.id.recycler_view_play_list;
      TvRecyclerView recyclerViewPlayList = rootView.findViewById(id);
      if (recyclerViewPlayList == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing id is reported first and a
      // non-RelativeLayout root then fails here with ClassCastException.
      return new ActivityPlaylistDetailTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          count, cover, ivMore, ivSort, noDataIcon, noDataLayout, noDataSubTitle, noDataTitle, play,
          progressBar, recyclerViewPlayList, shufflePlay, title);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, such as one
    // ending in id/play, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
