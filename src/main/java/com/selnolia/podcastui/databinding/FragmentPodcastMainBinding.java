/*
 * Holds the views of the fragment_podcast_main layout in typed fields. The root is a
 * RelativeLayout, and its children include a TabLayout, a ViewPager2 and a FrameLayout container.
 * inflate creates the tree, and bind resolves nine children by ID, throwing with the resource name
 * of the first one missing. contentPodcast is not looked up, because it is the root itself, so
 * contentPodcast and getRoot refer to the same view.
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

public final class FragmentPodcastMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPodcast;

  @NonNull
  public final FrameLayout fragmentContainerInner;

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
   * rootView and contentPodcast receive the same object from bind.
   */
  private FragmentPodcastMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPodcast, @NonNull FrameLayout fragmentContainerInner,
      @NonNull RelativeLayout podcastMainContent, @NonNull ImageView sort,
      @NonNull TabLayout tabLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout titleSearch,
      @NonNull ImageView viewMode, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentPodcast = contentPodcast;
    this.fragmentContainerInner = fragmentContainerInner;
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
    // Returns the RelativeLayout type, so callers can use it without casting from View.
    return rootView;
  }

  @NonNull
  public static FragmentPodcastMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflation. This way the returned view is the layout root, not
    // the parent, and the manual addView below decides attachment.
    View root = inflater.inflate(R.layout.fragment_podcast_main, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first. Breaking out of this block therefore lets the code
    // after it report exactly which view was absent.
    missingId: {
      // The root cast comes before any lookup, so a non-RelativeLayout root fails with
      // ClassCastException first. id has not been set here, which is allowed because no break can
      // occur until the first lookup sets it.
      RelativeLayout contentPodcast = (RelativeLayout) rootView;

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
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
      // The generic lookup casts to TabLayout. A view with this ID of another type throws
      // ClassCastException instead of taking the break.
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
      // The same applies to ViewPager2: a wrong view type is not reported as a missing ID.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentPodcastMainBinding((RelativeLayout) rootView, contentPodcast,
          fragmentContainerInner, podcastMainContent, sort, tabLayout, titleBack, titleLayout,
          titleSearch, viewMode, viewPager);
    }
    // The exception names the view by its full resource name, taken from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
