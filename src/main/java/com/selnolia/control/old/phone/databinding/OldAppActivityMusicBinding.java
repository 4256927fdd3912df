/*
 * Wraps the inflated music-screen layout so callers reach its eleven child views through typed
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and passes
 * the root to bind, which looks up each child by id, stops at the first one not found and throws
 * with that id's resource name. Otherwise bind builds the instance through the private
 * constructor, the only place the final fields are set, so an instance always holds every view.
 */
package com.selnolia.control.old.phone.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.old.phone.R;

public final class OldAppActivityMusicBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, and getRoot returns it with
   * the narrower type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final View dividing;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ViewPager musicPager;

  @NonNull
  public final XTabLayout musicTab;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final FrameLayout sublistLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final ImageView viewMode;

  /**
   * Private so that bind is the only way in. Several parameters share a type, so an argument moved
   * out of place in bind's call still compiles but ties a view to the wrong field.
   */
  private OldAppActivityMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout detailsLayout, @NonNull View dividing, @NonNull ImageView filter,
      @NonNull ViewPager musicPager, @NonNull XTabLayout musicTab, @NonNull ImageView sort,
      @NonNull FrameLayout sublistLayout, @NonNull ImageView titleBack,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout titleSearch,
      @NonNull ImageView viewMode) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.dividing = dividing;
    this.filter = filter;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.sort = sort;
    this.sublistLayout = sublistLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleSearch = titleSearch;
    this.viewMode = viewMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so the parent only supplies layout params.
    // Attaching is done by hand below, so attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.old_app_activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppActivityMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, if only filter is absent, id holds R.id.filter when the break fires and the
    // message ends with its name in package:id/filter form.
    missingId: {
      id = R.id.details_layout;
      FrameLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.dividing;
      View dividing = rootView.findViewById(id);
      if (dividing == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.music_pager;
      ViewPager musicPager = rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.music_tab;
      XTabLayout musicTab = rootView.findViewById(id);
      if (musicTab == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sublist_layout;
      FrameLayout sublistLayout = rootView.findViewById(id);
      if (sublistLayout == null) {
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

      // This cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new OldAppActivityMusicBinding((RelativeLayout) rootView, detailsLayout, dividing,
          filter, musicPager, musicTab, sort, sublistLayout, titleBack, titleLayout, titleSearch,
          viewMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
