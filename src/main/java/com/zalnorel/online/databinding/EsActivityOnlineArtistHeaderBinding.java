/*
 * Binds the views of the es_activity_online_artist_header layout, whose root is a LinearLayout, to
 * typed final fields. The inflate overloads build the tree from that layout and pass the root to
 * bind. bind checks seven required ids in order and, when all are found, gives them to the private
 * constructor. Otherwise it throws a NullPointerException naming the first id that failed.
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

/**
 * The views are held in final fields assigned once, so each binding belongs to one inflated tree.
 */
public final class EsActivityOnlineArtistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final LinearLayout shufflePlayAll;

  /**
   * Called only from bind, which has already checked every argument for null.
   */
  private EsActivityOnlineArtistHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull TextView albumName,
      @NonNull ImageView backdrop, @NonNull RelativeLayout header,
      @NonNull LinearLayout playAddLayout, @NonNull LinearLayout playAll,
      @NonNull LinearLayout shufflePlayAll) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.backdrop = backdrop;
    this.header = header;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
    this.shufflePlayAll = shufflePlayAll;
  }

  /**
   * Gives the root back as a LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container LayoutParams and comes back detached.
   */
  @NonNull
  public static EsActivityOnlineArtistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build the root's LayoutParams; attaching afterwards with
   * addView keeps the returned view as the layout root for bind. If attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static EsActivityOnlineArtistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_artist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and all descendants for each id in the order below; the first miss ends the
   * search.
   */
  @NonNull
  public static EsActivityOnlineArtistHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Falling out of this block, rather than reaching its return, means one of the seven lookups
    // failed.
    missingId: {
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

      id = R.id.backdrop;
      ImageView backdrop = rootView.findViewById(id);
      if (backdrop == null) {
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

      id = R.id.shufflePlayAll;
      LinearLayout shufflePlayAll = rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException after
      // all seven lookups succeeded.
      return new EsActivityOnlineArtistHeaderBinding((LinearLayout) rootView, albumCover, albumName,
          backdrop, header, playAddLayout, playAll, shufflePlayAll);
    }
    // Converts the id to its package:type/entry name, so a missing header is reported as ending in
    // id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
