/*
 * Holds typed references to the views of the fragment_laut_home layout, whose root is a
 * RelativeLayout. inflate builds that layout and passes it to bind, which checks ten descendants
 * by id and builds the object only when every one is found. The first absent id is thrown as a
 * NullPointerException carrying its resource name. contentPodcast is not looked up: it is the root
 * view itself, so it and getRoot() refer to the same object.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.lautfm.R;

public final class FragmentLautHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it from a cast of the root, not from a findViewById call.
   */
  @NonNull
  public final RelativeLayout contentPodcast;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout podcastMainContent;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final ImageView viewMode;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private FragmentLautHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPodcast, @NonNull FrameLayout fragmentContainerInner,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout podcastMainContent,
      @NonNull ImageView sort, @NonNull TabLayout tabLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout titleSearch,
      @NonNull ImageView viewMode, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentPodcast = contentPodcast;
    this.fragmentContainerInner = fragmentContainerInner;
    this.logoIcon = logoIcon;
    this.podcastMainContent = podcastMainContent;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleSearch = titleSearch;
    this.viewMode = viewMode;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, the same reference as contentPodcast.
    return rootView;
  }

  @NonNull
  public static FragmentLautHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLautHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is attached below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_laut_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLautHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any lookup runs.
      RelativeLayout contentPodcast = (RelativeLayout) rootView;

      // Ids mix underscore and camel-case names; each field takes the camel-case form of its id,
      // as fragment_container_inner becomes fragmentContainerInner.
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.podcast_main_content;
      RelativeLayout podcastMainContent = rootView.findViewById(id);
      if (podcastMainContent == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_search;
      LinearLayout titleSearch = rootView.findViewById(id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.view_mode;
      ImageView viewMode = rootView.findViewById(id);
      if (viewMode == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already stored as contentPodcast.
      return new FragmentLautHomeBinding((RelativeLayout) rootView, contentPodcast,
          fragmentContainerInner, logoIcon, podcastMainContent, sort, tabLayout, titleBack,
          titleLayout, titleSearch, viewMode, viewPager);
    }
    // id holds the first failed lookup; for example, with view_mode missing the message names
    // id/view_mode, even if viewPager is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
