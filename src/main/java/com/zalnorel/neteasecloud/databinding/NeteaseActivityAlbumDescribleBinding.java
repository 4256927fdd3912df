/*
 * Inflates a layout resource whose root is a RelativeLayout and keeps typed references to fifteen
 * of its views: eight TextViews, three ImageViews, two LinearLayouts, one RelativeLayout and one
 * RoundedImageView. Control always passes through bind, which finds every view before the private
 * constructor runs, so callers only ever receive an instance with all fields filled. Both inflate
 * overloads end in bind, and getRoot returns the root that bind cast. The fields are public and
 * final, so they are read directly and never reassigned.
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

public final class NeteaseActivityAlbumDescribleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final TextView aliaName;

  @NonNull
  public final LinearLayout aliaNameLayout;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView company;

  @NonNull
  public final LinearLayout companyLayout;

  /**
   * RoundedImageView comes from an external library; bind casts whatever findViewById returns for
   * R.id.coverImage to this type, so a view of another class there raises ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final TextView publishTime;

  /**
   * Eight parameters share the TextView type, so swapping two of them in the call at the end of
   * bind would still compile but bind the wrong views; argument order must follow this list.
   */
  private NeteaseActivityAlbumDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull TextView aliaName, @NonNull LinearLayout aliaNameLayout,
      @NonNull TextView artist, @NonNull ImageView cancel, @NonNull TextView company,
      @NonNull LinearLayout companyLayout, @NonNull RoundedImageView coverImage,
      @NonNull TextView description, @NonNull TextView genre, @NonNull ImageView header,
      @NonNull TextView language, @NonNull TextView name, @NonNull RelativeLayout playbackLayout,
      @NonNull TextView publishTime) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.aliaName = aliaName;
    this.aliaNameLayout = aliaNameLayout;
    this.artist = artist;
    this.cancel = cancel;
    this.company = company;
    this.companyLayout = companyLayout;
    this.coverImage = coverImage;
    this.description = description;
    this.genre = genre;
    this.header = header;
    this.language = language;
    this.name = name;
    this.playbackLayout = playbackLayout;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityAlbumDescribleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityAlbumDescribleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps inflate from returning the parent; attaching is decided by the flag
    // below instead.
    View root = inflater.inflate(R.layout.netease_activity_album_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives root, not parent, so a view with the same ID elsewhere in parent is never
    // matched.
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityAlbumDescribleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, which fixes which ID gets reported:
      // with both genre and name absent, the message names genre.
      id = R.id.albumBg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.aliaName;
      TextView aliaName = rootView.findViewById(id);
      if (aliaName == null) {
        break missingId;
      }

      id = R.id.aliaNameLayout;
      LinearLayout aliaNameLayout = rootView.findViewById(id);
      if (aliaNameLayout == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      LinearLayout companyLayout = rootView.findViewById(id);
      if (companyLayout == null) {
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

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.publishTime;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast assumes the root view is a
      // RelativeLayout.
      return new NeteaseActivityAlbumDescribleBinding((RelativeLayout) rootView, albumBg, aliaName,
          aliaNameLayout, artist, cancel, company, companyLayout, coverImage, description, genre,
          header, language, name, playbackLayout, publishTime);
    }
    // id here is whichever assignment preceded the break, for example R.id.aliaNameLayout when
    // only that view is absent, and the thrown message then ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
