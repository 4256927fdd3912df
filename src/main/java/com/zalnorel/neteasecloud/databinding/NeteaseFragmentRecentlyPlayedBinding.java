/*
 * Binds the views of the netease_fragment_recently_played layout: a LinearLayout, a TabLayout, a
 * ViewPager2 and the view under titleLayout, all inside a RelativeLayout root. The inflate
 * overloads inflate the layout and delegate to bind. bind finds each view by id and throws
 * NullPointerException naming the first one that is absent. The titleLayout view is wrapped in a
 * NeteaseIncludeTitleLayoutBinding, so its children are reached through that nested binding rather
 * than through fields here.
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

public final class NeteaseFragmentRecentlyPlayedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchResultTabs;

  /**
   * Held as a nested binding, not a View, built in bind from the view found under the titleLayout
   * id.
   */
  @NonNull
  public final NeteaseIncludeTitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private NeteaseFragmentRecentlyPlayedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout searchResultLayout, @NonNull TabLayout searchResultTabs,
      @NonNull NeteaseIncludeTitleLayoutBinding titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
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
  public static NeteaseFragmentRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root instead of parent. The
    // manual attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.netease_fragment_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentRecentlyPlayedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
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
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind. This call runs before viewPager
      // is looked up.
      NeteaseIncludeTitleLayoutBinding binding_titleLayout = NeteaseIncludeTitleLayoutBinding.bind(titleLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other top element throws ClassCastException
      // here.
      return new NeteaseFragmentRecentlyPlayedBinding((RelativeLayout) rootView,
          searchResultLayout, searchResultTabs, binding_titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
