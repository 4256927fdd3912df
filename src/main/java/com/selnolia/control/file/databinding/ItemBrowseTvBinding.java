/*
 * Wraps one item view of the item_browse_tv layout: icon and right-side images, a name TextView
 * and a CheckBox, under a LinearLayout root. inflate builds the tree and hands the root to bind.
 * bind finds all four children before it calls the private constructor, so each field of a built
 * instance is non-null.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class ItemBrowseTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox select;

  /**
   * Private, so instances come only from a bind in which all four lookups succeeded.
   */
  private ItemBrowseTvBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgRight, @NonNull TextView name, @NonNull CheckBox select) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgRight = imgRight;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-derived layout params and no attachment.
   */
  @NonNull
  public static ItemBrowseTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so bind always gets the item's own root; a true flag with
   * a null parent throws at addView.
   */
  @NonNull
  public static ItemBrowseTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_browse_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from icon to select, and the first null ends the bind.
   */
  @NonNull
  public static ItemBrowseTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Example: with icon found but img_right missing, id names img_right at the break, and name
    // and select are not queried.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemBrowseTvBinding((LinearLayout) rootView, icon, imgRight, name, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
