/*
 * Binds the es_activity_online_playlist_header layout, a LinearLayout root whose children include
 * a RoundedImageView, a MySurfaceView, several TextViews, an ImageView, a RelativeLayout and three
 * LinearLayouts, to typed final fields. inflate builds the tree and passes its root to bind; bind
 * can also wrap a tree built elsewhere. bind looks up ten IDs in a fixed order and constructs the
 * object only when every one is found, so no field is ever null. The first absent ID stops the
 * lookups and is reported by its resource name.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnorel.mylibrary.utils.MySurfaceView;

public final class EsActivityOnlinePlaylistHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and otherwise private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  /**
   * The field name drops the underscore of its resource ID, albumCover_video, so layouts and error
   * messages use that ID rather than the field name.
   */
  @NonNull
  public final MySurfaceView albumCoverVideo;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final TextView count;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final TextView releaseYear;

  @NonNull
  public final LinearLayout shufflePlayAll;

  private EsActivityOnlinePlaylistHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull MySurfaceView albumCoverVideo,
      @NonNull TextView albumName, @NonNull ImageView backdrop, @NonNull TextView count,
      @NonNull RelativeLayout header, @NonNull LinearLayout playAddLayout,
      @NonNull LinearLayout playAll, @NonNull TextView releaseYear,
      @NonNull LinearLayout shufflePlayAll) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumCoverVideo = albumCoverVideo;
    this.albumName = albumName;
    this.backdrop = backdrop;
    this.count = count;
    this.header = header;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
    this.releaseYear = releaseYear;
    this.shufflePlayAll = shufflePlayAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlinePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlinePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only on request, and then parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.es_activity_online_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlinePlaylistHeaderBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so a break leaves it naming the view that was absent.
    int id;
    // Each failed check breaks out of this labelled block to the single error path; success leaves
    // only through the return at its end.
    missingId: {
      id = R.id.albumCover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumCover_video;
      MySurfaceView albumCoverVideo = rootView.findViewById(id);
      if (albumCoverVideo == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = rootView.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.playAll;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.releaseYear;
      TextView releaseYear = rootView.findViewById(id);
      if (releaseYear == null) {
        break missingId;
      }

      id = R.id.shufflePlayAll;
      LinearLayout shufflePlayAll = rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // after all ten children were found.
      return new EsActivityOnlinePlaylistHeaderBinding((LinearLayout) rootView, albumCover,
          albumCoverVideo, albumName, backdrop, count, header, playAddLayout, playAll, releaseYear,
          shufflePlayAll);
    }
    // Example: if albumCover is found but albumCover_video is absent, id is R.id.albumCover_video,
    // the message ends with the qualified package:id/albumCover_video name, and albumName and the
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
