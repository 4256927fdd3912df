/*
 * Binds the item_presto_explore_item_large layout to four typed child views: two rounded images,
 * an index text and a name text. inflate builds the tree from the layout and passes its root to
 * bind. bind finds each child by id and hands them, with the root cast to RelativeLayout, to the
 * private constructor. A child that cannot be found makes bind throw a NullPointerException naming
 * the first missing id.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestomusic.R;

public final class ItemPrestoExploreItemLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  private ItemPrestoExploreItemLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RoundedImageView image2, @NonNull TextView index,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.index = index;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoExploreItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoExploreItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the inflated layout root, not the
    // parent that inflating with attach set to true would return; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_presto_explore_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoExploreItemLargeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it on the first view that was not found, in
    // the order image, image2, index, name.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      RoundedImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPrestoExploreItemLargeBinding((RelativeLayout) rootView, image, image2, index,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
