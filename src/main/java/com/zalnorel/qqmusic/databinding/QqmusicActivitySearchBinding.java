/*
 * Maps one layout resource onto final fields for its views, among them an EditText, three
 * RecyclerViews, a material TabLayout and a ViewPager2. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves each required ID in turn and constructs the binding only
 * when none is missing. Otherwise it throws a NullPointerException that names the first absent ID.
 * The root RelativeLayout is reachable both through getRoot and through the rLayout field.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.qqmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 搜索视图绑定
 */
public final class QqmusicActivitySearchBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; it is the same object held in rLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Filled from the root itself rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RecyclerView recyclerSuggest;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * The material components TabLayout; a view of another class at tab_layout makes bind's cast
   * fail.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSearch;

  /**
   * The androidx ViewPager2, which does not extend the older ViewPager, so a view of the older
   * class at view_pager fails the cast in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after confirming that every argument was found; the body stores the
   * references unchanged.
   */
  private QqmusicActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText etSearch,
      @NonNull RelativeLayout helpLayout, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout hotLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerHot,
      @NonNull RecyclerView recyclerSuggest, @NonNull LinearLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvHistory, @NonNull TextView tvHot,
      @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.helpLayout = helpLayout;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.rLayout = rLayout;
    this.recyclerHistory = recyclerHistory;
    this.recyclerHot = recyclerHot;
    this.recyclerSuggest = recyclerSuggest;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Returns the top of the inflated hierarchy, which contains all the other fields' views.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static QqmusicActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
    // layout's own top view; if parent were attached through the inflater, the call would return
    // parent instead.
    View root = inflater.inflate(R.layout.qqmusic_activity_search, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout that contains every listed ID; a wrong view class at any ID
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static QqmusicActivitySearchBinding bind(@NonNull View rootView) {
    // Kept outside the block so the ID of the failed lookup survives the break and can be named in
    // the error.
    int id;
    // A null lookup jumps past the constructor call to the throw below; the block's own end is a
    // return, so the throw runs only after a break.
    missingId: {
      // Checks run in this order, so with several IDs absent the error names the earliest one,
      // starting with content_layout.
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RelativeLayout helpLayout = (RelativeLayout) rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      LinearLayout hotLayout = (LinearLayout) rootView.findViewById(id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // Uses the root as rLayout without a lookup; id keeps the previous ID, and a root of another
      // class throws ClassCastException here.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = (RecyclerView) rootView.findViewById(id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.recycler_suggest;
      RecyclerView recyclerSuggest = (RecyclerView) rootView.findViewById(id);
      if (recyclerSuggest == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views.
      return new QqmusicActivitySearchBinding((RelativeLayout) rootView, contentLayout, etSearch,
          helpLayout, historyLayout, hotLayout, ivBack, ivClear, ivDelete, rLayout,
          recyclerHistory, recyclerHot, recyclerSuggest, searchLayout, tabLayout, tvHistory, tvHot,
          tvSearch, viewPager);
    }
    // Converts the failing numeric ID to its "package:type/name" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate methods either return a complete binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
