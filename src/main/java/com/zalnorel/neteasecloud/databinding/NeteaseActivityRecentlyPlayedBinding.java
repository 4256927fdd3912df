/*
 * Binds the netease_activity_recently_played layout, rooted at a RelativeLayout, to typed fields:
 * a TabLayout, a ViewPager2, two layout containers and a nested NeteaseIncludeTitleLayoutBinding
 * for the title section. inflate forwards to bind, which checks each id in turn. bind hands the
 * title view to the nested binding's own bind before constructing this object.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;

public final class NeteaseActivityRecentlyPlayedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchResultTabs;

  /**
   * Unlike the other fields this is a binding object, not a view; the title section's views are
   * reached through it.
   */
  @NonNull
  public final NeteaseIncludeTitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private NeteaseActivityRecentlyPlayedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playbackLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchResultTabs, @NonNull NeteaseIncludeTitleLayoutBinding titleLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.playbackLayout = playbackLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchResultTabs = searchResultTabs;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityRecentlyPlayedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityRecentlyPlayedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.netease_activity_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityRecentlyPlayedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.searchResultTabs;
      TabLayout searchResultTabs = rootView.findViewById(id);
      if (searchResultTabs == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Fetched as a plain View because its contents are resolved by the nested binding rather
      // than here.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before viewPager is checked, so if viewPager is missing this nested binding is built
      // and then discarded when the block is left.
      NeteaseIncludeTitleLayoutBinding binding_titleLayout = NeteaseIncludeTitleLayoutBinding.bind(titleLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw title view; the cast needs the root to be
      // a RelativeLayout.
      return new NeteaseActivityRecentlyPlayedBinding((RelativeLayout) rootView, playbackLayout,
          searchResultLayout, searchResultTabs, binding_titleLayout, viewPager);
    }
    // With only the tabs missing, id is R.id.searchResultTabs here and the message ends with
    // <package>:id/searchResultTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
