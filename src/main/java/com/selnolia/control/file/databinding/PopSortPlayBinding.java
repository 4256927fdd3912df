/*
 * Gives typed access to the three views of the pop_sort_play layout. Callers get it through
 * inflate, which delegates to bind, or by calling bind on an existing view. bind checks each child
 * in turn and throws naming the first one absent, so a returned binding always has all three
 * fields set.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class PopSortPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView list;

  private PopSortPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSortPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; SortPopWindow inflates this
    // same layout directly instead of using this class.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSortPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true a non-null parent is required,
    // and the view is added on the next line.
    View root = inflater.inflate(R.layout.pop_sort_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSortPlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, content, list. Any failure breaks to the throw with id still
    // set to that child's ID.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new PopSortPlayBinding((LinearLayout) rootView, arrow, content, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
