/*
 * Wraps the main radio screen layout: a FrameLayout root and eleven child views it looks up, among
 * them a tab bar, a ViewPager2, title bar buttons and an inner fragment container. bind looks each
 * child up in a fixed order and stops at the first one missing, reporting its resource name in a
 * NullPointerException; otherwise every field is non-null. The root itself doubles as
 * contentPodcast, so that field and getRoot return the same view.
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

public final class ActivityLautFmMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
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

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final ImageView viewMode;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind and the inflate methods that call it.
   */
  private ActivityLautFmMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentPodcast, @NonNull FrameLayout fragmentContainerInner,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout musicControlTagLayout,
      @NonNull LinearLayout podcastMainContent, @NonNull ImageView sort,
      @NonNull TabLayout tabLayout, @NonNull ImageView titleBack, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleSearch, @NonNull ImageView viewMode,
      @NonNull ViewPager2 viewPager) {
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
  public static ActivityLautFmMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLautFmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply, then added by hand;
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_laut_fm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLautFmMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout rootView_ = (FrameLayout) rootView;
      // Each step sets id before its lookup so the error path can name the view that failed; if
      // logoIcon is absent, id holds R.id.logoIcon when the break lands.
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
      // ViewPager2 and TabLayout are looked up by id like the platform widgets, and a view of
      // another type under the id would fail the implicit cast.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView_ fills the contentPodcast slot, and no lookup is made for it.
      return new ActivityLautFmMainBinding((FrameLayout) rootView, rootView_,
          fragmentContainerInner, logoIcon, musicControlTagLayout, podcastMainContent, sort,
          tabLayout, titleBack, titleLayout, titleSearch, viewMode, viewPager);
    }
    // Reached only by a break, with id still set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
