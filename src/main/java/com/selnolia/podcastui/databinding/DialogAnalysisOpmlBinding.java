/*
 * Binds the OPML analysis dialog, holding typed references to the cancel and subscribe buttons, a
 * TvRecyclerView list, a progress bar, and an empty-state layout with its icon, title and
 * subtitle. The inflate overloads build the tree from dialog_analysis_opml and hand it to bind.
 * bind resolves all eight children before constructing the instance, so every public field is
 * non-null once an instance exists. The binding holds references only and changes no view's
 * visibility or content.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class DialogAnalysisOpmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TvRecyclerView menuList;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button subscribe;

  private DialogAnalysisOpmlBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TvRecyclerView menuList, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar, @NonNull Button subscribe) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.menuList = menuList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalysisOpmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalysisOpmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the inflater can create fitting layout params. When
    // attachToParent is true, addView attaches the root, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.dialog_analysis_opml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalysisOpmlBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order. For example, if noDataLayout is missing, cancel,
    // menu_list and noDataIcon are found first, and id holds R.id.noDataLayout when the block is
    // left.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      TvRecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      return new DialogAnalysisOpmlBinding((LinearLayout) rootView, cancel, menuList, noDataIcon,
          noDataLayout, noDataSubTitle, noDataTitle, progressBar, subscribe);
    }
    // Builds the message from the resource name of the last id assigned, which is the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
