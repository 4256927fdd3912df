/*
 * Holds typed references to the search screen's views: the input field and its buttons, the
 * history and tip lists, and a tab strip with a ViewPager2 for results. inflate builds the tree
 * from the layout resource and calls bind. bind finds the twelve required ids in a fixed order and
 * builds the binding only when every one is present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Instances come only from bind, since the constructor is private, and all fields are final, so
 * the references never change after binding.
 */
public final class ArmPadFragmentSearchLayoutBinding implements ViewBinding {
  /**
   * bind casts the tree root to ConstraintLayout, so the layout resource must use that class at
   * its root or binding fails with ClassCastException.
   */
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
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSearchTip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Stores the twelve views and the root found by bind; no checks are needed here because bind has
   * already rejected null lookups.
   */
  private ArmPadFragmentSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClean, @NonNull AppCompatImageView ivCleanHistory,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvHistory,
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
    this.rvHistory = rvHistory;
    this.rvSearchTip = rvSearchTip;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.vpFragment = vpFragment;
  }

  /**
   * The returned root contains every bound view, or is one of them, because findViewById also
   * matches the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the resource root are ignored and the view
   * stays detached.
   */
  @NonNull
  public static ArmPadFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only so it can build layout parameters for it. The actual attach
   * is the addView call below, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ArmPadFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_pad_fragment_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source. For a duplicated id, the first view found depth first is
   * bound, and a view of a different class than declared throws ClassCastException on assignment.
   */
  @NonNull
  public static ArmPadFragmentSearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // After a failed check, id still holds the value set in that step, which is what the error
      // message later resolves.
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

      // Reached only when all twelve lookups succeeded. The ConstraintLayout cast runs last, so a
      // missing view is reported before a wrong root class.
      return new ArmPadFragmentSearchLayoutBinding((ConstraintLayout) rootView, etSearch, ivBack,
          ivClean, ivCleanHistory, llHistory, llResult, llTitle, rvHistory, rvSearchTip, tabLayout,
          tvSearch, vpFragment);
    }
    // If, say, both tv_search and vp_fragment are absent, the tv_search check breaks first, and
    // only its resource name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
