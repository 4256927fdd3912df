/*
 * Binds the activity_podcast_search layout: inflates it, finds ten child views by id and keeps
 * them as final fields alongside the RelativeLayout root. The views include the search field, a
 * SnapRecyclerView for results, a plain RecyclerView for history, error and no-data views, a
 * progress bar and a tip panel. Both inflate overloads end in bind. bind checks each view in a
 * fixed order and throws on the first one that is missing.
 */
package com.selnolia.podcastui.databinding;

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

import com.selnolia.podcastui.R;
import com.selnolia.view.SearchLayout;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityPodcastSearchBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a root of any other type throws
   * ClassCastException.
   */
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
  public final SnapRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Private, so instances come only from bind. Ids with underscores map to camel-case fields, so
   * error_icon becomes errorIcon and search_layout becomes searchLayout.
   */
  private ActivityPodcastSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteHistory, @NonNull TextView error, @NonNull ImageView errorIcon,
      @NonNull RecyclerView historyList, @NonNull LinearLayout noData,
      @NonNull ProgressBar progressBar, @NonNull SnapRecyclerView recyclerView,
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
  public static ActivityPodcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent afterwards when asked.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_podcast_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the first missing view.
    // Checking runs from deleteHistory through tip_layout in the order below.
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
      // The history list is typed as a plain RecyclerView, while recycler_view below must be a
      // SnapRecyclerView. A view of the wrong class throws ClassCastException at assignment
      // instead of breaking out.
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
      SnapRecyclerView recyclerView = rootView.findViewById(id);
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

      // Reached only after all ten lookups succeed. Arguments follow the constructor's field
      // order.
      return new ActivityPodcastSearchBinding((RelativeLayout) rootView, deleteHistory, error,
          errorIcon, historyList, noData, progressBar, recyclerView, searchHistoryLayout,
          searchLayout, tipLayout);
    }
    // Turns the numeric id into its resource name for the error. If only tip_layout is missing,
    // the message names tip_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
