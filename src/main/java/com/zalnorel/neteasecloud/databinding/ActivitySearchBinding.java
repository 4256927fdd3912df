/*
 * Looks up the views of the search screen layout once and holds them in final fields, so callers
 * reach each view by name instead of searching by id. inflate creates the layout and hands its
 * root to bind, bind finds each required view and builds the binding, and getRoot returns the top
 * LinearLayout for use as the screen content. A missing view stops bind with a
 * NullPointerException that names the absent id.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.view.WyyRecyclerview;
import com.selnolia.view.SearchLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout suggestLayout;

  @NonNull
  public final WyyRecyclerview suggestWordList;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull FrameLayout fLayout,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView historyRecycler,
      @NonNull ImageView ivDelete, @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull SearchLayout searchLayout, @NonNull LinearLayout suggestLayout,
      @NonNull WyyRecyclerview suggestWordList, @NonNull RecyclerView tabRecycler,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.fLayout = fLayout;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.ivDelete = ivDelete;
    this.noData = noData;
    this.refresh = refresh;
    this.searchLayout = searchLayout;
    this.suggestLayout = suggestLayout;
    this.suggestWordList = suggestWordList;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach false lets the root get layout params suited
    // to that parent; it is added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a break leaves this block, id still holds
    // the first view not found; if both refresh and tab_recycler are missing, refresh is reported
    // because it is checked first.
    missingId: {
      id = R.id.error;
      // findViewById searches the whole tree under rootView; a view with this id but of another
      // class fails the assignment with ClassCastException instead of reaching the null check.
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = rootView.findViewById(id);
      if (historyRecycler == null) {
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

      id = R.id.search_layout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.suggestLayout;
      LinearLayout suggestLayout = rootView.findViewById(id);
      if (suggestLayout == null) {
        break missingId;
      }

      id = R.id.suggestWordList;
      WyyRecyclerview suggestWordList = rootView.findViewById(id);
      if (suggestWordList == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; the views are passed in the
      // constructor's parameter order.
      return new ActivitySearchBinding((LinearLayout) rootView, error, errorIcon, fLayout,
          historyLayout, historyRecycler, ivDelete, noData, refresh, searchLayout, suggestLayout,
          suggestWordList, tabRecycler, tipLayout);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
