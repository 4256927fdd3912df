/*
 * Binds the podcast main screen layout: a tab bar, a ViewPager2, title bar controls, a music
 * control area and an inner fragment container. The two inflate methods build the layout and pass
 * its root to bind, which collects eleven child views by id. The root itself serves as both
 * rootView and contentPodcast. A missing view ends binding with an exception that names the first
 * one absent.
 */
package com.selnolia.podcastui.databinding;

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
import com.selnolia.podcastui.R;

public final class ActivityPodcastMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final FrameLayout contentPodcast;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final LinearLayout podcastMainContent;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  /**
   * In this layout it is a LinearLayout, while both details bindings expose a field of the same
   * name as a RelativeLayout.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final ImageView viewMode;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and it passes the root twice, once as rootView and once as
   * contentPodcast.
   */
  private ActivityPodcastMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentPodcast, @NonNull FrameLayout fragmentContainerInner,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout musicControlTagLayout,
      @NonNull LinearLayout podcastMainContent, @NonNull ImageView sort,
      @NonNull TabLayout tabLayout, @NonNull ImageView titleBack,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout titleSearch,
      @NonNull ImageView viewMode, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentPodcast = contentPodcast;
    this.fragmentContainerInner = fragmentContainerInner;
    this.logoIcon = logoIcon;
    this.musicControlTagLayout = musicControlTagLayout;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done below by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_podcast_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception after the block reports the id that failed.
    int id;
    missingId: {
      // Taken from the root directly, so it can never be the missing view; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout contentPodcast = (FrameLayout) rootView;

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

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.podcast_main_content;
      LinearLayout podcastMainContent = rootView.findViewById(id);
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
      LinearLayout titleLayout = rootView.findViewById(id);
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

      // Reached only when all eleven lookups found a view.
      return new ActivityPodcastMainBinding((FrameLayout) rootView, contentPodcast,
          fragmentContainerInner, logoIcon, musicControlTagLayout, podcastMainContent, sort,
          tabLayout, titleBack, titleLayout, titleSearch, viewMode, viewPager);
    }
    // A missing tabLayout, for example, leaves id at R.id.tabLayout, so the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
