/*
 * Holds direct references to the views of the search screen, so callers can reach them without
 * repeated lookups. Callers either use one of the two inflate methods or call bind on a tree that
 * was inflated elsewhere. The inflate methods build R.layout.applemusic__search__fragment into a
 * view tree and pass its root to bind. bind looks up nineteen child views by id and builds an
 * instance through the private constructor only when all of them are found; otherwise it throws.
 * The fields are final, so they keep pointing at the views that were found at bind time.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.applemusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, so every field of a built instance holds a view that passed its
 * null check.
 */
public final class ApplemusicSearchFragmentBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot. It is typed as LinearLayout because
   * bind casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned from a findViewById result, so the layout must declare a
   * matching class at that id or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibClearHistory;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final LinearLayout layoutSearchResult;

  @NonNull
  public final LinearLayout layoutSearchTips;

  @NonNull
  public final LinearLayout layoutSuggestion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistoryKeyword;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutSearchRange;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only caller, and each argument has already been checked for null
   * there.
   */
  private ApplemusicSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etInput, @NonNull ImageButton ibClear, @NonNull ImageButton ibClearHistory,
      @NonNull ImageView ivSearch, @NonNull FrameLayout layoutBack, @NonNull LinearLayout layoutEmpty,
      @NonNull ConstraintLayout layoutInput, @NonNull LinearLayout layoutSearchHistory,
      @NonNull LinearLayout layoutSearchResult, @NonNull LinearLayout layoutSearchTips,
      @NonNull LinearLayout layoutSuggestion, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvHistoryKeyword, @NonNull RecyclerView rvTips, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayoutSearchRange, @NonNull TextView tvEmpty,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etInput = etInput;
    this.ibClear = ibClear;
    this.ibClearHistory = ibClearHistory;
    this.ivSearch = ivSearch;
    this.layoutBack = layoutBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutInput = layoutInput;
    this.layoutSearchHistory = layoutSearchHistory;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearchTips = layoutSearchTips;
    this.layoutSuggestion = layoutSuggestion;
    this.progressBar = progressBar;
    this.rvHistoryKeyword = rvHistoryKeyword;
    this.rvTips = rvTips;
    this.tabLayout = tabLayout;
    this.tabLayoutSearchRange = tabLayoutSearchRange;
    this.tvEmpty = tvEmpty;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are dropped and the view stays detached.
   */
  @NonNull
  public static ApplemusicSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent turns the root's layout_ attributes into layout params of the parent's type.
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.applemusic__search__fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView below is called on it
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicSearchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss. For example, if both
      // et_input and tv_empty were absent, id would hold R.id.et_input and only that name would
      // appear in the error.
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = rootView.findViewById(id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_clearHistory;
      ImageButton ibClearHistory = rootView.findViewById(id);
      if (ibClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ConstraintLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_searchHistory;
      LinearLayout layoutSearchHistory = rootView.findViewById(id);
      if (layoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.layout_searchResult;
      LinearLayout layoutSearchResult = rootView.findViewById(id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_searchTips;
      LinearLayout layoutSearchTips = rootView.findViewById(id);
      if (layoutSearchTips == null) {
        break missingId;
      }

      id = R.id.layout_suggestion;
      LinearLayout layoutSuggestion = rootView.findViewById(id);
      if (layoutSuggestion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_historyKeyword;
      RecyclerView rvHistoryKeyword = rootView.findViewById(id);
      if (rvHistoryKeyword == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = rootView.findViewById(id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout_searchRange;
      TabLayout tabLayoutSearchRange = rootView.findViewById(id);
      if (tabLayoutSearchRange == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after every child has been found.
      return new ApplemusicSearchFragmentBinding((LinearLayout) rootView, btnSearch, etInput,
          ibClear, ibClearHistory, ivSearch, layoutBack, layoutEmpty, layoutInput,
          layoutSearchHistory, layoutSearchResult, layoutSearchTips, layoutSuggestion, progressBar,
          rvHistoryKeyword, rvTips, tabLayout, tabLayoutSearchRange, tvEmpty, viewPager2);
    }
    // Reached only by a break, so id holds the missing view's id. getResourceName turns that id
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
