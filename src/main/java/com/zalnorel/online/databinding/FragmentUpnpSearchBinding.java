/*
 * Binds the views of the fragment_upnp_search layout to typed, non-null fields so callers need no
 * lookups of their own. A caller either passes a LayoutInflater to inflate, which builds the
 * layout and hands its root to bind, or passes an already built view straight to bind. bind looks
 * up all seventeen ids under that root. Only when every one is found does it call the private
 * constructor, which stores the root and the views; a single missing id ends in a
 * NullPointerException rather than a partly filled binding.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentUpnpSearchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, so each keeps pointing at
   * the view that bind found.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CenterVerticalRecyclerView resultList;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final FrameLayout searchResultLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so a binding can only come from bind, which passes views it has already checked for
   * null; that check is what makes the NonNull annotations hold.
   */
  private FragmentUpnpSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView clear, @NonNull ImageView deleteHistory, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull TextView filterAll,
      @NonNull LinearLayout filterLayout, @NonNull FrameLayout fragmentContainerInner,
      @NonNull RecyclerView historyList, @NonNull LinearLayout noData,
      @NonNull ProgressBar progress, @NonNull CenterVerticalRecyclerView resultList,
      @NonNull TextView search, @NonNull EditText searchContent,
      @NonNull LinearLayout searchHistoryLayout, @NonNull FrameLayout searchResultLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteHistory = deleteHistory;
    this.error = error;
    this.errorIcon = errorIcon;
    this.filterAll = filterAll;
    this.filterLayout = filterLayout;
    this.fragmentContainerInner = fragmentContainerInner;
    this.historyList = historyList;
    this.noData = noData;
    this.progress = progress;
    this.resultList = resultList;
    this.search = search;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultLayout = searchResultLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, narrowed from View to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUpnpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpnpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout parameters; attaching is done by hand
    // below, so the caller's flag alone decides it.
    View root = inflater.inflate(R.layout.fragment_upnp_search, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated layouts also go through bind, so a layout lacking any view fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentUpnpSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    // After a break, id still holds the id just looked up, and the code after the block reports
    // it. Lookups run in field-name order, so if both clear and search are absent, the message
    // names clear.
    missingId: {
      id = R.id.back;
      // findViewById checks rootView and its descendants; if the view found is not a LinearLayout,
      // the assignment throws ClassCastException instead of breaking out.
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

      id = R.id.filter_all;
      TextView filterAll = rootView.findViewById(id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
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

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_list;
      CenterVerticalRecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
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

      id = R.id.searchResultLayout;
      FrameLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the passed root is not a ConstraintLayout.
      return new FragmentUpnpSearchBinding((ConstraintLayout) rootView, back, clear, deleteHistory,
          error, errorIcon, filterAll, filterLayout, fragmentContainerInner, historyList, noData,
          progress, resultList, search, searchContent, searchHistoryLayout, searchResultLayout,
          titleLayout);
    }
    // getResourceName gives a name of the form package:type/entry, so a missing back view yields a
    // message ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
