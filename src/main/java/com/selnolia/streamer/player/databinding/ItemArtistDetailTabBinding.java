/*
 * Gives typed access to the item_artist_detail_tab layout: its LinearLayout root, a tab icon and a
 * tab title. inflate builds that layout and passes the root to bind. bind finds the two child
 * views by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemArtistDetailTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself, not by ID lookup.
   */
  @NonNull
  public final LinearLayout tabItem;

  @NonNull
  public final TextView tabItemTitle;

  private ItemArtistDetailTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull LinearLayout tabItem, @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabItem = tabItem;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_artist_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistDetailTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      // No lookup or null check here because the root is reused, so this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout tabItem = (LinearLayout) rootView;

      id = R.id.tab_item_title;
      TextView tabItemTitle = rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new ItemArtistDetailTabBinding((LinearLayout) rootView, tabIcon, tabItem,
          tabItemTitle);
    }
    // id still holds tab_icon or tab_item_title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
