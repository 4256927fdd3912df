package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_all_search, the views AllSearchFragment reads.
 */
public final class FragmentAllSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button clear;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchResultTabs;

  @NonNull
  public final View titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAllSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull Button clear,
      @NonNull ImageView deleteHistory,
      @NonNull ImageView filter,
      @NonNull RecyclerView historyList,
      @NonNull TextView search,
      @NonNull EditText searchContent,
      @NonNull LinearLayout searchHistoryLayout,
      @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchResultTabs,
      @NonNull View titleLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.filter = filter;
    this.historyList = historyList;
    this.search = search;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchResultTabs = searchResultTabs;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.delete_history;
      ImageView deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_content;
      EditText searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.search_result_tabs;
      TabLayout searchResultTabs = rootView.findViewById(id);
      if (searchResultTabs == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentAllSearchBinding((LinearLayout) rootView, back, clear, deleteHistory, filter, historyList, search, searchContent, searchHistoryLayout, searchResultLayout, searchResultTabs, titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
