/*
 * Binds the search screen's layout. inflate creates the view tree from calmradio_activity_search
 * and passes it to bind. bind resolves five required children by id (empty state, progress bar,
 * recycler, search input layout and title) before constructing the binding, so none of its public
 * fields can be null. The first id it cannot find is reported through NullPointerException. The
 * root is cast to LinearLayout.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.view.SearchLayout;

public final class CalmradioActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  /**
   * Declared as SearchLayout, so the layout element with id searchLayout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final TextView tvTitle;

  private CalmradioActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull FocusRecyclerView recyclerView, @NonNull SearchLayout searchLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach set to false so the layout root comes back for bind, while a
    // given parent still shapes its layout params. Adding to the parent happens on the next lines.
    View root = inflater.inflate(R.layout.calmradio_activity_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search stops at the first null in this fixed order. For example, a layout missing
      // recyclerView and tv_title reports recyclerView only.
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FocusRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found by this point. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CalmradioActivitySearchBinding((LinearLayout) rootView, layoutEmpty, progressBar,
          recyclerView, searchLayout, tvTitle);
    }
    // Only reached through a break, with id naming the missing view. getResourceName renders it as
    // package:id/name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
