/*
 * Binds the views of the activity_rb_search layout into one object with a typed field for each, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and constructs the object only
 * once all ten are found. The first absent child aborts with an exception that names it. The root
 * is expected to be a RelativeLayout, and every field is final, so one instance always refers to
 * the same view tree.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.zalnorel.online.R;
import com.selnolia.view.SearchLayout;

public final class ActivityRbSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ActivityRbSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteHistory,
      @NonNull TextView error, @NonNull ImageView errorIcon, @NonNull FrameLayout flContent,
      @NonNull RecyclerView historyList, @NonNull LinearLayout noData,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchHistoryLayout,
      @NonNull SearchLayout searchLayout, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
    this.error = error;
    this.errorIcon = errorIcon;
    this.flContent = flContent;
    this.historyList = historyList;
    this.noData = noData;
    this.progressBar = progressBar;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchLayout = searchLayout;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRbSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is left detached, so the caller places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // the returned root is the layout's own root. Attaching is done separately below, so when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_rb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRbSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below with id still set
    // to that lookup, and the constructor call at the end is reached only if every lookup
    // succeeds. For example, if error_icon is absent, deleteHistory and error are found, id stays
    // at R.id.error_icon, and the message names that resource.
    missingId: {
      id = R.id.deleteHistory;
      // Each cast assumes the layout declares that view type; a different type fails with
      // ClassCastException rather than the missing-view exception.
      ImageView deleteHistory = (ImageView) rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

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

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a root of another type fails here even after
      // all children were found.
      return new ActivityRbSearchBinding((RelativeLayout) rootView, deleteHistory, error,
          errorIcon, flContent, historyList, noData, progressBar, searchHistoryLayout, searchLayout,
          tipLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
