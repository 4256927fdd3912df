/*
 * Binds a song-row layout whose LinearLayout root contains a cover image, title and artist text, a
 * number, several status ImageViews and the RelativeLayouts that hold the playing indicators.
 * inflate builds the tree and calls bind, which resolves fourteen children by id in a fixed order.
 * bind throws NullPointerException naming the first one absent, so a binding is returned only with
 * every field non-null. The root is exposed twice, by getRoot and by the public rootView field.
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

public final class NeteaseItemMusicFavoriteListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView isFavor;

  @NonNull
  public final ImageView isVip;

  @NonNull
  public final ImageView maxQuality;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView numberPlaying;

  @NonNull
  public final RelativeLayout numberPlayingLayout;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  /**
   * Filled by bind from the root itself rather than from a child lookup, so it is the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind; the arguments rootView_ and rootView receive the same view.
   */
  private NeteaseItemMusicFavoriteListBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView artist, @NonNull LinearLayout content, @NonNull RoundedImageView coverImage,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView isFavor, @NonNull ImageView isVip,
      @NonNull ImageView maxQuality, @NonNull ImageView more, @NonNull TextView number,
      @NonNull ImageView numberPlaying, @NonNull RelativeLayout numberPlayingLayout,
      @NonNull ImageView playing, @NonNull RelativeLayout playingLayout,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.artist = artist;
    this.content = content;
    this.coverImage = coverImage;
    this.imageLayout = imageLayout;
    this.isFavor = isFavor;
    this.isVip = isVip;
    this.maxQuality = maxQuality;
    this.more = more;
    this.number = number;
    this.numberPlaying = numberPlaying;
    this.numberPlayingLayout = numberPlayingLayout;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NeteaseItemMusicFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params; the root is attached by addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static NeteaseItemMusicFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_music_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemMusicFavoriteListBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the throw after the labelled block reports the
    // view that was not found.
    int id;
    // Checks run top to bottom and stop at the first null: a layout lacking both isVip and title
    // would be reported as missing isVip only.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.isFavor;
      ImageView isFavor = rootView.findViewById(id);
      if (isFavor == null) {
        break missingId;
      }

      id = R.id.isVip;
      ImageView isVip = rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.maxQuality;
      ImageView maxQuality = rootView.findViewById(id);
      if (maxQuality == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberPlaying;
      ImageView numberPlaying = rootView.findViewById(id);
      if (numberPlaying == null) {
        break missingId;
      }

      id = R.id.numberPlayingLayout;
      RelativeLayout numberPlayingLayout = rootView.findViewById(id);
      if (numberPlayingLayout == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so there is no null check; a root that is not a
      // LinearLayout throws ClassCastException here, before title is checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so both root fields reference one object.
      return new NeteaseItemMusicFavoriteListBinding((LinearLayout) rootView, artist, content,
          coverImage, imageLayout, isFavor, isVip, maxQuality, more, number, numberPlaying,
          numberPlayingLayout, playing, playingLayout, rootView1, title);
    }
    // Reached only after a break; converts the failing numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
