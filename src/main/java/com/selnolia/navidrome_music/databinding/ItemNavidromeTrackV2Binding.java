/*
 * Collects the child views of a track row laid out under a RelativeLayout root, exposing a rounded
 * cover image, a more icon, a playing indicator inside its own container and two text views as
 * final fields. Callers reach the object through inflate, which loads item_navidrome_track_v2 and
 * calls bind, or through bind on a root they already own. bind checks each child in turn and only
 * then calls the private constructor.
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

public final class ItemNavidromeTrackV2Binding implements ViewBinding {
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

  private ItemNavidromeTrackV2Binding(@NonNull RelativeLayout rootView,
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
  public static ItemNavidromeTrackV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeTrackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params yet
    // returns the row, not parent. The addView below then attaches it, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_navidrome_track_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeTrackV2Binding bind(@NonNull View rootView) {
    int id;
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

      // The root doubles as rLayout, so this field needs no lookup or check and is the same object
      // that getRoot returns.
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

      return new ItemNavidromeTrackV2Binding((RelativeLayout) rootView, image, ivMore, playing,
          rLayout, rlPlaying, trackInfo, trackName);
    }
    // Reached only by a break, where id holds the lookup that failed; getResourceName turns it
    // into a package:id/name string. For example, a row that has every other view but lacks
    // track_info throws with a message ending in id/track_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
