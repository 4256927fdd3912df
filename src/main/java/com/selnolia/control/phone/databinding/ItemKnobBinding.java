/*
 * Binds the item_knob layout. The inflate methods create the view tree and pass its root to bind,
 * which looks up the four children by ID in a fixed order. bind either stores them in a new
 * binding or throws at the first one that is missing. The root must be a ConstraintLayout, which
 * getRoot returns as that type.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemKnobBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final ConstraintLayout rootView;

  public final ImageView delete;

  /**
   * Typed as RoundedImageView, so the view under knob_bg must be that class or the assignment in
   * bind throws ClassCastException.
   */
  public final RoundedImageView knobBg;

  public final ImageView select;

  public final TextView title;

  private ItemKnobBinding(ConstraintLayout rootView, ImageView delete, RoundedImageView knobBg,
      ImageView select, TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.knobBg = knobBg;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the item root instead of the parent; a given parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_knob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnobBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just looked up, so the message below names the first
    // absent child in the order delete, knob_bg, select, title.
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.knob_bg;
      RoundedImageView knobBg = rootView.findViewById(id);
      if (knobBg == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemKnobBinding((ConstraintLayout) rootView, delete, knobBg, select, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
