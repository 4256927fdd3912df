/*
 * Holds typed references to the views of the calmradio_activity_home layout that
 * CalmRadioHomeActivity drives. inflate creates the layout detached, can add it to a parent, and
 * hands it to bind. bind fetches all eleven required children by id, and the first one it cannot
 * find raises NullPointerException with that id's resource name. The activity toggles tipLayout,
 * ivRefresh, topMenuTabs, viewPager and searchLayout between the logged-in and not-logged-in
 * states.
 */
package com.selnolia.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.calmradio.R;

public final class CalmradioActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Shown only in the not-logged-in state; clicking it repeats the login request.
   */
  @NonNull
  public final ImageView ivRefresh;

  /**
   * Visible while the home activity waits for the login reply.
   */
  @NonNull
  public final ProgressBar pbLoad;

  /**
   * The home activity passes this view to AnimatorUtil.setupSharedElementTransition.
   */
  @NonNull
  public final RelativeLayout playback;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Filled by setupWithViewPager from viewPager once login succeeds.
   */
  @NonNull
  public final TabLayout topMenuTabs;

  @NonNull
  public final ViewPager viewPager;

  private CalmradioActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeLayout, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRefresh, @NonNull ProgressBar pbLoad, @NonNull RelativeLayout playback,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout tipLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TabLayout topMenuTabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.pbLoad = pbLoad;
    this.playback = playback;
    this.searchLayout = searchLayout;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.topMenuTabs = topMenuTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; if attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.calmradio_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a lookup returns null and the block is left, id
    // names that missing view.
    missingId: {
      id = R.id.home_layout;
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.playback;
      RelativeLayout playback = rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, and must match the name used in the
      // layout file.
      id = R.id.topMenuTabs;
      TabLayout topMenuTabs = rootView.findViewById(id);
      if (topMenuTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's top
      // element is another type.
      return new CalmradioActivityHomeBinding((RelativeLayout) rootView, homeLayout, ivBack, ivLogo,
          ivRefresh, pbLoad, playback, searchLayout, tipLayout, titleLayout, topMenuTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
