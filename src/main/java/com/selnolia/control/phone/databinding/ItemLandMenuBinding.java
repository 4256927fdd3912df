/*
 * Binds the item_land_menu layout and keeps references to its six child views. inflate builds the
 * view tree and calls bind, which resolves each ID in turn from the root. bind stops with a named
 * error at the first missing view; otherwise it wraps the root, cast to ConstraintLayout, together
 * with every reference.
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

import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemLandMenuBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final ConstraintLayout rootView;

  /**
   * Looked up by the bg ID from the root, separately from the root reference that getRoot returns.
   */
  public final ConstraintLayout bg;

  public final ImageView button;

  public final ImageView icSelect;

  public final ImageView icon;

  public final TextView title;

  /**
   * Typed as plain View, so bind accepts any view class under v_isVisible without a cast failing.
   */
  public final View vIsVisible;

  private ItemLandMenuBinding(ConstraintLayout rootView, ConstraintLayout bg, ImageView button,
      ImageView icSelect, ImageView icon, TextView title, View vIsVisible) {
    this.rootView = rootView;
    this.bg = bg;
    this.button = button;
    this.icSelect = icSelect;
    this.icon = icon;
    this.title = title;
    this.vIsVisible = vIsVisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root; a given parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_land_menu, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandMenuBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still naming that view; for example, an absent
    // ic_select leaves id as R.id.ic_select, and icon, title and v_isVisible are never searched.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ic_select;
      ImageView icSelect = rootView.findViewById(id);
      if (icSelect == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_isVisible;
      View vIsVisible = rootView.findViewById(id);
      if (vIsVisible == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups have succeeded.
      return new ItemLandMenuBinding((ConstraintLayout) rootView, bg, button, icSelect, icon, title,
          vIsVisible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
