/*
 * Holds typed references to the views of the activity_laut_search layout: a search box, a history
 * list with its delete icon, a results list, a progress bar and the error, no-data and tip areas.
 * The inflate overloads build the tree and pass its root to bind. bind resolves all ten children
 * in a fixed order and only then calls the private constructor, so no field of a returned binding
 * is null. A missing child makes bind throw with that child's ID instead.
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

import com.selnolia.lautfm.R;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.SearchLayout;

public final class ActivityLautSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CenterVerticalRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Private; bind is the only caller and reaches it only after all ten lookups succeed.
   */
  private ActivityLautSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteHistory, @NonNull TextView error, @NonNull ImageView errorIcon,
      @NonNull RecyclerView historyList, @NonNull LinearLayout noData,
      @NonNull ProgressBar progressBar, @NonNull CenterVerticalRecyclerView recyclerView,
      @NonNull LinearLayout searchHistoryLayout, @NonNull SearchLayout searchLayout,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
    this.error = error;
    this.errorIcon = errorIcon;
    this.historyList = historyList;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchLayout = searchLayout;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLautSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLautSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below. With attachToParent true the parent
    // must not be null, or addView runs on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_laut_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLautSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before searching, so a break leaves id on the failed lookup.
    // Lookups stop at the first gap: if both search_layout and tip_layout are missing, only
    // search_layout is reported, because the break comes before tip_layout is tried.
    missingId: {
      id = R.id.deleteHistory;
      ImageView deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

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

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById casts to the declared type, so a view with this ID that is not a
      // CenterVerticalRecyclerView raises ClassCastException here rather than a missing-ID error.
      CenterVerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // RelativeLayout.
      return new ActivityLautSearchBinding((RelativeLayout) rootView, deleteHistory, error,
          errorIcon, historyList, noData, progressBar, recyclerView, searchHistoryLayout,
          searchLayout, tipLayout);
    }
    // Converts the last tried ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
