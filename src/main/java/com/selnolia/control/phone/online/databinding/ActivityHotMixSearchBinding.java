/*
 * Binds the views of R.layout.activity_hot_mix_search, among them an EditText, two RecyclerViews
 * and a SmartRefreshLayout. inflate builds the tree and passes the root to bind, which resolves
 * each view by id in a fixed order and passes them to the private constructor. An absent required
 * view makes bind throw with the resource name of the first missing id. play_layout and tv_history
 * are looked up without checks, so playLayout and tvHistory may be null. rootLayout is the root
 * view itself.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;

public final class ActivityHotMixSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * May be null: bind stores whatever the lookup returns, without a check.
   */
  @Nullable
  public final RelativeLayout playLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as plain View, so bind applies no cast and any view class with the title_layout id is
   * accepted; callers needing a specific type must cast it themselves.
   */
  @NonNull
  public final View titleLayout;

  /**
   * Optional like playLayout; null when tv_history is not in the inflated tree.
   */
  @Nullable
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSearch;

  private ActivityHotMixSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout historyLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull ProgressBar pbLoad,
      @Nullable RelativeLayout playLayout, @NonNull RecyclerView recyclerHistory,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull View titleLayout, @Nullable TextView tvHistory,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.historyLayout = historyLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.recyclerHistory = recyclerHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvHistory = tvHistory;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotMixSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMixSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_hot_mix_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotMixSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every required step writes id before its lookup and breaks on null, so after the block id
    // names the first missing required view.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
      if (historyLayout == null) {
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

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // Optional view, may be null.
      RelativeLayout playLayout = (RelativeLayout) rootView.findViewById(R.id.play_layout);

      // The optional play_layout lookup before this line leaves id at pb_load; this assignment
      // resets it before the next check, so an optional view is never reported as missing.
      id = R.id.recycler_history;
      RecyclerView recyclerHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as rootLayout, so it cannot be absent. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title_layout;
      // No cast here, so only the absence of the view can fail this step.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Optional view, may be null.
      TextView tvHistory = (TextView) rootView.findViewById(R.id.tv_history);

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Both optional views are passed on as found, null included; every other argument is
      // non-null at this point.
      return new ActivityHotMixSearchBinding((RelativeLayout) rootView, etSearch, historyLayout,
          ivBack, ivClear, ivDelete, pbLoad, playLayout, recyclerHistory, recyclerView,
          refreshLayout, rootLayout, titleLayout, tvHistory, tvSearch);
    }
    // Converts the failing numeric id to its full resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
