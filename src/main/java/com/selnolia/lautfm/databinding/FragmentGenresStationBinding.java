/*
 * Wraps the views of the fragment_genres_station layout so callers get typed references instead of
 * repeated lookups. Instances come only from bind, called either directly on an existing view tree
 * or through inflate, which first builds the tree from that layout. bind checks ten descendant
 * views in a fixed order and builds the object only when every one is found, so no public field of
 * a returned object is null. Otherwise it throws, naming the first missing id.
 */
package com.selnolia.lautfm.databinding;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.lautfm.R;

public final class FragmentGenresStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and every argument has already passed a null check there.
   */
  private FragmentGenresStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView retry,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.swipeRefresh = swipeRefresh;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, cast to RelativeLayout; no copy or new lookup is
    // made.
    return rootView;
  }

  @NonNull
  public static FragmentGenresStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenresStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes can become matching LayoutParams, but always
    // with false, so attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_genres_station, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as its last child
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenresStationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentGenresStationBinding((RelativeLayout) rootView, noDataIcon, noDataLayout,
          noDataTitle, progressBar, recyclerView, retry, swipeRefresh, titleBack, titleLayout,
          tvTitle);
    }
    // id still holds the last id tried, which is the missing one; for example, if retry is absent
    // the resource name ends in id/retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
