/*
 * Binds the views of the item_local_playlist layout to typed fields: a LinearLayout row holding a
 * rounded image and two text views. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each child by id and builds the binding. The fields are final, so a
 * binding keeps the same views for its whole life.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLocalPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView iconLayout;

  @NonNull
  public final TextView sheetName;

  @NonNull
  public final TextView sheetSize;

  private ItemLocalPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView iconLayout, @NonNull TextView sheetName,
      @NonNull TextView sheetSize) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.sheetName = sheetName;
    this.sheetSize = sheetSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so its layout params are resolved against
    // parent without adding it. The view is added only in the next step when asked, so it is never
    // added twice.
    View root = inflater.inflate(R.layout.item_local_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before calling findViewById, so a break out of this block
    // leaves id naming the first missing view. For example, if sheet_name is absent, id holds
    // R.id.sheet_name and the message below names that resource.
    missingId: {
      id = R.id.icon_layout;
      RoundedImageView iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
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

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLocalPlaylistBinding((LinearLayout) rootView, iconLayout, sheetName,
          sheetSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
