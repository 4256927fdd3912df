/*
 * Gives typed access to the image, more and title views of the es_item_online_list_entries layout,
 * whose root is a LinearLayout. inflate creates the views and passes the root to bind, which
 * resolves the three children in order and throws on the first one missing.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineListEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  private EsItemOnlineListEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineListEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams for the root and no attaching; the caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineListEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToParent true calls addView on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.es_item_online_list_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineListEntriesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup can still be named after the break.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new EsItemOnlineListEntriesBinding((LinearLayout) rootView, image, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With image present but more absent, the throw names more and title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
