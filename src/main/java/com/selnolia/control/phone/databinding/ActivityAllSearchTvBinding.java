/*
 * Gives typed access to the views of the activity_all_search_tv layout through final fields.
 * Either inflate overload builds the view tree and passes its root to bind, and bind can also be
 * called on a root that already exists. bind looks up nine child views in a fixed order and stops
 * at the first one that is absent, reporting it by resource name. It builds the holder only when
 * all nine are found, and it casts the root to ConstraintLayout.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.SearchLayout;

public final class ActivityAllSearchTvBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final CenterHorizontalRecyclerView tabRecycler;

  /**
   * Only bind calls this, and only after every view has been found, so none of the public fields
   * is null.
   */
  private ActivityAllSearchTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteHistory, @NonNull FrameLayout fLayout,
      @NonNull RecyclerView historyList, @NonNull RecyclerView platformList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchHistoryLayout,
      @NonNull SearchLayout searchLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull CenterHorizontalRecyclerView tabRecycler) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
    this.fLayout = fLayout;
    this.historyList = historyList;
    this.platformList = platformList;
    this.progressBar = progressBar;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.tabRecycler = tabRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and parent, when given, only lends layout params. Attaching is done by addView
    // afterwards, so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_all_search_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSearchTvBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each id is assigned before its lookup. findViewById searches rootView and its descendants
      // and yields null when none has the id.
      id = R.id.deleteHistory;
      ImageView deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.platformList;
      RecyclerView platformList = rootView.findViewById(id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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
      CenterHorizontalRecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAllSearchTvBinding((ConstraintLayout) rootView, deleteHistory, fLayout,
          historyList, platformList, progressBar, searchHistoryLayout, searchLayout,
          searchResultLayout, tabRecycler);
    }
    // Reached only through a break. For example, if historyList is absent, deleteHistory and
    // fLayout were already found and id still equals R.id.historyList. getResourceName then gives
    // a package:type/entry name ending in id/historyList, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
