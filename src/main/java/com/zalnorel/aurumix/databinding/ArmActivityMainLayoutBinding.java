/*
 * Builds a typed holder for the main screen's views: an image view, a search row, a tab title row,
 * a play area, a tab strip and a view pager. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by id and fails on the first one it cannot
 * find. An instance can only come from bind, so every public field it exposes is non-null and
 * fixed for its lifetime.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.aurumix.R;
import com.google.android.material.tabs.TabLayout;

public final class ArmActivityMainLayoutBinding implements ViewBinding {
  /**
   * Private and read only through getRoot. It holds the exact view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayoutCompat llTabTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpFragment;

  private ArmActivityMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llSearch,
      @NonNull LinearLayoutCompat llTabTitle, @NonNull RelativeLayout playLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.llTabTitle = llTabTitle;
    this.playLayout = playLayout;
    this.tabLayout = tabLayout;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent's type, and leaves attaching to the explicit addView below. Calling with
    // attachToParent true and a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.arm_activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Each lookup first
    // stores its id in id, so the error names the first missing view in this check order.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab_title;
      LinearLayoutCompat llTabTitle = rootView.findViewById(id);
      if (llTabTitle == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ArmActivityMainLayoutBinding((ConstraintLayout) rootView, ivBack, llSearch,
          llTabTitle, playLayout, tabLayout, vpFragment);
    }
    // getResourceName gives the id in package:id/entry form. For example, a layout without iv_back
    // reports its entry name iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
