/*
 * Binds the views of the es_activity_online_search layout, whose top view is a LinearLayout, into
 * typed final fields. The inflate overloads build that layout and pass it to bind. bind looks up
 * twelve children by id in field order and either returns a binding with all of them set or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.SearchLayout;

public final class EsActivityOnlineSearchBinding implements ViewBinding {
  /**
   * Unlike the root binding, rootView here is the private top view itself, which getRoot returns,
   * and there is no separate root_view lookup.
   */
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
  public final ProgressBar pbLoad;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final CenterHorizontalRecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  private EsActivityOnlineSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull FrameLayout fLayout,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView historyRecycler,
      @NonNull ImageView ivDelete, @NonNull LinearLayout noData, @NonNull ProgressBar pbLoad,
      @NonNull Button refresh, @NonNull SearchLayout searchLayout,
      @NonNull CenterHorizontalRecyclerView tabRecycler, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.fLayout = fLayout;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.ivDelete = ivDelete;
    this.noData = noData;
    this.pbLoad = pbLoad;
    this.refresh = refresh;
    this.searchLayout = searchLayout;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. parent is passed to inflate only for
   * LayoutParams, and the view is added afterwards.
   */
  @NonNull
  public static EsActivityOnlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    // A break from any check skips the return, so the code after this block runs only when a view
    // is missing.
    missingId: {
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

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // findViewById is generic here, so a view with this id that is not a SearchLayout fails with
      // ClassCastException at the assignment rather than returning null; the same holds for
      // tabRecycler.
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      CenterHorizontalRecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, so a missing id is reported
      // before a wrong top-view type.
      return new EsActivityOnlineSearchBinding((LinearLayout) rootView, error, errorIcon, fLayout,
          historyLayout, historyRecycler, ivDelete, noData, pbLoad, refresh, searchLayout,
          tabRecycler, tipLayout);
    }
    // The message carries the resource name rather than the integer, so a missing tip_layout is
    // reported by a name ending in id/tip_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
