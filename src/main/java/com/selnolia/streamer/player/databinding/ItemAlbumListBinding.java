/*
 * Binds the item_album_list layout, whose root is a RelativeLayout, to typed fields for five of
 * its views. inflate creates the layout and forwards the root to bind. bind checks each ID in
 * turn, stops at the first that yields no view and reports it, and otherwise constructs the
 * binding so that no field is null.
 */
package com.selnolia.streamer.player.databinding;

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
import com.selnolia.streamer.player.R;

public final class ItemAlbumListBinding implements ViewBinding {
  /**
   * getRoot returns this as RelativeLayout, narrowing the View that the interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  private ItemAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView favor, @NonNull RoundedImageView icon, @NonNull ImageView more,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.favor = favor;
    this.icon = icon;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only shapes the root's layout params here; the addView below is
    // what attaches it.
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the end of this block means all five lookups succeeded.
    missingId: {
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

      // Casts the root to RelativeLayout; a different root type throws ClassCastException.
      return new ItemAlbumListBinding((RelativeLayout) rootView, artist, favor, icon, more, title);
    }
    // getResourceName gives the ID's full package:type/entry name; for example, a layout with no
    // more view yields a message ending in id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
