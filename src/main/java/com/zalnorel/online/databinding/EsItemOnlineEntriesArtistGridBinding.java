/*
 * Binds the es_item_online_entries_artist_grid layout, whose LinearLayout root holds eight
 * looked-up children. inflate builds the tree from that resource and passes it to bind. bind looks
 * up explicit, highres_icon, image, master, releaseYear, title, track_menu and url in that order
 * and throws at the first missing one. The root is exposed twice, through getRoot() and as
 * lLayout, and both refer to the same view because bind passes the one cast root for both.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineEntriesArtistGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explicit;

  @NonNull
  public final ImageView highresIcon;

  @NonNull
  public final RoundedImageView image;

  /**
   * Always the root view itself, not a child. lLayout and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout lLayout;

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

  private EsItemOnlineEntriesArtistGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explicit, @NonNull ImageView highresIcon, @NonNull RoundedImageView image,
      @NonNull LinearLayout lLayout, @NonNull TextView master, @NonNull TextView releaseYear,
      @NonNull TextView title, @NonNull ImageButton trackMenu, @NonNull TextView url) {
    this.rootView = rootView;
    this.explicit = explicit;
    this.highresIcon = highresIcon;
    this.image = image;
    this.lLayout = lLayout;
    this.master = master;
    this.releaseYear = releaseYear;
    this.title = title;
    this.trackMenu = trackMenu;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and without parent-resolved layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineEntriesArtistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A caller asking for attachment must pass a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.es_item_online_entries_artist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineEntriesArtistGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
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
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // lLayout is taken from the root instead of a lookup, so no id is recorded for it. A root
      // that is not a LinearLayout throws ClassCastException here, before master and the later
      // lookups run.
      LinearLayout lLayout = (LinearLayout) rootView;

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

      // rootView is cast again for the root field, so root and lLayout end up as one object.
      return new EsItemOnlineEntriesArtistGridBinding((LinearLayout) rootView, explicit, highresIcon,
          image, lLayout, master, releaseYear, title, trackMenu, url);
    }
    // id still names the lookup that failed. For example, with explicit present and highres_icon
    // absent, the block exits at the second lookup, and the message names highres_icon even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
