/*
 * Holds typed references to every id-bearing view of the album detail layout, which has a
 * RelativeLayout root. inflate builds the layout and passes it to bind. bind looks up each
 * required view and either builds the binding or throws naming the first id it could not find.
 */
package com.zalnorel.plexmusic.databinding;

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

import com.zalnorel.plexmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPlexAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RoundedImageView mask;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shufflePlay;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this, and only after every lookup succeeded, so every public field is
   * non-null.
   */
  private ActivityPlexAlbumDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull TextView artistName, @NonNull RelativeLayout back,
      @NonNull TextView date, @NonNull ImageView header, @NonNull RoundedImageView mask,
      @NonNull RecyclerView musicList, @NonNull TextView number, @NonNull LinearLayout play,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shufflePlay,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.artistName = artistName;
    this.back = back;
    this.date = date;
    this.header = header;
    this.mask = mask;
    this.musicList = musicList;
    this.number = number;
    this.play = play;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shufflePlay = shufflePlay;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlexAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlexAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the view is attached by hand
    // afterwards. Because of that, parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plex_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlexAlbumDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to the view being sought. A break therefore leaves id on the
    // first view that was not found, and the message below reports that id. Lookups run in
    // alphabetical order of id.
    missingId: {
      id = R.id.albumBg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.albumCover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.artistName;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mask;
      RoundedImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Layout ids with underscores become camelCase fields, as scroll_view becomes scrollView and
      // tv_title2 becomes tvTitle2.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shufflePlay;
      LinearLayout shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPlexAlbumDetailBinding((RelativeLayout) rootView, albumBg, albumCover,
          albumName, artistName, back, date, header, mask, musicList, number, play, playbackLayout,
          progressBar, scrollView, shufflePlay, tvTitle2);
    }
    // getResourceName gives the full package:type/name form of the id, which makes the exception
    // message name the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
