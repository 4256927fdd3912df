/*
 * Holds typed references to the views of one track row: a rounded image, a more icon, a playing
 * icon with its container, and two text views. inflate creates the row and defers to bind, which
 * searches the root for each child in a fixed order and builds the object only when all are found.
 * bind also accepts an already inflated root, which must be a RelativeLayout.
 */
package com.selnolia.navidrome_music.databinding;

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
import com.selnolia.navidrome_music.R;

public final class ItemNavidromeTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  private ItemNavidromeTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView ivMore, @NonNull ImageView playing,
      @NonNull RelativeLayout rLayout, @NonNull RelativeLayout rlPlaying,
      @NonNull TextView trackInfo, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.image = image;
    this.ivMore = ivMore;
    this.playing = playing;
    this.rLayout = rLayout;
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
  public static ItemNavidromeTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself while still taking layout params
    // from parent. Attaching is done by hand next, so attachToParent true with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.item_navidrome_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeTrackBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and lands on the throw, with id still naming
    // the view whose lookup just failed. So only the first missing view is reported, in the order
    // image, iv_more, playing, rl_playing, track_info, track_name.
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = (ImageView) rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      // rLayout is the root view itself, not a child found by id, so it has no null check and
      // refers to the same object as rootView.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = (RelativeLayout) rootView.findViewById(id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.track_info;
      TextView trackInfo = (TextView) rootView.findViewById(id);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = (TextView) rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      return new ItemNavidromeTrackBinding((RelativeLayout) rootView, image, ivMore, playing,
          rLayout, rlPlaying, trackInfo, trackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
