/*
 * Gives typed access to the thirteen required views of the fragment_navidrome_search layout under
 * a RelativeLayout root. Among them are an EditText, two RecyclerView-backed areas, a TabLayout, a
 * ViewPager2 and a FrameLayout container. Either inflate overload inflates the layout and hands
 * its root to bind, and bind alone can wrap a view inflated elsewhere. bind checks the views in a
 * fixed order and throws at the first missing one, so a built instance never holds a null field.
 * Each bind call makes a new, independent binding over the hierarchy it is given.
 */
package com.selnolia.navidrome_music.databinding;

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

import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.R;

public final class FragmentNavidromeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final RecyclerView historyList;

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

  /**
   * Nothing in this binding links the TabLayout to viewPager, so any pairing is left to the
   * caller.
   */
  @NonNull
  public final TabLayout searchResultTabs;

  /**
   * Only located here; this binding sets no adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the thirteen views bind has already verified; being private, it cannot be reached with
   * nulls from outside.
   */
  private FragmentNavidromeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageView clear, @NonNull ImageView deleteHistory,
      @NonNull FrameLayout fragmentContainerInner, @NonNull RecyclerView historyList,
      @NonNull ProgressBar progressBar, @NonNull TextView search,
      @NonNull EditText searchContent, @NonNull LinearLayout searchHistoryLayout,
      @NonNull ScrollView searchMainLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchResultTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.fragmentContainerInner = fragmentContainerInner;
    this.historyList = historyList;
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

  @NonNull
  public static FragmentNavidromeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params while
    // keeping it as the returned view for bind.
    View root = inflater.inflate(R.layout.fragment_navidrome_search, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeSearchBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // For example, if only searchContent is missing, the lookups for back through search succeed
    // and id becomes R.id.searchContent. The break then skips the constructor, and the message
    // names searchContent.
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

      // findViewById searches only inside rootView, so a view with this same id in another
      // layout's hierarchy is never picked up.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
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

      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but of another class throws ClassCastException rather than breaking out.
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

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new FragmentNavidromeSearchBinding((RelativeLayout) rootView, back, clear,
          deleteHistory, fragmentContainerInner, historyList, progressBar, search, searchContent,
          searchHistoryLayout, searchMainLayout, searchResultLayout, searchResultTabs, viewPager);
    }
    // Reached only after a break; the message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
