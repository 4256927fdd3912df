/*
 * Wraps one inflated activity_child layout and holds typed references to its buttons, list,
 * counters, empty-state views and an included title layout, so callers read fields instead of
 * searching the view tree. Both inflate overloads create the layout and then hand its root to
 * bind. bind resolves every required view in a fixed order and either builds the binding through
 * the private constructor or throws, naming the first view it could not find. Once an instance
 * exists, all its reference fields are set and none of them is null.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityChildBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is the same object as childLayout, because bind casts the
   * root itself into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addLibrary;

  @NonNull
  public final ImageView addPlaylist;

  @NonNull
  public final RelativeLayout childLayout;

  @NonNull
  public final TvRecyclerView childList;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView exportPlaylist;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView importPlaylist;

  /**
   * Holds a nested binding over the included title layout rather than a plain view, so the title's
   * inner views are reached through layoutTitle's own fields.
   */
  @NonNull
  public final IncludeChildTitleLayoutBinding layoutTitle;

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
  public final ImageView sort;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView view;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; the constructor
   * just stores references and does no checking of its own.
   */
  private ActivityChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addLibrary,
      @NonNull ImageView addPlaylist, @NonNull RelativeLayout childLayout,
      @NonNull TvRecyclerView childList, @NonNull TextView count,
      @NonNull ImageView exportPlaylist, @NonNull ImageView filter,
      @NonNull ImageView importPlaylist, @NonNull IncludeChildTitleLayoutBinding layoutTitle,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataSubTitle, @NonNull TextView noDataTitle,
      @NonNull ProgressBar progressBar, @NonNull ImageView sort, @NonNull TextView total,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.addLibrary = addLibrary;
    this.addPlaylist = addPlaylist;
    this.childLayout = childLayout;
    this.childList = childList;
    this.count = count;
    this.exportPlaylist = exportPlaylist;
    this.filter = filter;
    this.importPlaylist = importPlaylist;
    this.layoutTitle = layoutTitle;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.sort = sort;
    this.total = total;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and takes no layout parameters from a
    // container; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of its type, while
    // attaching is always left to the next step; a null parent is allowed only when attachToParent
    // is false, otherwise addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Any lookup that fails breaks out of this block and skips the return, so control reaches the
    // throw below only when a required view is absent; lookups run in this order and only the
    // first missing id is reported.
    missingId: {
      id = R.id.addLibrary;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-view message.
      ImageView addLibrary = (ImageView) rootView.findViewById(id);
      if (addLibrary == null) {
        break missingId;
      }

      id = R.id.addPlaylist;
      ImageView addPlaylist = (ImageView) rootView.findViewById(id);
      if (addPlaylist == null) {
        break missingId;
      }

      // The root is reused here without a lookup; this cast throws ClassCastException if the top
      // element is not a RelativeLayout, even though addLibrary and addPlaylist were already
      // found.
      RelativeLayout childLayout = (RelativeLayout) rootView;

      id = R.id.childList;
      TvRecyclerView childList = (TvRecyclerView) rootView.findViewById(id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.exportPlaylist;
      ImageView exportPlaylist = (ImageView) rootView.findViewById(id);
      if (exportPlaylist == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = (ImageView) rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.importPlaylist;
      ImageView importPlaylist = (ImageView) rootView.findViewById(id);
      if (importPlaylist == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because the included layout's root is handed to the nested
      // binding, which resolves the inner views from it.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      IncludeChildTitleLayoutBinding binding_layoutTitle = IncludeChildTitleLayoutBinding.bind(layoutTitle);

      id = R.id.noDataIcon;
      ImageView noDataIcon = (ImageView) rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = (TextView) rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = (TextView) rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = (ImageView) rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = (ImageView) rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityChildBinding((RelativeLayout) rootView, addLibrary, addPlaylist,
          childLayout, childList, count, exportPlaylist, filter, importPlaylist, binding_layoutTitle,
          noDataIcon, noDataLayout, noDataSubTitle, noDataTitle, progressBar, sort, total, view);
    }
    // Turns the failed id into its full resource name, so if count is the first absent view, the
    // message ends with the package:id/count form rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
