/*
 * Binds a track row layout to public final fields. Its RelativeLayout root carries text views for
 * artist, info and title, several image views, and nested layouts for the image and playing
 * indicator. bind resolves eleven child ids in a fixed order and takes one more field, rootView,
 * from the root itself, then passes all of them to the private constructor. inflate only creates
 * the tree and defers to bind. Two fields refer to the root: the private one returned by getRoot
 * and the public rootView field, and bind gives both the same object.
 */
package com.selnolia.control.phone.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemLocalTrackListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast object here and into the public rootView field,
   * so both names refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView fromIcon;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  /**
   * Not found by id: this is the root view itself, identical to what getRoot returns, so a change
   * made through either reference affects the same view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private FavoriteItemLocalTrackListBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView artist, @NonNull LinearLayout content,
      @NonNull RoundedImageView coverImage, @NonNull ImageView favor,
      @NonNull RoundedImageView fromIcon, @NonNull RelativeLayout imageLayout,
      @NonNull TextView info, @NonNull ImageView more, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.artist = artist;
    this.content = content;
    this.coverImage = coverImage;
    this.favor = favor;
    this.fromIcon = fromIcon;
    this.imageLayout = imageLayout;
    this.info = info;
    this.more = more;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FavoriteItemLocalTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemLocalTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout params and still
    // returns the root; addView below then attaches it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.favorite_item_local_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemLocalTrackListBinding bind(@NonNull View rootView) {
    int id;
    // With eleven lookups, the reported id is the first absent one in this order. For example, if
    // playing and title are both missing, the break happens with id set to R.id.playing, so
    // playing is named.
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

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      RoundedImageView fromIcon = rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      // The resource id is image_layout while the field is imageLayout, so a failure here reports
      // image_layout in the message.
      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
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

      // The cast needs no lookup and leaves id untouched, so it cannot take the break; it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Argument order matters here. The first constructor argument becomes the private root
      // returned by getRoot and the twelfth becomes the public rootView field, and both receive
      // the same object.
      return new FavoriteItemLocalTrackListBinding((RelativeLayout) rootView, artist, content,
          coverImage, favor, fromIcon, imageLayout, info, more, playing, playingLayout, rootView_,
          title);
    }
    // getResourceName gives the readable name of the id that failed, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
