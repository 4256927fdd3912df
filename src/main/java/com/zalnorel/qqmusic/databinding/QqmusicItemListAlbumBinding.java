/*
 * Holds typed references to the five child views of the album list item layout, plus its
 * LinearLayout root. inflate creates the layout from R.layout.qqmusic_item_list_album and passes
 * the root to bind. bind looks up image, info, line, name and time in that order and throws if any
 * is missing, so every field of a returned binding is non-null.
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

public final class QqmusicItemListAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView info;

  /**
   * Looked up as a plain View, so the layout may use any view type for line without breaking the
   * binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private QqmusicItemListAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView info, @NonNull View line,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.info = info;
    this.line = line;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemListAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemListAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below does it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.qqmusic_item_list_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemListAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block lets the code after it name
    // the missing view.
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

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Requires the bound view to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new QqmusicItemListAlbumBinding((LinearLayout) rootView, image, info, line, name,
          time);
    }
    // Reached only through a break; it turns the failing numeric id into its resource name for the
    // exception message, reporting just the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
