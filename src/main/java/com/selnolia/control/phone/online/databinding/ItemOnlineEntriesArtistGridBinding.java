/*
 * Holds the eight child views of one grid item whose root is a RelativeLayout: five TextViews, an
 * ImageView, a RoundedImageView and an ImageButton. inflate builds the
 * item_online_entries_artist_grid tree and passes it to bind; bind can also take a root that is
 * already inflated, such as a recycled item view. bind looks the children up in a fixed order and
 * builds the holder only when all are present, otherwise it throws a NullPointerException that
 * names the first one missing. Its fields and lookup order match ItemOnlineEntriesGridBinding;
 * only the inflated layout differs.
 */
package com.selnolia.control.phone.online.databinding;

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
import com.selnolia.control.phone.online.R;

public final class ItemOnlineEntriesArtistGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView explicit;

  @NonNull
  public final ImageView highresIcon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView master;

  @NonNull
  public final TextView releaseYear;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView url;

  private ItemOnlineEntriesArtistGridBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView explicit, @NonNull ImageView highresIcon, @NonNull RoundedImageView image,
      @NonNull TextView master, @NonNull TextView releaseYear, @NonNull TextView title,
      @NonNull ImageButton trackMenu, @NonNull TextView url) {
    this.rootView = rootView;
    this.explicit = explicit;
    this.highresIcon = highresIcon;
    this.image = image;
    this.master = master;
    this.releaseYear = releaseYear;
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
  public static ItemOnlineEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; when attachToParent
    // is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_entries_artist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineEntriesArtistGridBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups fixes which ID gets reported: if title and url are both absent, id
    // stops at R.id.title, because title is checked first.
    missingId: {
      id = R.id.explicit;
      TextView explicit = rootView.findViewById(id);
      if (explicit == null) {
        break missingId;
      }

      id = R.id.highres_icon;
      ImageView highresIcon = rootView.findViewById(id);
      if (highresIcon == null) {
        break missingId;
      }

      id = R.id.image;
      // findViewById is generic, so a view with this ID that is not a RoundedImageView fails on
      // assignment with ClassCastException, not with the missing-view error.
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.master;
      TextView master = rootView.findViewById(id);
      if (master == null) {
        break missingId;
      }

      id = R.id.releaseYear;
      TextView releaseYear = rootView.findViewById(id);
      if (releaseYear == null) {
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

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ItemOnlineEntriesArtistGridBinding((RelativeLayout) rootView, explicit,
          highresIcon, image, master, releaseYear, title, trackMenu, url);
    }
    // Converts the numeric ID into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
