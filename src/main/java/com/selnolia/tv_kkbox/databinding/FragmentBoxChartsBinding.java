/*
 * Binds the charts fragment layout, whose RelativeLayout root holds a SmartRefreshLayout, two
 * horizontal lists, each with a heading text view, and a progress bar. Callers either inflate the
 * layout or bind an existing tree. bind checks the six child IDs one after another and builds the
 * binding only when every one resolves, so the fragment can use every field without null checks.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterHorizontalRecyclerView;

public final class FragmentBoxChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerNew;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerTrack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTrack;

  /**
   * Parameter order matches the bind lookups and the field order; only bind supplies the
   * arguments.
   */
  private FragmentBoxChartsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull CenterHorizontalRecyclerView recyclerNew,
      @NonNull CenterHorizontalRecyclerView recyclerTrack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNew,
      @NonNull TextView tvTrack) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.recyclerNew = recyclerNew;
    this.recyclerTrack = recyclerTrack;
    this.refreshLayout = refreshLayout;
    this.tvNew = tvNew;
    this.tvTrack = tvTrack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives a tree with no parent, so the root's layout_* attributes are not applied;
    // use the three-argument form with the container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's LayoutParams, but attachToRoot stays
    // false so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_box_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxChartsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_new;
      CenterHorizontalRecyclerView recyclerNew = rootView.findViewById(id);
      if (recyclerNew == null) {
        break missingId;
      }

      id = R.id.recycler_track;
      CenterHorizontalRecyclerView recyclerTrack = rootView.findViewById(id);
      if (recyclerTrack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refresh_layout is searched after both lists, so if it and recycler_track are both missing,
      // only recycler_track is reported.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      return new FragmentBoxChartsBinding((RelativeLayout) rootView, pbLoad, recyclerNew,
          recyclerTrack, refreshLayout, tvNew, tvTrack);
    }
    // The name has the form package:type/entry, e.g. ending in id/tv_new when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
