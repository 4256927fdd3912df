/*
 * Inflates a layout resource and holds typed references to seven of its views plus its FrameLayout
 * root. Both inflate overloads end in bind, which finds every view by ID before the private
 * constructor runs, so each instance has all references set and none changes later. getRoot gives
 * the host the root to display, while the public fields spare callers further lookups.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNeteaseCloudBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root to FrameLayout, so a layout
   * with another root class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TabLayout topMenuTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentNeteaseCloudBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView logoIcon, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout titleLayout,
      @NonNull TabLayout topMenuTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.logoIcon = logoIcon;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.titleLayout = titleLayout;
    this.topMenuTabs = topMenuTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeteaseCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no parent LayoutParams; callers needing them
    // pass a parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeteaseCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while a non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_netease_cloud, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeteaseCloudBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The resource entry is title_layout, so a missing view is reported under that name, just as
      // view_pager is for viewPager.
      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topMenuTabs;
      TabLayout topMenuTabs = rootView.findViewById(id);
      if (topMenuTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNeteaseCloudBinding((FrameLayout) rootView, back, logoIcon, progressBar,
          searchLayout, titleLayout, topMenuTabs, viewPager);
    }
    // id still holds the ID that failed; getResourceName renders it as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
