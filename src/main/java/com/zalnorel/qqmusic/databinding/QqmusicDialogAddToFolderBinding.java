/*
 * Binds one layout whose root is a LinearLayout and exposes its views, including a
 * SmartRefreshLayout, a RecyclerView and a ProgressBar, as final fields. The inflate methods
 * inflate the layout and pass the result to bind. bind looks up each ID in order and calls the
 * private constructor only when all of them are found. The first missing ID ends binding with a
 * NullPointerException carrying its resource name. The root appears both as getRoot() and as the
 * rLayout field, and line1 and line2 are kept as plain View with no cast.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class QqmusicDialogAddToFolderBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; rLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as plain View: bind does not cast it, so any view class at line1 is accepted; the same
   * holds for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView playlistList;

  /**
   * Not found by ID; bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout rLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private QqmusicDialogAddToFolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull View line1, @NonNull View line2, @NonNull TextView noResult,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView playlistList,
      @NonNull LinearLayout rLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line1 = line1;
    this.line2 = line2;
    this.noResult = noResult;
    this.pbLoad = pbLoad;
    this.playlistList = playlistList;
    this.rLayout = rLayout;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicDialogAddToFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the addView call below throws
   * NullPointerException; a non-null parent also lets the inflater give the root layout params
   * from it.
   */
  @NonNull
  public static QqmusicDialogAddToFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_dialog_add_to_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every listed ID. For views that are cast, a
   * wrong class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static QqmusicDialogAddToFolderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the lookup that failed.
    int id;
    missingId: {
      // Lookups run in this order, so with several IDs absent only the first, beginning with
      // cancel, is reported.
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast, so only a missing view can stop binding at this step.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = (TextView) rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.playlistList;
      RecyclerView playlistList = (RecyclerView) rootView.findViewById(id);
      if (playlistList == null) {
        break missingId;
      }

      // The root is taken as rLayout without a lookup or an id update; a root of another class
      // throws ClassCastException here.
      LinearLayout rLayout = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded.
      return new QqmusicDialogAddToFolderBinding((LinearLayout) rootView, cancel, line1, line2,
          noResult, pbLoad, playlistList, rLayout, refreshLayout, title);
    }
    // Runs only after a break, and getResourceName turns the failing id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
