/*
 * Binds the fourteen views of the activity_sound_playlist_tv layout, whose root is a
 * RelativeLayout, to typed fields. The inflate overloads inflate the layout and pass the new root
 * to bind, and bind is the only caller of the private constructor. bind checks each id in turn and
 * builds the object only when all are present. It throws a NullPointerException naming the first
 * missing id, or a ClassCastException when a view or the root has another type.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

public final class ActivitySoundPlaylistTvBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, unlike the FrameLayout roots of the other playlist and people
   * bindings, because bind casts the given view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView tvCount;

  private ActivitySoundPlaylistTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBgColor, @NonNull ImageView albumBgGradient,
      @NonNull TextView albumName, @NonNull LinearLayout contentView, @NonNull FrameLayout fLayout,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLike, @NonNull ImageView ivLock, @NonNull ImageView ivMenu,
      @NonNull ImageView play, @NonNull ImageView shufflePlay, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumName = albumName;
    this.contentView = contentView;
    this.fLayout = fLayout;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivLock = ivLock;
    this.ivMenu = ivMenu;
    this.play = play;
    this.shufflePlay = shufflePlay;
    this.tvCount = tvCount;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout so callers can set RelativeLayout rules on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundPlaylistTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes yield no layout params until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundPlaylistTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attaching left false, because
    // LayoutInflater.inflate would return the parent, not the inflated root, if it attached. The
    // root is added below instead, which throws a NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_sound_playlist_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree, including the view itself, holds these ids. Lookups follow
   * field order, so album_bg_color is reported first if everything is absent.
   */
  @NonNull
  public static ActivitySoundPlaylistTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw below, with id set to the value that
    // was not found.
    missingId: {
      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = (TextView) rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = (LinearLayout) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // This cast needs a RoundedImageView under iv_cover; a plain ImageView there throws a
      // ClassCastException instead of the missing-view error.
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeed. Casting rootView to RelativeLayout throws a
      // ClassCastException if the layout's root element is some other type.
      return new ActivitySoundPlaylistTvBinding((RelativeLayout) rootView, albumBgColor,
          albumBgGradient, albumName, contentView, fLayout, ivBg, ivCover, ivDelete, ivLike, ivLock,
          ivMenu, play, shufflePlay, tvCount);
    }
    // getResourceName yields the package:type/entry form, ending in id/tv_count for the last
    // lookup, which the message uses instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
