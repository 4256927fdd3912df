/*
 * Holds typed references into the activity_favorite_tracks_tv layout: background layers, cover,
 * title and count text, play and shuffle controls, a progress bar, the track list and an
 * empty-state block of an icon and two texts. Callers inflate through either overload or pass an
 * existing root to bind; both paths run the same ordered lookup of fifteen views. A successful
 * lookup yields a fully populated binding, while the first missing view aborts with a
 * NullPointerException naming it.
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

public final class ActivityFavoriteTracksTvBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; all
   * public fields live inside this view's subtree.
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
  public final TextView count;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * The empty-state views are bound alongside the list and progress bar; this class changes no
   * visibility, so which of them shows is left to the code using the binding.
   */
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
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind with non-null views; argument order must match the call in bind, since
   * several parameters share a type and a swap would still compile.
   */
  private ActivityFavoriteTracksTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull TextView count,
      @NonNull RoundedImageView cover, @NonNull ImageView ivMore, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ImageView play, @NonNull ProgressBar progressBar,
      @NonNull TvRecyclerView recyclerView, @NonNull ImageView shufflePlay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.count = count;
    this.cover = cover;
    this.ivMore = ivMore;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.play = play;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteTracksTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: the root comes back unattached, with no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteTracksTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching through addView afterwards still gives bind the
    // same root, and a null parent with attachToParent true fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_favorite_tracks_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteTracksTvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups proceed in a fixed order, each assigning id first; the first null result breaks out
    // and skips the return, leaving id on that view.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cover;
      // Cast to the rounded image class; if the view with this id is of another class, a
      // ClassCastException escapes instead of the missing-view message.
      RoundedImageView cover = (RoundedImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = (ImageView) rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = (TextView) rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = (TextView) rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root cast here throws
      // ClassCastException if the top element is not a RelativeLayout.
      return new ActivityFavoriteTracksTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, count, cover, ivMore, noDataIcon, noDataLayout, noDataSubTitle,
          noDataTitle, play, progressBar, recyclerView, shufflePlay, title);
    }
    // For example, if progressBar is the first absent view, id equals R.id.progressBar and the
    // message ends with its resource name in package:id/progressBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
