/*
 * Inflates or wraps the es_activity_online_list layout and exposes its child views as typed final
 * fields, so callers avoid repeated lookups. Callers either use an inflate method, which inflates
 * the layout resource and hands its root to bind, or call bind directly on a view tree they
 * already hold. bind looks up every required child by ID in a fixed order and constructs an
 * instance only after all are found, so a built object never holds a null field. The first ID that
 * is absent aborts binding with an exception naming that resource.
 */
package com.zalnorel.online.databinding;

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

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * Holds view references only and keeps no other state, so binding the same tree twice yields two
 * objects pointing at the same views.
 */
public final class EsActivityOnlineListBinding implements ViewBinding {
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

  @NonNull
  public final CenterVerticalRecyclerView rvList;

  @NonNull
  public final RelativeLayout sort;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortTitle;

  private EsActivityOnlineListBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RelativeLayout filter,
      @NonNull ImageView filterImage, @NonNull TextView filterTitle,
      @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull CenterVerticalRecyclerView rvList, @NonNull RelativeLayout sort,
      @NonNull ImageView sortImage, @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.filter = filter;
    this.filterImage = filterImage;
    this.filterTitle = filterTitle;
    this.noData = noData;
    this.refresh = refresh;
    this.rvList = rvList;
    this.sort = sort;
    this.sortImage = sortImage;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout params for the
    // root, and the attach is then done explicitly below; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.es_activity_online_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineListBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when a check breaks out it names exactly
    // the view that was absent.
    int id;
    // The labelled block sends every failed lookup to the single error path below without nesting;
    // the block can only be left normally through its return.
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
      CenterVerticalRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even though all eleven children were found.
      return new EsActivityOnlineListBinding((LinearLayout) rootView, error, errorIcon, filter,
          filterImage, filterTitle, noData, refresh, rvList, sort, sortImage, sortTitle);
    }
    // Example: if error and error_icon are found but filter is absent, id is R.id.filter at the
    // break, getResourceName gives its qualified name in package:id/filter form, and later IDs
    // such as sort are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
