/*
 * Wraps the activity_search_content_tv layout, whose root is a LinearLayout, exposing twelve
 * required child views as final fields. inflate produces the tree and hands it to bind, adding it
 * to a parent first if asked. bind resolves each id in a fixed sequence and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id. No
 * state changes after construction.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

/**
 * A view binding object of a layout.
 */
public final class ActivitySearchContentTvBinding implements ViewBinding {
  /**
   * LinearLayout here, unlike the other roots in this package, so bind casts the root to
   * LinearLayout and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final Button refresh;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TvRecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * Only bind calls this, once every view has passed its null check, so no field can be null.
   */
  private ActivitySearchContentTvBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RecyclerView historyList, @NonNull ImageView ivDelete,
      @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull LinearLayout searchHistoryLayout, @NonNull SearchLayout searchLayout,
      @NonNull LinearLayout searchResultLayout, @NonNull TvRecyclerView tabRecycler,
      @NonNull LinearLayout tipLayout, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.historyList = historyList;
    this.ivDelete = ivDelete;
    this.noData = noData;
    this.refresh = refresh;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root as LinearLayout, saving callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent to derive layout params from; the caller attaches
   * getRoot later.
   */
  @NonNull
  public static ActivitySearchContentTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the parent, so the returned View is the inflated root
    // that bind expects to search.
    View root = inflater.inflate(R.layout.activity_search_content_tv, parent, false);
    // A true flag needs a real parent; with parent null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContentTvBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the failure path knows which view was absent.
    int id;
    // Leaving this labeled block by break is the sole route to the throw; success returns from
    // inside.
    missingId: {
      // Checking starts with error and stops at the first null: a tree lacking only tip_layout
      // passes ten lookups and fails on the eleventh.
      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      TvRecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // This id is camel case (viewPager), unlike snake-case ids such as tab_recycler, and must
      // match the layout exactly.
      id = R.id.viewPager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only when every child was found.
      return new ActivitySearchContentTvBinding((LinearLayout) rootView, error, errorIcon,
          historyList, ivDelete, noData, refresh, searchHistoryLayout, searchLayout,
          searchResultLayout, tabRecycler, tipLayout, viewPager);
    }
    // The int id is turned back into its package:id/entry name so the exception text identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
