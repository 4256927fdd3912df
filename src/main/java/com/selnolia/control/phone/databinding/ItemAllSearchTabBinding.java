/*
 * Inflates or wraps the item_all_search_tab layout and keeps references to its root and two
 * TextViews found by id. bind checks both lookups and builds the binding, or throws naming the
 * missing id; the root is also exposed as tabItem.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class ItemAllSearchTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView indicator;

  /**
   * Same view as getRoot(); bind stores rootView here instead of a looked-up child.
   */
  @NonNull
  public final View tabItem;

  @NonNull
  public final TextView tabItemTitle;

  private ItemAllSearchTabBinding(@NonNull View rootView, @NonNull TextView indicator,
      @NonNull View tabItem, @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabItem = tabItem;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false so the inflated item, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.item_all_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSearchTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = (TextView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Set between the two lookups; if indicator is missing the throw happens before this line
      // runs.
      View tabItem = rootView;

      id = R.id.tab_item_title;
      TextView tabItemTitle = (TextView) rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new ItemAllSearchTabBinding(rootView, indicator, tabItem, tabItemTitle);
    }
    // id holds R.id.indicator or R.id.tab_item_title, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
