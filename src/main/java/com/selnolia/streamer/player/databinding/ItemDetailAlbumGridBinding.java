/*
 * Binds the item_detail_album_grid layout, whose root is a LinearLayout rather than a
 * RelativeLayout, holding seven children such as artist, year, favor and more as final fields.
 * inflate builds the view tree and passes it to bind, which looks up the seven ids in order and
 * either returns a full binding or throws naming the first one absent. getRoot returns the
 * LinearLayout type, so callers get it without a cast.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemDetailAlbumGridBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the root cast in bind; getRoot returns it as that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  /**
   * Plain View, so bind accepts any view class with the focus id.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private ItemDetailAlbumGridBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull ImageView favor, @NonNull View focus, @NonNull RoundedImageView icon,
      @NonNull ImageView more, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.artist = artist;
    this.favor = favor;
    this.focus = focus;
    this.icon = icon;
    this.more = more;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAlbumGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the grid item itself; a parent is used for layout params and,
    // when attaching, added to explicitly below.
    View root = inflater.inflate(R.layout.item_detail_album_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAlbumGridBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Seven checks in order: a layout lacking favor and year reports favor, after artist alone
      // has been found.
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Casts to LinearLayout; handing bind a RelativeLayout-rooted view throws ClassCastException
      // even if all seven children exist.
      return new ItemDetailAlbumGridBinding((LinearLayout) rootView, artist, favor, focus, icon,
          more, title, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
