/*
 * Holds the six child views of one list entry whose root is a LinearLayout: two TextViews for
 * titles, a url TextView, a nested content LinearLayout, a RoundedImageView and an ImageButton.
 * inflate builds the item_online_entries tree and hands it to bind, which can also be called
 * directly on a root that is already inflated. bind checks each child in turn and returns the
 * holder only when none is missing; otherwise it throws naming the first absent ID.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class ItemOnlineEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView url;

  private ItemOnlineEntriesBinding(@NonNull LinearLayout rootView, @NonNull TextView albumTitle,
      @NonNull LinearLayout content, @NonNull RoundedImageView image, @NonNull TextView title,
      @NonNull ImageButton trackMenu, @NonNull TextView url) {
    this.rootView = rootView;
    this.albumTitle = albumTitle;
    this.content = content;
    this.image = image;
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
  public static ItemOnlineEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the parent only lends its layout params; adding the view by hand
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineEntriesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first view not found; with
    // album_title present and content absent, the message names content.
    missingId: {
      id = R.id.album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.content;
      // content is a LinearLayout nested under the root; a view with this ID of another type fails
      // on assignment with ClassCastException.
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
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

      // The root is cast to LinearLayout, so bind requires the layout root to be of that type.
      return new ItemOnlineEntriesBinding((LinearLayout) rootView, albumTitle, content, image,
          title, trackMenu, url);
    }
    // getResourceName gives the readable name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
