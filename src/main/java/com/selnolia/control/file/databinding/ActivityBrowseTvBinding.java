/*
 * Wraps the view tree of the activity_browse_tv layout and exposes its ten child views as typed
 * final fields, so callers do not repeat id lookups. Both inflate overloads end in bind, which
 * finds every child by id before it calls the private constructor, so an instance exists only when
 * all fields hold non-null references. If a child is missing, bind throws before any object is
 * built. getRoot returns the RelativeLayout that the lookups ran against.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityBrowseTvBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it holds the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSelect;

  @NonNull
  public final SnapRecyclerView fileList;

  @NonNull
  public final SnapRecyclerView pathList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView view;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * references it is given.
   */
  private ActivityBrowseTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull Button btCancel, @NonNull Button btSelect, @NonNull SnapRecyclerView fileList,
      @NonNull SnapRecyclerView pathList, @NonNull ProgressBar pbLoad,
      @NonNull ProgressBar scanProgress, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView view) {
    this.rootView = rootView;
    this.back = back;
    this.btCancel = btCancel;
    this.btSelect = btSelect;
    this.fileList = fileList;
    this.pathList = pathList;
    this.pbLoad = pbLoad;
    this.scanProgress = scanProgress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from any parent and stays
   * detached from the hierarchy.
   */
  @NonNull
  public static ActivityBrowseTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls the inflater with false and adds the root by hand afterwards, so the inflater can
   * still use parent to build layout params while bind receives the layout's own root rather than
   * parent. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityBrowseTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browse_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Calls findViewById, which searches rootView and its descendants, once for each required child
   * in a fixed order; the first null breaks out of the labeled block to the throw.
   */
  @NonNull
  public static ActivityBrowseTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Example: if back is found but bt_cancel is not, id still holds the bt_cancel id at the
    // break, so the message names bt_cancel and the eight later ids are never queried.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_select;
      Button btSelect = rootView.findViewById(id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.file_list;
      SnapRecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.path_list;
      SnapRecyclerView pathList = rootView.findViewById(id);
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

      id = R.id.view;
      ImageView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityBrowseTvBinding((RelativeLayout) rootView, back, btCancel, btSelect,
          fileList, pathList, pbLoad, scanProgress, title, titleLayout, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
