/*
 * Binds the item_mic_select layout. inflate creates the view tree and hands the root to bind,
 * which looks up three children by ID. bind throws naming the first one absent; otherwise it
 * returns a binding around the root cast to RelativeLayout.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemMicSelectBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final RelativeLayout rootView;

  public final ImageView ivSelect;

  public final ImageView more;

  public final TextView title;

  private ItemMicSelectBinding(RelativeLayout rootView, ImageView ivSelect, ImageView more,
      TextView title) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root; the parent, if any, only shapes layout
    // params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_mic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_select, more, title; a null result breaks out with id still set
    // to that view's ID.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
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

      // The cast requires the layout root to be a RelativeLayout and runs only once all three
      // children are found.
      return new ItemMicSelectBinding((RelativeLayout) rootView, ivSelect, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
