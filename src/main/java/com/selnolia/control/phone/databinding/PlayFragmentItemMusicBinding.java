/*
 * Keeps final references to the LinearLayout root of one music row layout and its twelve child
 * views, so callers reach each view through a field instead of repeated lookups. Either inflate
 * overload builds the row and passes it to bind. bind looks up every child by ID in a fixed order
 * and constructs the holder only after each lookup has succeeded. A missing child ends the lookup
 * with a NullPointerException that names the resource.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class PlayFragmentItemMusicBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind casts the passed view to LinearLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView mqa;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PlayFragmentItemMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView artist, @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull RoundedImageView image, @NonNull RelativeLayout imageLayout, @NonNull TextView info,
      @NonNull TextView line, @NonNull ImageView menu, @NonNull ImageView mqa,
      @NonNull TextView title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.artist = artist;
    this.favor = favor;
    this.icon = icon;
    this.image = image;
    this.imageLayout = imageLayout;
    this.info = info;
    this.line = line;
    this.menu = menu;
    this.mqa = mqa;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the row's root are not resolved into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: the parent only supplies layout params, and the
    // addView below does any attaching. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.play_fragment_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentItemMusicBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup fails and the block is left, it still holds
    // the ID that was not found.
    int id;
    // Each null check breaks out of this labeled block, and only reaching its end returns a
    // binding; the lookup order decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.mqa;
      ImageView mqa = rootView.findViewById(id);
      if (mqa == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PlayFragmentItemMusicBinding((LinearLayout) rootView, arrow, artist, favor, icon,
          image, imageLayout, info, line, menu, mqa, title, tvTitle);
    }
    // Example: if arrow and artist are found but favor is not, id holds R.id.favor here, and the
    // message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
