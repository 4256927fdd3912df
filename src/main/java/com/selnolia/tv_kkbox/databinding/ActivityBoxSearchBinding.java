/*
 * Gives typed access to the eight required views of activity_box_search_tv: container layouts, a
 * delete icon, a history RecyclerView, a SearchLayout, a tab RecyclerView and a tip area. inflate
 * builds the tree and passes its root to bind. bind looks each ID up in order and throws a
 * NullPointerException naming the first one not found. A successful pass hands all views and the
 * RelativeLayout root to the private constructor.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;
import com.selnolia.view.SearchLayout;

/**
 * Typed handles to the views of activity_box_search_tv. They are built only by bind, so every field
 * is non-null.
 */
public final class ActivityBoxSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout here, so a layout that declares content_layout as another container type fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivDelete;

  /**
   * recyclerHistory and tabRecycler are two distinct RecyclerViews, told apart only by their IDs
   * recycler_history and tab_recycler.
   */
  @NonNull
  public final RecyclerView recyclerHistory;

  /**
   * Typed as SearchLayout from com.selnolia.view. bind casts the search_layout view to that class,
   * so the layout must declare it or a subclass there.
   */
  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  private ActivityBoxSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout fLayout,
      @NonNull LinearLayout historyLayout, @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerHistory, @NonNull SearchLayout searchLayout,
      @NonNull RecyclerView tabRecycler, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fLayout = fLayout;
    this.historyLayout = historyLayout;
    this.ivDelete = ivDelete;
    this.recyclerHistory = recyclerHistory;
    this.searchLayout = searchLayout;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; when attachToParent is true the root is added with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ActivityBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_search_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so these views may sit at any depth. The first absent
   * ID, checked from content_layout to tip_layout, is the one reported.
   */
  @NonNull
  public static ActivityBoxSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = (SearchLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = (RecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast requires a
      // RelativeLayout at the top of the layout.
      return new ActivityBoxSearchBinding((RelativeLayout) rootView, contentLayout, fLayout,
          historyLayout, ivDelete, recyclerHistory, searchLayout, tabRecycler, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
