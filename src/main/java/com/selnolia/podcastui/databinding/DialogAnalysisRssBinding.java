/*
 * Binds the RSS analysis dialog from dialog_analysis_rss. It holds a rounded icon with title and
 * sub-info texts, a TvRecyclerView, a progress bar, an empty-state icon, layout and texts, and
 * cancel and subscribe buttons. The inflate overloads create the view tree and pass it to bind,
 * which finds all eleven required children in a fixed order and only then calls the private
 * constructor, so no instance is ever partly filled. Any missing child ends binding with a
 * NullPointerException that names the absent view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class DialogAnalysisRssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RoundedImageView icon;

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
  public final TextView subInfo;

  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private DialogAnalysisRssBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull RoundedImageView icon, @NonNull TvRecyclerView menuList,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataSubTitle, @NonNull TextView noDataTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView subInfo, @NonNull Button subscribe,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.menuList = menuList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.subInfo = subInfo;
    this.subscribe = subscribe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalysisRssBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the returned root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalysisRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_analysis_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalysisRssBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after the block can still read the
    // last id tried.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // If the view with this id is of another type, the assignment fails with ClassCastException
      // rather than yielding null.
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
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

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot. A layout whose root is another type
      // fails here, after all children were found.
      return new DialogAnalysisRssBinding((LinearLayout) rootView, cancel, icon, menuList,
          noDataIcon, noDataLayout, noDataSubTitle, noDataTitle, progressBar, subInfo, subscribe,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
