/*
 * Binds the item_local_playlist_tv layout: a RelativeLayout root with a RoundedImageView, a plain
 * View named line, and two TextViews, sheetName and sheetSize. inflate creates the tree detached
 * and passes it to bind. bind checks each child in turn and either returns a filled holder or
 * throws for the first id it cannot find.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLocalPlaylistTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iconLayout;

  /**
   * This field is typed only as View, so subclass methods need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView sheetName;

  @NonNull
  public final TextView sheetSize;

  private ItemLocalPlaylistTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView iconLayout, @NonNull View line, @NonNull TextView sheetName,
      @NonNull TextView sheetSize) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.line = line;
    this.sheetName = sheetName;
    this.sheetSize = sheetSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPlaylistTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater use the parent's layout
   * parameters while leaving the row unattached. With true, the row is added to the parent at
   * once, and the parent must not be null.
   */
  @NonNull
  public static ItemLocalPlaylistTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_playlist_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPlaylistTvBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each findViewById, a break leaves it holding the missing view's id.
    // For example, a layout without sheet_size passes three checks and then reports sheet_size.
    missingId: {
      id = R.id.icon_layout;
      RoundedImageView iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      TextView sheetName = rootView.findViewById(id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_size;
      TextView sheetSize = rootView.findViewById(id);
      if (sheetSize == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a RelativeLayout.
      return new ItemLocalPlaylistTvBinding((RelativeLayout) rootView, iconLayout, line, sheetName,
          sheetSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
