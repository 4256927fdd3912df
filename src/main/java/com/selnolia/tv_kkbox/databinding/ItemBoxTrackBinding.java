/*
 * Gives typed access to the views of the item_box_track layout. inflate builds the tree from that
 * layout and passes its root to bind, and bind can also be called on a tree already held. bind
 * finds eight child views by id in a fixed order, throwing on the first one absent. It exposes the
 * root both through getRoot and as rLayout. A successful bind yields one instance whose fields
 * never change.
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

public final class ItemBoxTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView playing;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView tvIndex;

  private ItemBoxTrackBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView image,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView playing,
      @NonNull RelativeLayout rLayout, @NonNull RelativeLayout rlPlaying,
      @NonNull RelativeLayout titleLayout, @NonNull TextView trackInfo,
      @NonNull TextView trackName, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.image = image;
    this.ivIcon = ivIcon;
    this.playing = playing;
    this.rLayout = rLayout;
    this.rlPlaying = rlPlaying;
    this.titleLayout = titleLayout;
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
  public static ItemBoxTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params, and attachToParent true needs a
    // non-null parent for the add that follows.
    View root = inflater.inflate(R.layout.item_box_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxTrackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found. A
    // full set returns inside the block, so only a break reaches the throw.
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = (ImageView) rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.playing until rl_playing is looked up next.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = (RelativeLayout) rootView.findViewById(id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemBoxTrackBinding((RelativeLayout) rootView, image, ivIcon, playing, rLayout,
          rlPlaying, titleLayout, trackInfo, trackName, tvIndex);
    }
    // Example: if image, iv_icon, playing and rl_playing are found but title_layout is not, id
    // holds R.id.title_layout. The message then ends in id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
