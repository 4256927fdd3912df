/*
 * Binds the item_home_entries_album_grid layout. Either inflate overload inflates it and passes
 * the tree to bind, which looks up five children by id and wraps them together with the
 * RelativeLayout root. The five public fields are final and set only through the private
 * constructor, so each instance maps to exactly one tree.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemHomeEntriesAlbumGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView highresIcon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ItemHomeEntriesAlbumGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView highresIcon, @NonNull RoundedImageView image, @NonNull TextView info,
      @NonNull TextView title, @NonNull ImageButton trackMenu) {
    this.rootView = rootView;
    this.highresIcon = highresIcon;
    this.image = image;
    this.info = info;
    this.title = title;
    this.trackMenu = trackMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEntriesAlbumGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only shapes LayoutParams, then adds the root itself.
   * A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ItemHomeEntriesAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_entries_album_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout because of the final cast. Lookups go in the order
   * highres_icon, image, info, title, track_menu, so a tree lacking both image and track_menu
   * reports image.
   */
  @NonNull
  public static ItemHomeEntriesAlbumGridBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.highres_icon;
      ImageView highresIcon = rootView.findViewById(id);
      if (highresIcon == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_menu;
      ImageButton trackMenu = rootView.findViewById(id);
      if (trackMenu == null) {
        break missingId;
      }

      return new ItemHomeEntriesAlbumGridBinding((RelativeLayout) rootView, highresIcon, image,
          info, title, trackMenu);
    }
    // id still holds the first failed lookup, and its resource name, not the raw int, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
