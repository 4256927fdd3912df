/*
 * Binds the list fragment layout. inflate builds the view tree and passes it to bind, which
 * resolves four required children by id in order and either returns an unchanging holder or throws
 * with the first absent id. The empty and loading include blocks are wrapped in their own binding
 * objects. The list is held as the project's BetterRecyclerView type rather than the plain
 * RecyclerView.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.view.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpreakerMainFragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpreakerIncludeEmptyBinding includeEmpty;

  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  /**
   * Typed as BetterRecyclerView, so the view with id recyclerView in this layout must be of that
   * class; findViewById's generic return makes a mismatch fail with a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, and bind is its only caller here, so each field is set only after its lookup
   * succeeded.
   */
  private SpreakerMainFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull SpreakerIncludeEmptyBinding includeEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeLoading,
      @NonNull BetterRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMainFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.spreaker__main__fragment_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom; with both include_empty and smartRefreshLayout missing, the
    // exception names include_empty only.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      SpreakerIncludeEmptyBinding binding_includeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast still requires the layout root
      // to be a FrameLayout.
      return new SpreakerMainFragmentListBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeLoading, recyclerView, smartRefreshLayout);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
