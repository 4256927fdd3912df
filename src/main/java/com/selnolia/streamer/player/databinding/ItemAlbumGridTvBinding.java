/*
 * Gives typed access to the root and six views of the item_album_grid_tv layout, the same set as
 * the album grid binding but without a year view. The inflate overloads build that layout and pass
 * its root to bind. bind looks each view up by ID in a fixed order and passes them to the private
 * constructor, or throws a NullPointerException naming the first ID it cannot find.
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

public final class ItemAlbumGridTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  private ItemAlbumGridTvBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull ImageView favor, @NonNull View focus, @NonNull RoundedImageView icon,
      @NonNull ImageView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.favor = favor;
    this.focus = focus;
    this.icon = icon;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumGridTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumGridTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned view is this
    // layout's root and can be cast in bind.
    View root = inflater.inflate(R.layout.item_album_grid_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumGridTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup searches the root and its descendants, and the result is cast to the variable's
    // declared type. So a view with the right ID but another class throws ClassCastException
    // instead of reaching the break.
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

      return new ItemAlbumGridTvBinding((LinearLayout) rootView, artist, favor, focus, icon, more,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
