/*
 * Exposes the views of the spreaker__detail__fragment layout as typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by id, wraps the two included sub-layouts in their own binding classes,
 * and passes everything to the private constructor. Because only bind calls that constructor, and
 * only after every lookup returned a view, an instance always holds a full set of non-null views;
 * otherwise bind throws.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpreakerDetailFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by SpreakerIncludeEmptyBinding.bind from the view found under include_empty, so its own
   * fields are already checked by the time this binding exists.
   */
  @NonNull
  public final SpreakerIncludeEmptyBinding includeEmpty;

  /**
   * Built the same way from the view found under include_loading, by
   * SpreakerIncludeLoadingBinding.bind.
   */
  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final FrameLayout layoutSubTopBar;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refresh container from the SmartRefreshLayout library; bind looks it up by id like any
   * platform view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private SpreakerDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SpreakerIncludeEmptyBinding includeEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull FrameLayout layoutBack,
      @NonNull FrameLayout layoutMenu, @NonNull FrameLayout layoutSubTopBar,
      @NonNull FrameLayout layoutTopBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.layoutBack = layoutBack;
    this.layoutMenu = layoutMenu;
    this.layoutSubTopBar = layoutSubTopBar;
    this.layoutTopBar = layoutTopBar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives the same FrameLayout that bind received, with no new inflation, so every call returns
   * one instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root; any attaching is done by addView just below.
    View root = inflater.inflate(R.layout.spreaker__detail__fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout that lacks a
    // required id fails here, right after inflation.
    return bind(root);
  }

  @NonNull
  public static SpreakerDetailFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves the failing id
    // in it for the message after the block.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included view is bound by its own class, which can throw for a view missing inside it
      // before any later id here is checked.
      SpreakerIncludeEmptyBinding binding_includeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.layout_back;
      FrameLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FrameLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_subTopBar;
      FrameLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new SpreakerDetailFragmentBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeLoading, layoutBack, layoutMenu, layoutSubTopBar, layoutTopBar,
          recyclerView, smartRefreshLayout, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // names the id rather than a number. For example, a missing tv_title gives a name ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
