/*
 * Inflates the search-screen layout and exposes its root plus thirteen child views, found by ID,
 * as final fields, so callers reach them without repeated lookups. Control runs from inflate,
 * which builds the view tree and optionally adds it to a parent, into bind, which looks up each
 * required child and hands them all to the private constructor. bind checks the views in a fixed
 * order and throws on the first one absent, so a binding object exists only when every field is
 * non-null. The root must be a RelativeLayout, and it is stored both as rootView and as rLayout.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

/**
 * ViewBinding-based inflater/binder that maintains View Binding semantics on
 * the inflated layout.
 */
public final class ActivityPrestoSearchBinding implements ViewBinding {
  /**
   * Holds the inflated root. bind passes this same object as rLayout too, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by ID. bind casts the root itself into this field, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPrestoSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout fLayout, @NonNull LinearLayout historyLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivDelete,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerHistory, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView tabRecycler, @NonNull TextView tvHistory,
      @NonNull TextView tvNoContent, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fLayout = fLayout;
    this.historyLayout = historyLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.recyclerHistory = recyclerHistory;
    this.searchLayout = searchLayout;
    this.tabRecycler = tabRecycler;
    this.tvHistory = tvHistory;
    this.tvNoContent = tvNoContent;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityPrestoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrestoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. The parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_presto_search, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so a break leaves id holding the missing view's ID
   * for the code after the labeled block. Views are checked in this order, so only the first
   * missing one is reported. For example, if iv_clear and tv_search are both absent, the message
   * names iv_clear.
   */
  @NonNull
  public static ActivityPrestoSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as rLayout, so no lookup or break happens here. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, before any later ID is
      // checked.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = (RecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = (TextView) rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityPrestoSearchBinding((RelativeLayout) rootView, etSearch, fLayout,
          historyLayout, ivBack, ivClear, ivDelete, progressBar, rLayout, recyclerHistory,
          searchLayout, tabRecycler, tvHistory, tvNoContent, tvSearch);
    }
    // Turns the numeric ID left by the break into its resource name, so the exception names the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
