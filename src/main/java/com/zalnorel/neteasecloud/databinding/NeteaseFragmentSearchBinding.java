/*
 * Binds the views of the netease_fragment_search layout inside a RelativeLayout root: an EditText,
 * three RecyclerViews, a TabLayout with a ViewPager2, a FrameLayout, a ScrollView, a ProgressBar,
 * and several LinearLayouts, ImageViews and a TextView. The two inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all sixteen views by id in field order and only
 * then calls the private constructor, so every instance has every field non-null. A missing id
 * ends binding with a NullPointerException that names it. A view of the wrong class, or a root
 * that is not a RelativeLayout, ends it with ClassCastException.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;

public final class NeteaseFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView deleteHistory;

  /**
   * Named from the snake_case id fragment_container_inner; every other field here matches its id
   * exactly.
   */
  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView hotWordList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  /**
   * Typed as ScrollView, which accepts only one direct child, so the layout must wrap its content
   * in a single container.
   */
  @NonNull
  public final ScrollView searchMainLayout;

  /**
   * searchResultLayout, searchResultTabs and viewPager share their ids with fields of the recently
   * played binding. Each bind searches only under its own root, so the same id in two layouts does
   * not clash.
   */
  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchResultTabs;

  @NonNull
  public final LinearLayout searchTipsLayout;

  @NonNull
  public final RecyclerView suggestWordList;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, once every lookup has passed. historyList, hotWordList and
   * suggestWordList are all RecyclerView, so swapping them at the call site would compile and bind
   * the wrong lists.
   */
  private NeteaseFragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageView clear, @NonNull ImageView deleteHistory,
      @NonNull FrameLayout fragmentContainerInner, @NonNull RecyclerView historyList,
      @NonNull RecyclerView hotWordList, @NonNull ProgressBar progressBar, @NonNull TextView search,
      @NonNull EditText searchContent, @NonNull LinearLayout searchHistoryLayout,
      @NonNull ScrollView searchMainLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchResultTabs, @NonNull LinearLayout searchTipsLayout,
      @NonNull RecyclerView suggestWordList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.fragmentContainerInner = fragmentContainerInner;
    this.historyList = historyList;
    this.hotWordList = hotWordList;
    this.progressBar = progressBar;
    this.search = search;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchMainLayout = searchMainLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchResultTabs = searchResultTabs;
    this.searchTipsLayout = searchTipsLayout;
    this.suggestWordList = suggestWordList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.netease_fragment_search, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.deleteHistory;
      ImageView deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.hotWordList;
      RecyclerView hotWordList = rootView.findViewById(id);
      if (hotWordList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      // Typed as TextView, so any TextView subclass with this id, a Button for one, passes this
      // lookup.
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchContent;
      EditText searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.searchMainLayout;
      ScrollView searchMainLayout = rootView.findViewById(id);
      if (searchMainLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.searchResultTabs;
      TabLayout searchResultTabs = rootView.findViewById(id);
      if (searchResultTabs == null) {
        break missingId;
      }

      id = R.id.searchTipsLayout;
      LinearLayout searchTipsLayout = rootView.findViewById(id);
      if (searchTipsLayout == null) {
        break missingId;
      }

      id = R.id.suggestWordList;
      RecyclerView suggestWordList = rootView.findViewById(id);
      if (suggestWordList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all sixteen lookups pass; a root of another class
      // throws ClassCastException here.
      return new NeteaseFragmentSearchBinding((RelativeLayout) rootView, back, clear, deleteHistory,
          fragmentContainerInner, historyList, hotWordList, progressBar, search, searchContent,
          searchHistoryLayout, searchMainLayout, searchResultLayout, searchResultTabs,
          searchTipsLayout, suggestWordList, viewPager);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
