/*
 * Binds the item_presto_explore_item layout, whose root is a RelativeLayout, to its three
 * children: a RoundedImageView and two text views named index and name. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up image, index and name in that order
 * and throws NullPointerException naming the first ID it cannot find, so a returned binding always
 * has all three fields set.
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

public final class ItemPrestoExploreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  private ItemPrestoExploreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView index, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.index = index;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is inflated without container layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemPrestoExploreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating. A true flag needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_presto_explore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoExploreItemBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups jump past the constructor call. id still holds the ID that failed, which
    // feeds the error message.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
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

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemPrestoExploreItemBinding((RelativeLayout) rootView, image, index, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
