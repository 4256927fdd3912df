/*
 * Holds typed references to the folder list item layout: an image, info and name text, and a line
 * view under a LinearLayout root. Its views match the album item's except that no time view is
 * bound. inflate builds R.layout.qqmusic_item_list_folder and passes the root to bind. bind
 * rejects any root lacking one of the four views by throwing, so a returned binding has all fields
 * set.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicItemListFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  private QqmusicItemListFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView info, @NonNull View line,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.info = info;
    this.line = line;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemListFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemListFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is what bind receives;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.qqmusic_item_list_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemListFolderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which the
    // error path after the block uses.
    missingId: {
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout; the cast throws ClassCastException for any other
      // root type.
      return new QqmusicItemListFolderBinding((LinearLayout) rootView, image, info, line, name);
    }
    // Names only the first missing view in lookup order (image, info, line, name), so one call
    // reveals one absent id at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
