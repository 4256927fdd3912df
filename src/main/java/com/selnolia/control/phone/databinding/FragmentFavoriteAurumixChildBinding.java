/*
 * Binds the fragment_favorite_aurumix_child layout: a frame container, a RecyclerView for content,
 * a no-result text, a progress bar and a SmartRefreshLayout. bind looks up each one by id in a
 * fixed order and throws naming the first that is absent, so every field of a returned instance is
 * non-null. The root is cast to RelativeLayout, so the layout's root must be of that class.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class FragmentFavoriteAurumixChildBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it; a root of another class makes bind
   * throw a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView contentlist;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFavoriteAurumixChildBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView contentlist,
      @NonNull TextView noResult, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentlist = contentlist;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAurumixChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAurumixChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, and attachToParent false keeps the return value as
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_favorite_aurumix_child, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching; a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAurumixChildBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    // All five views are required, so the exception message names the first absent one, for
    // example progressBar when the first three are found.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentlist;
      RecyclerView contentlist = rootView.findViewById(id);
      if (contentlist == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The declared type drives the cast of the lookup result, so a view under this id that is
      // not a SmartRefreshLayout throws a ClassCastException rather than breaking out.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentFavoriteAurumixChildBinding((RelativeLayout) rootView, container,
          contentlist, noResult, progressBar, refreshLayout);
    }
    // getResourceName maps the int id to its package:id/entry name for the message, and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
