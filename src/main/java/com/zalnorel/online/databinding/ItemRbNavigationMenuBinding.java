/*
 * Binds the item_rb_navigation_menu layout: a RelativeLayout root containing a plain View, a
 * RelativeLayout and a TextView. bind finds the three by id in the order indicator, tabLayout,
 * title, and constructs the binding only if none is missing. inflate builds the layout and then
 * runs the same bind.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class ItemRbNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class under R.id.indicator is accepted without a cast failure.
   */
  @NonNull
  public final View indicator;

  /**
   * Held separately from rootView; getRoot returns rootView, not this view.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView title;

  private ItemRbNavigationMenuBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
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
  public static ItemRbNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.item_rb_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbNavigationMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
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

      // Reached once all three views are found; the cast throws ClassCastException unless the root
      // is a RelativeLayout.
      return new ItemRbNavigationMenuBinding((RelativeLayout) rootView, indicator, tabLayout,
          title);
    }
    // id names the lookup that failed, since each step sets it just before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
