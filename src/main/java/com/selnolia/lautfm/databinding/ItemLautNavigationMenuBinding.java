/*
 * Holds typed references to the views of the item_laut_navigation_menu layout: a plain View, a
 * RelativeLayout and a TextView found by id under a RelativeLayout root. inflate builds the layout
 * and passes its root to bind, which finds all three before the private constructor stores them,
 * so no field of a built instance is null.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

public final class ItemLautNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemLautNavigationMenuBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
      @NonNull RelativeLayout tabLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLautNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLautNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_laut_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLautNavigationMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The lookups go indicator, tabLayout, title; the first null breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, after all three
      // lookups have passed.
      return new ItemLautNavigationMenuBinding((RelativeLayout) rootView, indicator, tabLayout,
          title);
    }
    // Example: if indicator resolves but tabLayout does not, id is R.id.tabLayout and the message
    // ends with package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
