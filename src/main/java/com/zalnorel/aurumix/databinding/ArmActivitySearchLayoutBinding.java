/*
 * Gives the search screen's code direct, typed references to thirteen views of its layout, each
 * found once instead of by repeated id searches. Both inflate methods create the layout and pass
 * its root to bind, and bind can also take a tree inflated elsewhere. bind finds every view by id
 * in a fixed order and only then calls the private constructor. A missing view, or a root that is
 * not a ConstraintLayout, makes bind throw, so any instance a caller holds has every field set.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.aurumix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private and all fields are final, so instances come only from bind and stay
 * tied to the one view tree they were built from.
 */
public final class ArmActivitySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatImageView ivCleanHistory;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSearchTip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager2 vpFragment;

  private ArmActivitySearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClean, @NonNull AppCompatImageView ivCleanHistory,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llResult, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout playLayout, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvSearchTip, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvSearch, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivCleanHistory = ivCleanHistory;
    this.llHistory = llHistory;
    this.llResult = llResult;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.rvHistory = rvHistory;
    this.rvSearchTip = rvSearchTip;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes meant for a container are not applied and the
   * view is not attached, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ArmActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be built for it, but attaching is always
    // declined here. With true, the inflater would return the parent, and bind would then cast and
    // hold the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.arm_activity_search_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's own top view, because after the lookups it is cast and kept as
   * the root; each lookup searches it and its descendants.
   */
  @NonNull
  public static ArmActivitySearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return and leaves id
    // set to the view that was not found, which the code after the block reports.
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      AppCompatImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_clean_history;
      AppCompatImageView ivCleanHistory = rootView.findViewById(id);
      if (ivCleanHistory == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_tip;
      RecyclerView rvSearchTip = rootView.findViewById(id);
      if (rvSearchTip == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. Each local's declared type also acts
      // as a check, since a view of another class under that id throws ClassCastException at its
      // assignment.
      return new ArmActivitySearchLayoutBinding((ConstraintLayout) rootView, etSearch, ivBack,
          ivClean, ivCleanHistory, llHistory, llResult, llTitle, playLayout, rvHistory,
          rvSearchTip, tabLayout, tvSearch, vpFragment);
    }
    // A missing search box is reported with a name ending in :id/et_search rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
