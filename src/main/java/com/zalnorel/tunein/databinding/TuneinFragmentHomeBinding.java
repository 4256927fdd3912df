/*
 * Keeps typed references to the views of the tunein_fragment_home layout. An instance comes either
 * from inflate, which builds the tree and passes it to bind, or from bind called on an existing
 * tree. bind checks the required IDs in field order, jumps out of its labeled block at the first
 * one missing and throws a NullPointerException naming it. playbackLayout is the single view
 * allowed to be absent, and it is then null.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.TuneinHomeTabLayout;

public final class TuneinFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView account;

  @NonNull
  public final FrameLayout accountLayout;

  /**
   * A Guideline is a View subclass, so it is found by ID like any other view even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline glTopBar;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Here the optional playback container is a FrameLayout, not a RelativeLayout as in the category
   * detail binding. A view with this ID in this layout must therefore be a FrameLayout.
   */
  @Nullable
  public final FrameLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Requires the app's TuneinHomeTabLayout class for the topMenuTabs view; a view of a different
   * type under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TuneinHomeTabLayout topMenuTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private TuneinFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView account, @NonNull FrameLayout accountLayout,
      @NonNull Guideline glTopBar, @NonNull ImageView homeLogo, @NonNull ImageButton ibBack,
      @NonNull ImageView logoIcon, @Nullable FrameLayout playbackLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchLayout,
      @NonNull TuneinHomeTabLayout topMenuTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.account = account;
    this.accountLayout = accountLayout;
    this.glTopBar = glTopBar;
    this.homeLogo = homeLogo;
    this.ibBack = ibBack;
    this.logoIcon = logoIcon;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.topMenuTabs = topMenuTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the root without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs.
    // Any requested attaching is done by the addView below.
    View root = inflater.inflate(R.layout.tunein_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinFragmentHomeBinding bind(@NonNull View rootView) {
    // Set just before each required lookup, so the error path reports the first missing ID. For
    // example, with both ib_back and view_pager missing, only ib_back is named.
    int id;
    missingId: {
      id = R.id.account;
      ImageFilterView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      FrameLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.gl_topBar;
      Guideline glTopBar = rootView.findViewById(id);
      if (glTopBar == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = rootView.findViewById(id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      // Looked up without setting id or testing for null, so its absence never triggers the
      // exception.
      FrameLayout playbackLayout = rootView.findViewById(R.id.playbackLayout);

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

      id = R.id.topMenuTabs;
      TuneinHomeTabLayout topMenuTabs = rootView.findViewById(id);
      if (topMenuTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView requires the root of the tree to be a ConstraintLayout.
      return new TuneinFragmentHomeBinding((ConstraintLayout) rootView, account, accountLayout,
          glTopBar, homeLogo, ibBack, logoIcon, playbackLayout, progressBar, searchLayout,
          topMenuTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
