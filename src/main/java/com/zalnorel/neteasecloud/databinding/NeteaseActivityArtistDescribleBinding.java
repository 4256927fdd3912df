/*
 * Binds the views of the netease_activity_artist_describle layout to typed fields, so callers
 * reach them without making their own findViewById calls. Either inflate overload creates the view
 * tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere; it
 * resolves the ten child views and then builds the instance. The root and every child are set once
 * at construction, so a binding stays tied to the one tree it was built from. A failed lookup ends
 * in a NullPointerException naming the missing id, never in a half-filled binding.
 */
package com.zalnorel.neteasecloud.databinding;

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

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityArtistDescribleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artistBg;

  @NonNull
  public final LinearLayout artistTag;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Private, so each instance comes from bind, which has already checked every argument against
   * null.
   */
  private NeteaseActivityArtistDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artistBg, @NonNull LinearLayout artistTag, @NonNull ImageView cancel,
      @NonNull RoundedImageView coverImage, @NonNull TextView description,
      @NonNull ImageView header, @NonNull TextView name, @NonNull TextView nationality,
      @NonNull RelativeLayout playbackLayout, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.artistTag = artistTag;
    this.cancel = cancel;
    this.coverImage = coverImage;
    this.description = description;
    this.header = header;
    this.name = name;
    this.nationality = nationality;
    this.playbackLayout = playbackLayout;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityArtistDescribleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityArtistDescribleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent so it can build layout params for the root. attachToRoot is
    // false so the call returns the root itself rather than parent, and attaching is done by hand
    // below. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.netease_activity_artist_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityArtistDescribleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // findViewById is generic, so each assignment casts to the local's type; an element of another
    // class fails with ClassCastException before it reaches the null check.
    missingId: {
      id = R.id.artistBg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.artistTag;
      LinearLayout artistTag = rootView.findViewById(id);
      if (artistTag == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nationality;
      TextView nationality = rootView.findViewById(id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here, even after all child lookups passed.
      return new NeteaseActivityArtistDescribleBinding((RelativeLayout) rootView, artistBg,
          artistTag, cancel, coverImage, description, header, name, nationality, playbackLayout,
          tagLayout);
    }
    // Reached only through a break, so id still holds the constant that failed. For example, if
    // cancel (third) and header (sixth) were both absent, only cancel is reported. getResourceName
    // gives the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
