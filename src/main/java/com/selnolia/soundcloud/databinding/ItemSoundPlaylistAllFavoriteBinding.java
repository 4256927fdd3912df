/*
 * Gives typed access to the six public views of the item_sound_playlist_all_favorite layout.
 * inflate builds the tree and passes its root to bind. bind looks up image, iv_lock, title,
 * title_layout and user_name by id in that order and throws a NullPointerException naming the
 * first one that is absent. The root itself fills both rootView and rLayout, so only five lookups
 * can fail.
 */
package com.selnolia.soundcloud.databinding;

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
import com.selnolia.soundcloud.R;

public final class ItemSoundPlaylistAllFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, so it
   * needs no id of its own.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView userName;

  private ItemSoundPlaylistAllFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView ivLock, @NonNull RelativeLayout rLayout,
      @NonNull TextView title, @NonNull LinearLayout titleLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.image = image;
    this.ivLock = ivLock;
    this.rLayout = rLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundPlaylistAllFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundPlaylistAllFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the item root as the returned view; parent, if
    // given, only supplies layout params. Attaching happens afterwards only when asked, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sound_playlist_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundPlaylistAllFavoriteBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // The root layout itself is the rLayout view.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      // No id is set for rLayout because the cast cannot yield null; if the root is not a
      // RelativeLayout, the cast above throws ClassCastException here, before title is searched.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ItemSoundPlaylistAllFavoriteBinding((RelativeLayout) rootView, image, ivLock,
          rLayout, title, titleLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
