/*
 * Gives typed access to the netease_item_podcast_tab layout: a tab icon, a tab item container and
 * a tab title under a LinearLayout root. Both inflate overloads build the tree and pass it to
 * bind. bind looks up tab_icon, tab_item and tab_item_title in that order and builds an instance
 * through the private constructor. A missing id stops binding with an exception that names it.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;

public final class NeteaseItemPodcastTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Found by id under the root rather than being the root, so it is a distinct view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout tabItem;

  @NonNull
  public final TextView tabItemTitle;

  private NeteaseItemPodcastTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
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
  public static NeteaseItemPodcastTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseItemPodcastTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent; attaching happens
    // separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.netease_item_podcast_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemPodcastTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Breaking out leaves id set to the first missing view, for example tab_item when tab_icon
    // exists but tab_item does not.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = (ImageView) rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_item;
      LinearLayout tabItem = (LinearLayout) rootView.findViewById(id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = (TextView) rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after every child
      // was found.
      return new NeteaseItemPodcastTabBinding((LinearLayout) rootView, tabIcon, tabItem,
          tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
