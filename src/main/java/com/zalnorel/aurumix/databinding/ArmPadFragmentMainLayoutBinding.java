/*
 * Binds the root ConstraintLayout of arm_pad_fragment_main_layout to typed references for its back
 * icon, search row, tab title row, TabLayout and ViewPager2. Either inflate overload builds the
 * tree without attaching it during inflation and passes the root to bind. bind checks the five ids
 * in order and throws naming the first one absent, so no field of a returned binding is null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.aurumix.R;
import com.google.android.material.tabs.TabLayout;

public final class ArmPadFragmentMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A platform LinearLayout here, while llTabTitle is a LinearLayoutCompat; each cast in bind must
   * match the type declared for that id in the layout.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayoutCompat llTabTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpFragment;

  private ArmPadFragmentMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llSearch,
      @NonNull LinearLayoutCompat llTabTitle, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.llTabTitle = llTabTitle;
    this.tabLayout = tabLayout;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmPadFragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.arm_pad_fragment_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentMainLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // For example, if ll_search is absent, id holds R.id.ll_search at the break, and ll_tab_title,
    // tabLayout and vp_fragment are never searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab_title;
      LinearLayoutCompat llTabTitle = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTabTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = (ViewPager2) rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // The root is cast only after the five children were found, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new ArmPadFragmentMainLayoutBinding((ConstraintLayout) rootView, ivBack, llSearch,
          llTabTitle, tabLayout, vpFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
