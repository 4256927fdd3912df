/*
 * Inflates the fragment_tidal_genres layout and keeps typed references to its root LinearLayout
 * and fifteen child views, among them three RelativeLayout groups (filter, search, sort) each
 * paired with an ImageView and a TextView, a MyEventRecyclerView and a SmartRefreshLayout. The
 * inflate overloads lead to bind, which checks every id in a fixed order and either returns a
 * complete binding or throws naming the first missing view. No field changes after construction,
 * so one binding serves exactly one inflated tree.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.rp.view.MyEventRecyclerView;

public final class FragmentTidalGenresBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other bindings, this root is a LinearLayout, and
   * getRoot narrows its return type to match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RelativeLayout filter;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final Button refresh;

  /**
   * Typed as MyEventRecyclerView, so the view with id rv_list must be that class or a subclass;
   * any other view type there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyEventRecyclerView rvList;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final RelativeLayout sort;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortTitle;

  /**
   * Looked up by its own id like any child; bind does not check how it is nested relative to
   * rv_list.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentTidalGenresBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RelativeLayout filter, @NonNull ImageView filterImage,
      @NonNull TextView filterTitle, @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull MyEventRecyclerView rvList, @NonNull RelativeLayout search,
      @NonNull ImageView searchImage, @NonNull TextView searchTitle, @NonNull RelativeLayout sort,
      @NonNull ImageView sortImage, @NonNull TextView sortTitle,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.filter = filter;
    this.filterImage = filterImage;
    this.filterTitle = filterTitle;
    this.noData = noData;
    this.refresh = refresh;
    this.rvList = rvList;
    this.search = search;
    this.searchImage = searchImage;
    this.searchTitle = searchTitle;
    this.sort = sort;
    this.sortImage = sortImage;
    this.sortTitle = sortTitle;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTidalGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTidalGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, which bind
    // relies on because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_tidal_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTidalGenresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Fifteen lookups run in declaration order; each assigns id before calling findViewById so
    // that a break carries the id that failed.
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

      id = R.id.filter;
      RelativeLayout filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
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

      id = R.id.rv_list;
      MyEventRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sort;
      RelativeLayout sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = rootView.findViewById(id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new FragmentTidalGenresBinding((LinearLayout) rootView, error, errorIcon, filter,
          filterImage, filterTitle, noData, refresh, rvList, search, searchImage, searchTitle, sort,
          sortImage, sortTitle, srlRefresh);
    }
    // Example: if filter and sort are both missing, the first break happens at filter, so only
    // filter is named; sort is reported only once filter exists in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
