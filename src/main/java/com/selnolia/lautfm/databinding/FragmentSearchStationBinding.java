/*
 * Collects typed references to seventeen views of the fragment_search_station layout, whose root
 * is a FrameLayout. inflate produces the tree from that layout and passes it to bind. bind looks
 * up each view by id in a fixed order and constructs the object only after all succeed, so no
 * public field of a returned object is null. The layout holds two separate RecyclerViews,
 * recycler_history and recyclerView, which are checked and stored independently. If any view is
 * absent, bind throws a NullPointerException naming the first missing id, and no object is
 * created.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.lautfm.R;

public final class FragmentSearchStationBinding implements ViewBinding {
  /**
   * Layout root, and the type getRoot returns, so callers receive a FrameLayout here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearchPodcast;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView search;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView titleBack;

  /**
   * Declared as LinearLayout to match the assignment in bind, while titleSearch below is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout titleSearch;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private; bind is its only caller and passes eighteen views it has already checked, the root
   * plus seventeen lookups.
   */
  private FragmentSearchStationBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearchPodcast, @NonNull LinearLayout historyLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView retry, @NonNull ImageView search,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull ImageView titleBack,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout titleSearch,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.etSearchPodcast = etSearchPodcast;
    this.historyLayout = historyLayout;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.recyclerHistory = recyclerHistory;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.search = search;
    this.swipeRefresh = swipeRefresh;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleSearch = titleSearch;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the explicit addView below runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Control leaves this block either through the return at its end or through a break, which
    // skips to the throw with id set to the failed lookup.
    missingId: {
      id = R.id.et_search_podcast;
      // findViewById is generic, so this assignment casts the found view; a view with this id but
      // an incompatible type throws ClassCastException rather than the missing-view error.
      EditText etSearchPodcast = rootView.findViewById(id);
      if (etSearchPodcast == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // recycler_history is checked before recyclerView, so when both are absent the message names
      // recycler_history.
      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_search;
      RelativeLayout titleSearch = rootView.findViewById(id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails after all lookups have already passed.
      return new FragmentSearchStationBinding((FrameLayout) rootView, etSearchPodcast, historyLayout,
          ivClose, ivDelete, noDataIcon, noDataLayout, noDataTitle, progressBar, recyclerHistory,
          recyclerView, retry, search, swipeRefresh, titleBack, titleLayout, titleSearch,
          tvHistory);
    }
    // Turns the numeric id into its resource name, so the message reads in the form
    // package:id/tv_history instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
