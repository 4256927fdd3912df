/*
 * Holds typed references to the singer list item layout: a rounded image, a line view and a name
 * text under a LinearLayout root. inflate builds R.layout.qqmusic_item_list_singer and forwards
 * its root to bind. bind checks the three views in order and throws on the first one missing, so
 * every field of a returned binding is non-null.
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

public final class QqmusicItemListSingerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  private QqmusicItemListSingerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull View line, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemListSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemListSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so bind gets the inflated root; addView
    // attaches it only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.qqmusic_item_list_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemListSingerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so after a break the code below knows which
    // view was not found.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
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

      // Casting assumes the bound view is a LinearLayout; any other root raises ClassCastException
      // here.
      return new QqmusicItemListSingerBinding((LinearLayout) rootView, image, line, name);
    }
    // Runs only when a lookup came back null, turning its id into a resource name for the message;
    // lookups after the failed one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
