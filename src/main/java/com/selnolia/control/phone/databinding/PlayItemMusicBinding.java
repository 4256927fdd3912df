/*
 * Inflates or wraps the play_item_music layout and gives typed access to eight child views under a
 * RelativeLayout root. Callers either use one of the two inflate methods or hand an existing view
 * to bind. Both paths produce one binding whose final public fields point at views inside that
 * root. bind checks the children in the same order the fields are declared and throws on the first
 * one it cannot find.
 */
package com.selnolia.control.phone.databinding;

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
import com.selnolia.control.phone.R;

public final class PlayItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView title;

  private PlayItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull RoundedImageView image, @NonNull TextView info,
      @NonNull ImageView menu, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.favor = favor;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.image = image;
    this.info = info;
    this.menu = menu;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here and addView does it below. This way bind always receives the
    // inflated layout root rather than the parent, which LayoutInflater returns when attachToRoot
    // is true.
    View root = inflater.inflate(R.layout.play_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the ID being searched.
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

      // icon and image are both RoundedImageView but are found under separate IDs, so the layout
      // must define both.
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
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

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All fields are non-null from here on, because construction is reached only after all eight
      // checks pass.
      return new PlayItemMusicBinding((RelativeLayout) rootView, artist, favor, icon, iconLayout,
          image, info, menu, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
