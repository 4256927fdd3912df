/*
 * Binds the item_home_entries_artist_grid layout, giving typed access to five children, among them
 * a TextView with id url. The inflate overloads create the tree and pass it to bind, which finds
 * each child by id and builds the instance around the RelativeLayout root. All fields are final
 * and set once in the private constructor.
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

public final class ItemHomeEntriesArtistGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView highresIcon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView url;

  /**
   * Called only by bind, after it has confirmed each of the five views exists.
   */
  private ItemHomeEntriesArtistGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView highresIcon, @NonNull RoundedImageView image, @NonNull TextView title,
      @NonNull ImageButton trackMenu, @NonNull TextView url) {
    this.rootView = rootView;
    this.highresIcon = highresIcon;
    this.image = image;
    this.title = title;
    this.trackMenu = trackMenu;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only informs LayoutParams, and the root is added
   * afterwards when asked. attachToParent true with a null parent ends in a NullPointerException.
   */
  @NonNull
  public static ItemHomeEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_entries_artist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root because of the cast before construction. With lookups in the
   * order highres_icon, image, title, track_menu, url, a tree missing title and url fails naming
   * title.
   */
  @NonNull
  public static ItemHomeEntriesArtistGridBinding bind(@NonNull View rootView) {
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

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      return new ItemHomeEntriesArtistGridBinding((RelativeLayout) rootView, highresIcon, image,
          title, trackMenu, url);
    }
    // The break leaves id at the failed lookup, so the message names the first missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
