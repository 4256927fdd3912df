/*
 * Builds a typed holder for the activity_recently_played_tracks_tv layout: fourteen required child
 * views plus the RelativeLayout root. Both inflate overloads end in bind. bind resolves the ids
 * one after another and only calls the private constructor when every view exists. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id it could not find. The
 * fields are final, so a binding keeps pointing at the same views for its whole life.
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
public final class ActivityRecentlyPlayedTracksTvBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object bind was given, and every field below refers to
   * a view inside it.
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
  public final TvRecyclerView recyclerViewPlayed;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind, so each argument has passed a null check before it is stored.
   */
  private ActivityRecentlyPlayedTracksTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull TextView count, @NonNull RoundedImageView cover,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataSubTitle, @NonNull TextView noDataTitle, @NonNull ImageView play,
      @NonNull ProgressBar progressBar, @NonNull TvRecyclerView recyclerViewPlayed,
      @NonNull ImageView shufflePlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.count = count;
    this.cover = cover;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.play = play;
    this.progressBar = progressBar;
    this.recyclerViewPlayed = recyclerViewPlayed;
    this.shufflePlay = shufflePlay;
    this.title = title;
  }

  /**
   * Returns the concrete RelativeLayout rather than View, which is why bind insists on that root
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree; the caller attaches the root later, for example by
   * adding getRoot to a container.
   */
  @NonNull
  public static ActivityRecentlyPlayedTracksTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyPlayedTracksTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View equal to the layout root; passing
    // true would return the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_recently_played_tracks_tv, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyPlayedTracksTvBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it holds exactly the id that findViewById
    // returned null for.
    int id;
    // Breaking out of this block is the only path to the throw; success returns from inside it.
    missingId: {
      // The fixed order decides what gets reported: a tree missing only album_bg_gradient fails on
      // the third lookup after album_bg and album_bg_color are found.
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

      id = R.id.recycler_view_played;
      TvRecyclerView recyclerViewPlayed = rootView.findViewById(id);
      if (recyclerViewPlayed == null) {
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

      // The root cast sits after all fourteen lookups, so a wrong root type is only noticed once
      // the children are all present.
      return new ActivityRecentlyPlayedTracksTvBinding((RelativeLayout) rootView, albumBg,
          albumBgColor, albumBgGradient, count, cover, noDataIcon, noDataLayout, noDataSubTitle,
          noDataTitle, play, progressBar, recyclerViewPlayed, shufflePlay, title);
    }
    // Converts the failing int id back to its package:id/entry name; the exception message is
    // built from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
