/*
 * Binds the activity_jriver_home layout to twelve typed fields. bind finds each view by ID under a
 * root and builds the instance only when all twelve exist. Otherwise it throws a
 * NullPointerException naming the first missing ID. The inflate overloads create the layout first
 * and then call bind.
 */
package com.selnolia.jriver.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.jriver.R;

public final class ActivityJriverHomeBinding implements ViewBinding {
  /**
   * bind casts the layout's root to RelativeLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: only bind constructs instances, after each view has been found.
   */
  private ActivityJriverHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivRefresh, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout playLayout, @NonNull LinearLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tipLayout,
      @NonNull LinearLayout titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJriverHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJriverHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by the addView below. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_jriver_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJriverHomeBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup returned null, which the error message
    // reports.
    int id;
    // Each lookup breaks out of this labeled block on null, so reaching the return below means
    // every view was found.
    missingId: {
      id = R.id.home_layout;
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // titleLayout is a LinearLayout in this layout; a view with this ID of another class throws
      // ClassCastException at the assignment.
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; views of the same type could be
      // swapped without a compile error.
      return new ActivityJriverHomeBinding((RelativeLayout) rootView, homeLayout, ivAdd, ivBack,
          ivLogo, ivRefresh, pbLoad, playLayout, searchLayout, tabLayout, tipLayout, titleLayout,
          viewPager);
    }
    // Converts the ID into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
