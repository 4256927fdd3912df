/*
 * Gives typed access to the views of the item_box_search_track layout. inflate builds the tree
 * from that layout and hands its root to bind, which also accepts a tree the caller already holds.
 * bind looks up nine child views by id in a fixed order and throws on the first that is absent.
 * rLayout is taken from the root itself rather than found by id. A successful bind returns one
 * instance whose fields all stay fixed afterwards.
 */
package com.selnolia.tv_kkbox.databinding;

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
import com.selnolia.tv_kkbox.R;

public final class ItemBoxSearchTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView playing;

  /**
   * Holds the same object as rootView, set in bind from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView tvIndex;

  private ItemBoxSearchTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView ivLike, @NonNull ImageView ivLine,
      @NonNull ImageView ivMore, @NonNull ImageView playing, @NonNull RelativeLayout rLayout,
      @NonNull RelativeLayout rlPlaying, @NonNull TextView trackInfo, @NonNull TextView trackName,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.image = image;
    this.ivLike = ivLike;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.playing = playing;
    this.rLayout = rLayout;
    this.rlPlaying = rlPlaying;
    this.trackInfo = trackInfo;
    this.trackName = trackName;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxSearchTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxSearchTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies the root's layout params. The add below
    // then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_box_search_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxSearchTrackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup sets id before calling findViewById, so a break leaves id naming the view that
    // failed. A complete set returns inside the block, and only a break reaches the throw.
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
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

      // Casting the root needs no id, and id is left as R.id.playing until the next lookup
      // reassigns it.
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

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all lookups
      // succeeded.
      return new ItemBoxSearchTrackBinding((RelativeLayout) rootView, image, ivLike, ivLine, ivMore,
          playing, rLayout, rlPlaying, trackInfo, trackName, tvIndex);
    }
    // Example: if image, iv_like, iv_line, iv_more and playing are found but rl_playing is not, id
    // holds R.id.rl_playing. The message then ends in id/rl_playing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
