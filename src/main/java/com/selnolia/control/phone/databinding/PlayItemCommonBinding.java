/*
 * Holds a small item layout with a LinearLayout root, a rounded cover image and a title text. The
 * inflate overloads build the item and pass it to bind. bind finds the cover, then the title, and
 * returns a holder only if both exist; otherwise it throws a NullPointerException naming the
 * missing ID.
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

public final class PlayItemCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView title;

  private PlayItemCommonBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView cover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; attaching is left to addView, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.play_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemCommonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return; id then still names the lookup that returned
    // null.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new PlayItemCommonBinding((LinearLayout) rootView, cover, title);
    }
    // Example: if cover is present but title is not, id is R.id.title and its resource name is
    // placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
