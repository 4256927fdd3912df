/*
 * Gives typed access to the views of one inflated layout: a RelativeLayout root, seventeen
 * children found by id, and the root again as the public rLayout field. inflate builds the tree
 * from the layout resource and passes it to bind. bind resolves each id in declaration order and
 * returns an instance only when all of them resolve. Otherwise it throws with the name of the
 * first missing id. Every reference is final.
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

public final class QqmusicPadFragmentSearchBinding implements ViewBinding {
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

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only after bind has confirmed every child. rootView and rLayout
   * get the same object.
   */
  private QqmusicPadFragmentSearchBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicPadFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater derive the root's layout
    // parameters; attachment follows by hand. A true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicPadFragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that failed. For
    // example, if iv_clear is missing, id is R.id.iv_clear when the block exits.
    int id;
    missingId: {
      // This is content_layout in lower case, a different id from content_Layout used elsewhere in
      // this package.
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RelativeLayout helpLayout = rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      LinearLayout hotLayout = rootView.findViewById(id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root itself fills rLayout, so no id is checked. The cast runs after the first eight
      // lookups succeed. A root that is not a RelativeLayout then throws ClassCastException here,
      // before recycler_history is tried.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      // All three RecyclerViews are required; the first one absent stops the search and becomes
      // the reported id.
      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = rootView.findViewById(id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.recycler_suggest;
      RecyclerView recyclerSuggest = rootView.findViewById(id);
      if (recyclerSuggest == null) {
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

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // This is the last required id; once it resolves, every field has a non-null view.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for rootView; this gives the same object as rLayout.
      return new QqmusicPadFragmentSearchBinding((RelativeLayout) rootView, contentLayout, etSearch,
          helpLayout, historyLayout, hotLayout, ivBack, ivClear, ivDelete, rLayout,
          recyclerHistory, recyclerHot, recyclerSuggest, searchLayout, tabLayout, tvHistory, tvHot,
          tvSearch, viewPager);
    }
    // Reached only by a break. getResourceName gives the full name of the id that failed, and the
    // result is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
