/*
 * Holds typed references to the views of the activity_station_details layout: three stacked
 * background images, the cover and name, favorite, play and more icons, a content frame, a
 * progress bar and a snapping list. The inflate overloads build the tree and give the root to
 * bind. bind checks all eleven children in a fixed order and creates the object only when each is
 * found. Otherwise it throws with the first missing ID, so callers may use every field without
 * null checks.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.lautfm.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityStationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SnapRecyclerView recyclerView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityStationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull ImageView favorite, @NonNull FrameLayout flContent,
      @NonNull ImageView ivMore, @NonNull ImageView play, @NonNull ProgressBar progressBar,
      @NonNull SnapRecyclerView recyclerView) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.favorite = favorite;
    this.flContent = flContent;
    this.ivMore = ivMore;
    this.play = play;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; attaching is done by hand below. A null parent with
    // attachToParent true would make addView run on null and throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_station_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Example:
    // with album_bg present but album_bg_color missing, the second step breaks and the message
    // names R.id.album_bg_color; the nine later lookups are never tried.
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

      id = R.id.album_cover;
      // findViewById casts to the declared type, so a view with this ID that is not a
      // RoundedImageView raises ClassCastException here instead of the missing-ID error.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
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

      id = R.id.recycler_view;
      // The recycler here is a SnapRecyclerView, and a plain RecyclerView under this ID would fail
      // the cast.
      SnapRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // RelativeLayout.
      return new ActivityStationDetailsBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumCover, albumName, favorite, flContent, ivMore, play, progressBar,
          recyclerView);
    }
    // Looks up the package:type/entry name of the failed ID to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
