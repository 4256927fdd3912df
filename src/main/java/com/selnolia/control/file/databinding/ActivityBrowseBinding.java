/*
 * Gives typed access to the views of the activity_browse layout, whose root must be a
 * RelativeLayout. inflate creates the view tree and passes it to bind. bind finds the eight child
 * views by ID and hands them, with the root, to the private constructor, so a built instance holds
 * only non-null references. A caller either inflates a new tree or binds one it already has, then
 * reads the public fields or getRoot.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button btSelect;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind once every view has been found. The argument order
   * must match the call at the end of bind.
   */
  private ActivityBrowseBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull Button btSelect, @NonNull RecyclerView fileList, @NonNull RecyclerView pathList,
      @NonNull ProgressBar pbLoad, @NonNull ProgressBar scanProgress, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.btSelect = btSelect;
    this.fileList = fileList;
    this.pathList = pathList;
    this.pbLoad = pbLoad;
    this.scanProgress = scanProgress;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so a given parent only supplies layout
    // parameters during inflation. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. The lookup order decides which ID
      // gets reported: with both pb_load and title absent, the message names pb_load.
      id = R.id.back;
      // Assigning the generic result to this declared type casts it, so a view of another class
      // under this ID throws ClassCastException instead of the missing-view error.
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_select;
      Button btSelect = rootView.findViewById(id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.path_list;
      RecyclerView pathList = rootView.findViewById(id);
      if (pathList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      ProgressBar scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Assumes the root passed to bind is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityBrowseBinding((RelativeLayout) rootView, back, btSelect, fileList,
          pathList, pbLoad, scanProgress, title, titleLayout);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into
    // the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
