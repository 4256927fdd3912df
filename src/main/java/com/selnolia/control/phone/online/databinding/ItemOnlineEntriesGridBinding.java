/*
 * Holds the eight child views of one grid entry whose root is a RelativeLayout: five TextViews, an
 * ImageView, a RoundedImageView and an ImageButton. inflate creates the item_online_entries_grid
 * tree and passes it to bind; bind can also take a root that is already inflated. bind finds the
 * children in a fixed order and returns the holder only when all eight are present, otherwise it
 * throws a NullPointerException that names the first missing one. The field set and lookup order
 * are the same as in ItemOnlineEntriesArtistGridBinding, with only the layout resource differing.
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

public final class ItemOnlineEntriesGridBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, so getRoot returns that type without a cast at the call
   * site.
   */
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

  private ItemOnlineEntriesGridBinding(@NonNull RelativeLayout rootView,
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
  public static ItemOnlineEntriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without any container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineEntriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the view is attached by addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_entries_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineEntriesGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the first missing one; if explicit
    // and master are both absent, the message names explicit because it is checked first.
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
      // The generic findViewById casts on assignment, so a view with this ID of another type
      // throws ClassCastException instead of the missing-view error.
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

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ItemOnlineEntriesGridBinding((RelativeLayout) rootView, explicit, highresIcon,
          image, master, releaseYear, title, trackMenu, url);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
