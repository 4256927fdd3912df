/*
 * Holds typed references to the eleven child views of the activity_file_tv layout, including a
 * search EditText, a menu ImageView and two SnapRecyclerView lists. inflate builds the tree and
 * passes its root to bind. bind finds every child by id in a fixed order and calls the private
 * constructor only if none is missing, so the public final fields are never null on a built
 * instance. getRoot returns the RelativeLayout that bind was given.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityFileTvBinding implements ViewBinding {
  /**
   * Private, so callers reach the top of the tree only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SnapRecyclerView fileList;

  @NonNull
  public final RelativeLayout fileSearch;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final SnapRecyclerView pathList;

  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the view id here, unlike the
   * ImageView-typed fields.
   */
  @NonNull
  public final View view;

  /**
   * Private, so an instance exists only after bind has checked every child; it just copies the
   * references.
   */
  private ActivityFileTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull TextView cancel, @NonNull EditText etSearch, @NonNull SnapRecyclerView fileList,
      @NonNull RelativeLayout fileSearch, @NonNull ImageView menu,
      @NonNull SnapRecyclerView pathList, @NonNull ProgressBar scanProgress,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.etSearch = etSearch;
    this.fileList = fileList;
    this.fileSearch = fileSearch;
    this.menu = menu;
    this.pathList = pathList;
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
   * Convenience form with no parent: the root is inflated without parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFileTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value as the layout root even when the caller
   * wants attachment, and the manual addView then does the attaching. attachToParent true with a
   * null parent throws at addView.
   */
  @NonNull
  public static ActivityFileTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local, so a view of a different class under
   * the same id throws ClassCastException rather than returning null.
   */
  @NonNull
  public static ActivityFileTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Example: with back and cancel present but et_search absent, the break leaves id set to the
    // et_search id, so the error names it and the eight remaining lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.file_list;
      SnapRecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.file_search;
      RelativeLayout fileSearch = rootView.findViewById(id);
      if (fileSearch == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.path_list;
      SnapRecyclerView pathList = rootView.findViewById(id);
      if (pathList == null) {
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
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; rootView must be a RelativeLayout or this
      // cast throws.
      return new ActivityFileTvBinding((RelativeLayout) rootView, back, cancel, etSearch, fileList,
          fileSearch, menu, pathList, scanProgress, title, titleLayout, view);
    }
    // Converts the failing id to its resource name for the exception text; it runs only after a
    // break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
