/*
 * Gives typed access to the twelve views of the activity_sound_search_tv layout, whose root is a
 * LinearLayout. Calls go through inflate or bind, because the constructor is private. bind looks
 * up each id in field order and constructs the binding only after every lookup returns a view. The
 * first absent id raises a NullPointerException carrying its resource name, and a view of the
 * wrong class raises a ClassCastException during its cast.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.soundcloud.R;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivitySoundSearchTvBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given view to that type; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  /**
   * A plain androidx RecyclerView, unlike tabRecycler below, which needs the TvRecyclerView
   * subtype; the layout entry must match each type or the cast in bind fails.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout noData;

  /**
   * Must be a Button or a subclass of it; for example, an ImageButton under this id would fail the
   * cast, since ImageButton does not extend Button.
   */
  @NonNull
  public final Button refresh;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TvRecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivitySoundSearchTvBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RecyclerView historyList, @NonNull ImageView ivDelete,
      @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull LinearLayout searchHistoryLayout, @NonNull SearchLayout searchLayout,
      @NonNull LinearLayout searchResultLayout, @NonNull TvRecyclerView tabRecycler,
      @NonNull LinearLayout tipLayout, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.historyList = historyList;
    this.ivDelete = ivDelete;
    this.noData = noData;
    this.refresh = refresh;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes create no layout params until the
   * root is added somewhere.
   */
  @NonNull
  public static ActivitySoundSearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call because LayoutInflater.inflate returns the
    // parent when it attaches, and bind must receive the inflated root. The root is added below,
    // and a null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sound_search_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids here mix styles: historyList, searchHistoryLayout, searchResultLayout and viewPager are
   * camel case, while the rest use underscores. Each lookup must match the layout's id exactly, so
   * renaming an id in the layout means changing the lookup too.
   */
  @NonNull
  public static ActivitySoundSearchTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id holding the value that found nothing.
    missingId: {
      id = R.id.error;
      TextView error = (TextView) rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = (Button) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = (LinearLayout) rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = (SearchLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = (LinearLayout) rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      TvRecyclerView tabRecycler = (TvRecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSlideViewPager viewPager = (NoSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve views are found; the cast of rootView throws a
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivitySoundSearchTvBinding((LinearLayout) rootView, error, errorIcon, historyList,
          ivDelete, noData, refresh, searchHistoryLayout, searchLayout, searchResultLayout,
          tabRecycler, tipLayout, viewPager);
    }
    // Converts the id into its package:type/entry name, for example ending in id/viewPager, so the
    // message shows the exact entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
