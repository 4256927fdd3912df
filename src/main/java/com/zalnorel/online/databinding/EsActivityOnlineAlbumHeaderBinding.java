/*
 * Binds the views of the es_activity_online_album_header layout to typed final fields, with a
 * LinearLayout as root. The inflate overloads build the tree from that layout and pass its root to
 * bind. bind checks eleven required ids in a fixed order, including the two MySurfaceView
 * children, and gives them to the private constructor. If one is absent, bind throws a
 * NullPointerException naming the first failed id, and no binding exists.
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

/**
 * All views are held as final references set once, so this binding stays tied to the single tree
 * it was built from.
 */
public final class EsActivityOnlineAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  /**
   * Must be a MySurfaceView or subclass in the layout, since bind casts the looked-up view to this
   * type on assignment; the same holds for backdropVideo.
   */
  @NonNull
  public final MySurfaceView albumCoverVideo;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final MySurfaceView backdropVideo;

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

  /**
   * Reachable only from bind, which guarantees every argument was found.
   */
  private EsActivityOnlineAlbumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull MySurfaceView albumCoverVideo,
      @NonNull TextView albumName, @NonNull ImageView backdrop, @NonNull MySurfaceView backdropVideo,
      @NonNull TextView count, @NonNull RelativeLayout header, @NonNull LinearLayout playAddLayout,
      @NonNull LinearLayout playAll, @NonNull TextView releaseYear,
      @NonNull LinearLayout shufflePlayAll) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumCoverVideo = albumCoverVideo;
    this.albumName = albumName;
    this.backdrop = backdrop;
    this.backdropVideo = backdropVideo;
    this.count = count;
    this.header = header;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
    this.releaseYear = releaseYear;
    this.shufflePlayAll = shufflePlayAll;
  }

  /**
   * Returns the root narrowed from View to LinearLayout, the object bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no LayoutParams from a
   * container and the view stays detached.
   */
  @NonNull
  public static EsActivityOnlineAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachment off still lets the inflater build the root's LayoutParams from
   * it, while returning the layout root itself for bind; when attachToParent is true, parent must
   * not be null, as addView is called on it.
   */
  @NonNull
  public static EsActivityOnlineAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom over rootView and its whole subtree, so if both albumCover and
   * backdrop are missing, the error names albumCover.
   */
  @NonNull
  public static EsActivityOnlineAlbumHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The normal exit is the return at the block's end; leaving the block any other way leads to
    // the throw.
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

      id = R.id.backdrop_video;
      MySurfaceView backdropVideo = rootView.findViewById(id);
      if (backdropVideo == null) {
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

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every id was found.
      return new EsActivityOnlineAlbumHeaderBinding((LinearLayout) rootView, albumCover,
          albumCoverVideo, albumName, backdrop, backdropVideo, count, header, playAddLayout,
          playAll, releaseYear, shufflePlayAll);
    }
    // Produces the readable package:type/entry name, for example ending in id/albumCover_video
    // when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
