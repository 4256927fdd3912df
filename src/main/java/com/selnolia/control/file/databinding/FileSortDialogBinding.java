/*
 * Binds the file_sort_dialog layout, exposing its SnapRecyclerView list and subtitle TextView
 * beneath a LinearLayout root. inflate creates the tree and calls bind. bind checks both children
 * before it builds an instance, so neither field is null on a returned object.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FileSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SnapRecyclerView list;

  @NonNull
  public final TextView subtitle;

  private FileSortDialogBinding(@NonNull LinearLayout rootView, @NonNull SnapRecyclerView list,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.list = list;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: no layout params come from a parent and the root is not attached.
   */
  @NonNull
  public static FileSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static FileSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list id is looked up first, so when both children are missing the error names list; the
   * cast at construction requires a LinearLayout root.
   */
  @NonNull
  public static FileSortDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.list;
      SnapRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new FileSortDialogBinding((LinearLayout) rootView, list, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
