/*
 * Holds typed references to the views of the activity_hot_mix_search layout. These are a history
 * container with a delete icon and its own RecyclerView, a progress bar, a
 * CenterVerticalRecyclerView for results, a SearchLayout and a tip container. inflate inflates
 * without attaching, adds the root to the parent itself when asked, and then calls bind. bind
 * looks up the children in field order and throws NullPointerException naming the first missing
 * id. The root layout is taken from the root view itself rather than looked up.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.SearchLayout;

public final class ActivityHotMixSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final CenterVerticalRecyclerView recyclerView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout tipLayout;

  private ActivityHotMixSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout historyLayout, @NonNull ImageView ivDelete,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView recyclerHistory,
      @NonNull CenterVerticalRecyclerView recyclerView, @NonNull RelativeLayout rootLayout,
      @NonNull SearchLayout searchLayout, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.ivDelete = ivDelete;
    this.pbLoad = pbLoad;
    this.recyclerHistory = recyclerHistory;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotMixSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMixSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_mix_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotMixSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id set to the view that was not found.
    missingId: {
      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The implicit cast on assignment means a plain RecyclerView under this id throws
      // ClassCastException rather than binding.
      CenterVerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast from the root rather than searched, so it has no missing check; a non-RelativeLayout
      // root throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.search_layout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      return new ActivityHotMixSearchBinding((RelativeLayout) rootView, historyLayout, ivDelete,
          pbLoad, recyclerHistory, recyclerView, rootLayout, searchLayout, tipLayout);
    }
    // The failing id is turned into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
