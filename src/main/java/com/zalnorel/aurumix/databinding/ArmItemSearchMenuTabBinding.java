/*
 * Gives typed access to a tab layout whose RelativeLayout root is itself exposed as tabItem,
 * alongside two text views for a count and a title. inflate creates the tree and passes it to
 * bind. bind checks the two text views by id and returns the holder, or throws naming the missing
 * one.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmItemSearchMenuTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabItem;

  @NonNull
  public final TextView tabItemCount;

  @NonNull
  public final TextView tabItemTitle;

  private ArmItemSearchMenuTabBinding(@NonNull RelativeLayout rootView,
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
  public static ArmItemSearchMenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmItemSearchMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below does any attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.arm_item_search_menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmItemSearchMenuTabBinding bind(@NonNull View rootView) {
    // Left unassigned at first; Java accepts this because every break follows an assignment to it.
    int id;
    missingId: {
      // The root view itself is the tab item.
      RelativeLayout tabItem = (RelativeLayout) rootView;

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

      // rootView goes in twice, as the private root and as tabItem, so getRoot() and tabItem
      // return the same object.
      return new ArmItemSearchMenuTabBinding((RelativeLayout) rootView, tabItem, tabItemCount,
          tabItemTitle);
    }
    // Reached only when a text view lookup returns null; id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
