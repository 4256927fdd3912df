/*
 * Holds typed references to an album row layout: a LinearLayout root with artist, publish time and
 * title text views, a rounded cover image and a cover container. Instances come only from inflate
 * or bind, since the constructor is private. bind checks five ids in order and throws a
 * NullPointerException naming the first missing one, so a returned holder always has all of its
 * fields set.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemNeteaseAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView title;

  private FavoriteItemNeteaseAlbumListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artist, @NonNull RoundedImageView coverImage,
      @NonNull LinearLayout coverLayout, @NonNull TextView publishTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.publishTime = publishTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemNeteaseAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemNeteaseAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout attributes become real
    // layout params while inflate still returns the row root.
    View root = inflater.inflate(R.layout.favorite_item_netease_album_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemNeteaseAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run artist, coverImage, coverLayout, publishTime, title. For example, if the
    // first three are found but publishTime is not, the break leaves id at R.id.publishTime and
    // the message names publishTime.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      LinearLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.publishTime;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; binding any other root type throws ClassCastException
      // here.
      return new FavoriteItemNeteaseAlbumListBinding((LinearLayout) rootView, artist, coverImage,
          coverLayout, publishTime, title);
    }
    // Only reached by a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
