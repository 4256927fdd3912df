/*
 * Binds a grid cell layout whose LinearLayout root also serves as the bgLayout field, together
 * with a rounded icon, a check image and a title. inflate builds the tree and bind fills the
 * fields. Only icon, isCheck and title are looked up by id, and a missing one ends in a
 * NullPointerException naming it.
 */
package com.selnolia.control.phone.databinding;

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
import com.selnolia.control.phone.R;

public final class FavoriteItemMusicPlatformGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns; bind takes it from the root, so no separate id has to exist
   * in the layout.
   */
  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final TextView title;

  private FavoriteItemMusicPlatformGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull RoundedImageView icon, @NonNull ImageView isCheck,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.icon = icon;
    this.isCheck = isCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemMusicPlatformGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemMusicPlatformGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the cell root, not the parent, which the root
    // casts in bind depend on.
    View root = inflater.inflate(R.layout.favorite_item_music_platform_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemMusicPlatformGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so it never takes the break; a root that is not a
      // LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout bgLayout = (LinearLayout) rootView;

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // If isCheck and title are both absent, the break happens here with id set to R.id.isCheck,
      // so that name is reported.
      id = R.id.isCheck;
      ImageView isCheck = rootView.findViewById(id);
      if (isCheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FavoriteItemMusicPlatformGridBinding((LinearLayout) rootView, bgLayout, icon,
          isCheck, title);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
