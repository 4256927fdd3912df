/*
 * Gives typed access to the views of the top-menu tab item layout. inflate builds the layout from
 * its resource and hands the root to bind. bind looks up the title text view by id and casts the
 * root itself to the tab frame, so the layout's root must be a FrameLayout. If the title view is
 * absent, bind throws a NullPointerException that names the missing resource.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;

public final class CalmradioItemTopMenuTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabItem;

  @NonNull
  public final TextView tabItemTitle;

  private CalmradioItemTopMenuTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabItem,
      @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemTopMenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemTopMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater, so the inflated item itself, not the parent, is
    // what gets bound. When attachToParent is true it is added here by hand, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.calmradio_item_top_menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemTopMenuTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tab_item_title;
      TextView tabItemTitle = rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // No lookup is needed for the tab frame: rootView and tabItem end up as the same FrameLayout
      // object.
      FrameLayout tabItem = (FrameLayout) rootView;

      return new CalmradioItemTopMenuTabBinding((FrameLayout) rootView, tabItem, tabItemTitle);
    }
    // Only reached through the break above, so id still holds the title id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
