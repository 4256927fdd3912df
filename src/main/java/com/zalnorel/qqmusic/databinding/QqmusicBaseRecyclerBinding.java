/*
 * Wraps one layout whose root is a RelativeLayout and exposes its SmartRefreshLayout,
 * RecyclerView, ProgressBar, LinearLayout, ImageView and TextView as final fields. The inflate
 * methods inflate the layout and then call bind. bind finds each ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing. Unlike some bindings, none of its
 * public fields refers to the root, so the root is reachable only through getRoot.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表视图绑定
 */
public final class QqmusicBaseRecyclerBinding implements ViewBinding {
  /**
   * The root cast to RelativeLayout; getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout from the smartrefresh library; bind's cast requires that class or a
   * subclass at refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private QqmusicBaseRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivEmpty, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.pbLoad = pbLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static QqmusicBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_base_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all six IDs. A view of the wrong class under
   * an ID throws ClassCastException, and a missing ID makes the lookup return null, which leads to
   * the throw below.
   */
  @NonNull
  public static QqmusicBaseRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the error names the lookup that failed; with several
      // views absent, only the first in this order, empty_layout, is reported.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only when no lookup returned null; the root cast here fails if the view is not a
      // RelativeLayout.
      return new QqmusicBaseRecyclerBinding((RelativeLayout) rootView, emptyLayout, ivEmpty,
          pbLoad, recyclerView, refreshLayout, tvEmpty);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
