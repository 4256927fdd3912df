/*
 * Binds the fragment_search layout to typed views. inflate builds the tree, bind finds twelve
 * views by id in a fixed order, and the private constructor stores them in final fields along with
 * the root. bind throws on the first id it does not find, so a returned binding has every field
 * set.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.NoSwipeViewPager;

/**
 * Built only through bind; the views it holds belong to one inflated tree, so each new inflation
 * needs its own binding.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id back must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final Button search;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout searchTabs;

  @NonNull
  public final LinearLayout searchTipsLayout;

  @NonNull
  public final EditText serachKey;

  /**
   * Filled from R.id.view_pager; the field name is that id in camel case. Likewise serachKey
   * follows R.id.serachKey as written.
   */
  @NonNull
  public final NoSwipeViewPager viewPager;

  /**
   * Parameters come in the same order as the checks in bind; swapping two of the same type, such
   * as the LinearLayouts, would still compile but store the views under the wrong fields.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView clear, @NonNull ImageView deleteHistory,
      @NonNull RecyclerView historyList, @NonNull TextView parentTitle, @NonNull Button search,
      @NonNull LinearLayout searchHistoryLayout, @NonNull LinearLayout searchResultLayout,
      @NonNull TabLayout searchTabs, @NonNull LinearLayout searchTipsLayout,
      @NonNull EditText serachKey, @NonNull NoSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.historyList = historyList;
    this.parentTitle = parentTitle;
    this.search = search;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchTabs = searchTabs;
    this.searchTipsLayout = searchTipsLayout;
    this.serachKey = serachKey;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root; passing parent still lets it build
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each break carries the id that just failed out of the block; the return at its end is only
    // reached when all twelve lookups succeed.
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

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.searchTabs;
      TabLayout searchTabs = rootView.findViewById(id);
      if (searchTabs == null) {
        break missingId;
      }

      id = R.id.searchTipsLayout;
      LinearLayout searchTipsLayout = rootView.findViewById(id);
      if (searchTipsLayout == null) {
        break missingId;
      }

      id = R.id.serachKey;
      EditText serachKey = rootView.findViewById(id);
      if (serachKey == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Lookups run in the order written, so if both view_pager and clear are absent, the error
      // names clear, the earlier check.
      NoSwipeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root class fails with ClassCastException
      // even when every child was found.
      return new FragmentSearchBinding((RelativeLayout) rootView, back, clear, deleteHistory,
          historyList, parentTitle, search, searchHistoryLayout, searchResultLayout, searchTabs,
          searchTipsLayout, serachKey, viewPager);
    }
    // Resolves the numeric id to a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
