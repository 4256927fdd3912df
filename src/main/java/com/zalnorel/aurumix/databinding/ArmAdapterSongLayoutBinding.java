/*
 * Holds direct references to one song row: its LinearLayoutCompat root and thirteen required
 * children, namely five image views (one of them rounded), four frames, an inner
 * LinearLayoutCompat and three text views. Both inflate overloads end in bind. bind looks each
 * child up by id in a fixed order, then either builds the holder or throws naming the first id it
 * could not find. The instance keeps only these final references, so callers can read the fields
 * instead of searching the tree again.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterSongLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView albumPlaying;

  @NonNull
  public final FrameLayout flAlbumMain;

  @NonNull
  public final FrameLayout flAlbumPlaying;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final LinearLayoutCompat llIndex;

  @NonNull
  public final AppCompatImageView playing;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvSongName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor checks nothing itself.
   */
  private ArmAdapterSongLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView albumPlaying, @NonNull FrameLayout flAlbumMain,
      @NonNull FrameLayout flAlbumPlaying, @NonNull FrameLayout flIcon,
      @NonNull FrameLayout flPlaying, @NonNull RoundedImageView ivIcon,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivTypeIcon,
      @NonNull LinearLayoutCompat llIndex, @NonNull AppCompatImageView playing,
      @NonNull AppCompatTextView tvIndex, @NonNull AppCompatTextView tvSingerName,
      @NonNull AppCompatTextView tvSongName) {
    this.rootView = rootView;
    this.albumPlaying = albumPlaying;
    this.flAlbumMain = flAlbumMain;
    this.flAlbumPlaying = flAlbumPlaying;
    this.flIcon = flIcon;
    this.flPlaying = flPlaying;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivTypeIcon = ivTypeIcon;
    this.llIndex = llIndex;
    this.playing = playing;
    this.tvIndex = tvIndex;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the layout_
   * attributes on the root tag are not applied.
   */
  @NonNull
  public static ArmAdapterSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching here
    // would make inflate return the parent instead of the row root, and bind needs the row root.
    View root = inflater.inflate(R.layout.arm_adapter_song_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, such as a recycled row view; findViewById searches
   * rootView and all of its descendants.
   */
  @NonNull
  public static ArmAdapterSongLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup and skips the return, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.album_playing;
      AppCompatImageView albumPlaying = rootView.findViewById(id);
      if (albumPlaying == null) {
        break missingId;
      }

      id = R.id.fl_album_main;
      FrameLayout flAlbumMain = rootView.findViewById(id);
      if (flAlbumMain == null) {
        break missingId;
      }

      id = R.id.fl_album_playing;
      FrameLayout flAlbumPlaying = rootView.findViewById(id);
      if (flAlbumPlaying == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_playing;
      FrameLayout flPlaying = rootView.findViewById(id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayoutCompat llIndex = rootView.findViewById(id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.playing;
      AppCompatImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      AppCompatTextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; if rootView is not a
      // LinearLayoutCompat, the cast throws ClassCastException here instead of the missing-view
      // exception.
      return new ArmAdapterSongLayoutBinding((LinearLayoutCompat) rootView, albumPlaying,
          flAlbumMain, flAlbumPlaying, flIcon, flPlaying, ivIcon, ivMore, ivTypeIcon, llIndex,
          playing, tvIndex, tvSingerName, tvSongName);
    }
    // Example: if album_playing is found but fl_album_main is not, id equals R.id.fl_album_main,
    // and the message ends with its package:type/entry name. Later ids are never checked, so one
    // call reports only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
