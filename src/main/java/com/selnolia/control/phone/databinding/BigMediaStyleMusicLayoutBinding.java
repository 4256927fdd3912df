/*
 * Binds the big_media_style_music_layout layout: inflate creates the view tree from the resource
 * and passes it to bind. bind looks up every required child by id and stops at the first one
 * absent; otherwise it returns an object holding the LinearLayout root and each child in a final
 * field. bind can also be used on a tree inflated elsewhere, and in both cases the views are found
 * once and then reused through the fields.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class BigMediaStyleMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollected;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrevious;

  @NonNull
  public final ProgressBar pbVolume;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Private, so bind is the only way in. Parameters are positional and several share a type, so
   * their order must match the call at the end of bind exactly.
   */
  private BigMediaStyleMusicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollected, @NonNull ImageView ivIcon, @NonNull ImageView ivMediaNext,
      @NonNull ImageView ivMediaPlay, @NonNull ImageView ivMediaPrevious,
      @NonNull ProgressBar pbVolume, @NonNull TextView tvAlbum, @NonNull TextView tvName,
      @NonNull TextView tvVolum, @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.ivCollected = ivCollected;
    this.ivIcon = ivIcon;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrevious = ivMediaPrevious;
    this.pbVolume = pbVolume;
    this.tvAlbum = tvAlbum;
    this.tvName = tvName;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigMediaStyleMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params, with attachToRoot false. The root is
   * added afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static BigMediaStyleMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_media_style_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigMediaStyleMusicLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, jumping past the constructor with id still set
    // to the absent view's id. Example: if pb_volume is missing, the five ImageView lookups before
    // it pass, id is R.id.pb_volume, and tv_album and later ids are never searched.
    missingId: {
      id = R.id.iv_collected;
      ImageView ivCollected = rootView.findViewById(id);
      if (ivCollected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_media_next;
      ImageView ivMediaNext = rootView.findViewById(id);
      if (ivMediaNext == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = rootView.findViewById(id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_media_previous;
      ImageView ivMediaPrevious = rootView.findViewById(id);
      if (ivMediaPrevious == null) {
        break missingId;
      }

      // The view with this id must be a ProgressBar or a subclass. Another type throws
      // ClassCastException on assignment instead of the missing-view exception.
      id = R.id.pb_volume;
      ProgressBar pbVolume = rootView.findViewById(id);
      if (pbVolume == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      // All lookups passed, but the cast still requires the top view itself to be a LinearLayout.
      return new BigMediaStyleMusicLayoutBinding((LinearLayout) rootView, ivCollected, ivIcon,
          ivMediaNext, ivMediaPlay, ivMediaPrevious, pbVolume, tvAlbum, tvName, tvVolum, volumeDown,
          volumeIcon, volumeLayout, volumeUp);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the missing
    // view, for example ending in id/pb_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
