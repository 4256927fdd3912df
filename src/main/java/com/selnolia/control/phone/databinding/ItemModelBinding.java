/*
 * Binds the item_model layout, whose four children include a CheckBox, an icon and two text views.
 * inflate builds the view tree and passes its root to bind, which finds each child by ID. bind
 * stops with a named error at the first missing child; otherwise it wraps the LinearLayout root
 * and the four references in a binding whose fields never change.
 */
package com.selnolia.control.phone.databinding;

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

import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemModelBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final LinearLayout rootView;

  public final CheckBox check;

  public final ImageView icon;

  public final TextView name;

  public final TextView tag;

  private ItemModelBinding(LinearLayout rootView, CheckBox check, ImageView icon, TextView name,
      TextView tag) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.name = name;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root; any parent only lends layout params, and
    // attaching is done just after.
    View root = inflater.inflate(R.layout.item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that found nothing, e.g. R.id.name if check and icon were
    // found but name was not, so tag is never searched.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ItemModelBinding((LinearLayout) rootView, check, icon, name, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
