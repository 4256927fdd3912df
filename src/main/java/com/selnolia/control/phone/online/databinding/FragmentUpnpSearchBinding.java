package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.control.phone.online.R;

/**
 * Binding for fragment_upnp_search, written from what its screen reads: the views below, by these ids.
 */
public final class FragmentUpnpSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final View clear;

  @NonNull
  public final View deleteHistory;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final View progress;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final View searchHistoryLayout;

  @NonNull
  public final View searchResultLayout;

  private FragmentUpnpSearchBinding(@NonNull LinearLayout rootView, @NonNull View back, @NonNull View clear, @NonNull View deleteHistory, @NonNull TextView filterAll, @NonNull RecyclerView historyList, @NonNull View progress, @NonNull RecyclerView resultList, @NonNull View search, @NonNull EditText searchContent, @NonNull View searchHistoryLayout, @NonNull View searchResultLayout) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.filterAll = filterAll;
    this.historyList = historyList;
    this.progress = progress;
    this.resultList = resultList;
    this.search = search;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultLayout = searchResultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpnpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpnpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upnp_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpnpSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      View clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.delete_history;
      View deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.filter_all;
      TextView filterAll = rootView.findViewById(id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search;
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_content;
      EditText searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      View searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      View searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      return new FragmentUpnpSearchBinding((LinearLayout) rootView, back, clear, deleteHistory, filterAll, historyList, progress, resultList, search, searchContent, searchHistoryLayout, searchResultLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
