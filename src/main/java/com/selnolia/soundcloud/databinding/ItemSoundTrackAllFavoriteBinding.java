/*
 * Gives typed access to the six child views of the item_sound_track_all_favorite layout, plus its
 * RelativeLayout root. inflate creates the tree from that layout and hands the root to bind. bind
 * searches for image, iv_more, playing, rl_playing, track_info and track_name in that order. It
 * returns an instance only when all six are present and otherwise throws with the name of the
 * first one missing.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

public final class ItemSoundTrackAllFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  private ItemSoundTrackAllFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView ivMore, @NonNull ImageView playing,
      @NonNull RelativeLayout rlPlaying, @NonNull TextView trackInfo, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.image = image;
    this.ivMore = ivMore;
    this.playing = playing;
    this.rlPlaying = rlPlaying;
    this.trackInfo = trackInfo;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundTrackAllFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundTrackAllFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root itself, which bind needs;
    // with attachToParent true, parent must be non-null because it receives the root through
    // addView.
    View root = inflater.inflate(R.layout.item_sound_track_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundTrackAllFavoriteBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If, say, image and iv_more are found but playing is not, the block is left with id equal to
    // R.id.playing, and the message names that view.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = rootView.findViewById(id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.track_info;
      TextView trackInfo = rootView.findViewById(id);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      return new ItemSoundTrackAllFavoriteBinding((RelativeLayout) rootView, image, ivMore, playing,
          rlPlaying, trackInfo, trackName);
    }
    // getResourceName maps the int id back to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
