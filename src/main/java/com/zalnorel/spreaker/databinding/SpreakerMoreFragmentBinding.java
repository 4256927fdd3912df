/*
 * Binds the "more" fragment layout. inflate builds the tree, and bind resolves six required
 * children by id in a fixed order: two include blocks, a back container, the list, its refresh
 * wrapper and a title. It throws with the first missing id or returns an unchanging holder. The
 * includes are wrapped in their own binding types, so callers reach their contents through nested
 * fields.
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

public final class SpreakerMoreFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpreakerIncludeEmptyBinding includeEmpty;

  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  /**
   * Held as a FrameLayout, so the view with id layout_back must be one; otherwise findViewById's
   * generic return fails with a ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind once all six lookups succeeded, so no field is null.
   */
  private SpreakerMoreFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SpreakerIncludeEmptyBinding includeEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull FrameLayout layoutBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.layoutBack = layoutBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the layout's own root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.spreaker__more__fragment, parent, false);
    // Attaching calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMoreFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides the report; if layout_back and tv_title were both absent, the exception would
    // name layout_back.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The field keeps the nested binding object built from the include root, not the raw view.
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

      // All lookups passed; the root cast requires the layout root to be a FrameLayout.
      return new SpreakerMoreFragmentBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeLoading, layoutBack, recyclerView, smartRefreshLayout, tvTitle);
    }
    // id holds the failing lookup, and its resource name, such as one ending in id/tv_title, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
