/*
 * Inflates or wraps the play_item_song_list layout and exposes a RoundedImageView icon and two
 * TextViews, sheetName and sheetSize, beneath a LinearLayout root. bind does the work for every
 * entry point: it finds the three children in order and builds the binding only when all of them
 * exist.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class PlayItemSongListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView sheetName;

  @NonNull
  public final TextView sheetSize;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument under the given root.
   */
  private PlayItemSongListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView icon,
      @NonNull TextView sheetName, @NonNull TextView sheetSize) {
    this.rootView = rootView;
    this.icon = icon;
    this.sheetName = sheetName;
    this.sheetSize = sheetSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_item_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemSongListBinding bind(@NonNull View rootView) {
    int id;
    // If icon, sheet_name and sheet_size are all missing, the first break leaves id at R.id.icon,
    // so only icon is reported.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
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

      return new PlayItemSongListBinding((LinearLayout) rootView, icon, sheetName, sheetSize);
    }
    // The exception message is the fixed prefix joined with the resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
