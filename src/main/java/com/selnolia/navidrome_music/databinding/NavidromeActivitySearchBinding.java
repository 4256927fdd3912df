/*
 * Binds the search screen layout. Its RelativeLayout root holds a back control, the query field
 * with clear and search buttons, a history panel with its list and delete icon, a result panel
 * with tabs over a ViewPager2, a progress bar and a playback area. inflate loads the layout and
 * passes its root to bind, which looks up all thirteen children and creates the object only if
 * none is missing, so screen code can use the public fields without null checks. The binding holds
 * references only and sets no listeners or content.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.R;

public final class NavidromeActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final ScrollView searchMainLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchResultTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private NavidromeActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageView clear, @NonNull ImageView deleteHistory,
      @NonNull RecyclerView historyList, @NonNull RelativeLayout playbackLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView search,
      @NonNull EditText searchContent, @NonNull LinearLayout searchHistoryLayout,
      @NonNull ScrollView searchMainLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchResultTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.historyList = historyList;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.search = search;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchMainLayout = searchMainLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchResultTabs = searchResultTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static NavidromeActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true the root is added
    // explicitly below, which throws if parent is null.
    View root = inflater.inflate(R.layout.navidrome_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from back to viewPager, and id is set before each one, so
    // breaking out reports the first missing view. If both searchContent and viewPager are absent,
    // the exception names searchContent because it is checked earlier.
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.deleteHistory;
      ImageView deleteHistory = (ImageView) rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = (RelativeLayout) rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = (TextView) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchContent;
      // searchContent is cast to EditText, so a view with this id that is not an EditText throws
      // ClassCastException instead of the missing-view error.
      EditText searchContent = (EditText) rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = (LinearLayout) rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.searchMainLayout;
      ScrollView searchMainLayout = (ScrollView) rootView.findViewById(id);
      if (searchMainLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = (LinearLayout) rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.searchResultTabs;
      TabLayout searchResultTabs = (TabLayout) rootView.findViewById(id);
      if (searchResultTabs == null) {
        break missingId;
      }

      // viewPager is the last check, so reaching the constructor means all thirteen lookups
      // returned views.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type, even when every child was found.
      return new NavidromeActivitySearchBinding((RelativeLayout) rootView, back, clear,
          deleteHistory, historyList, playbackLayout, progressBar, search, searchContent,
          searchHistoryLayout, searchMainLayout, searchResultLayout, searchResultTabs, viewPager);
    }
    // getResourceName yields the full name of the missing id, such as package:id/historyList. The
    // failure is raised as a NullPointerException rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
