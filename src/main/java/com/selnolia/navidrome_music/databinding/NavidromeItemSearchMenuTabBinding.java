/*
 * Binds one tab of the search menu: a RelativeLayout root with a count text view and a title text
 * view. The tabItem field is the root itself, obtained by a cast rather than a lookup, so only the
 * two text views can be reported as missing. Either inflate overload ends in bind. bind checks
 * tab_item_count before tab_item_title, and the first absent one decides the exception message.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class NavidromeItemSearchMenuTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout tabItem;

  @NonNull
  public final TextView tabItemCount;

  @NonNull
  public final TextView tabItemTitle;

  private NavidromeItemSearchMenuTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tabItem, @NonNull TextView tabItemCount,
      @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tabItemCount = tabItemCount;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavidromeItemSearchMenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemSearchMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always this tab's root. When
    // attachToParent is true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.navidrome_item_search_menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemSearchMenuTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is first assigned. A root that is not a RelativeLayout throws
      // ClassCastException here, and the missing-ID message below can never name it.
      RelativeLayout tabItem = (RelativeLayout) rootView;

      // Resource IDs use underscores, such as tab_item_count, while the fields are camel-cased.
      id = R.id.tab_item_count;
      TextView tabItemCount = rootView.findViewById(id);
      if (tabItemCount == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // The cast root is passed twice, once as the root and once as tabItem, so both fields share
      // one reference.
      return new NavidromeItemSearchMenuTabBinding((RelativeLayout) rootView, tabItem, tabItemCount,
          tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
