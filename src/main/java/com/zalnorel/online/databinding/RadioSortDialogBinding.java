/*
 * Inflates or wraps the radio_sort_dialog layout and resolves a SnapRecyclerView and a subtitle
 * text view into final fields. Both inflate overloads call bind, which checks both ids before
 * calling the private constructor. It throws with the missing view's resource name if either one
 * is absent.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class RadioSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SnapRecyclerView list;

  @NonNull
  public final TextView subtitle;

  private RadioSortDialogBinding(@NonNull LinearLayout rootView, @NonNull SnapRecyclerView list,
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

  @NonNull
  public static RadioSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent supplies only layout parameters; attaching is done below on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSortDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if list is missing the error names list even when subtitle
    // is missing too.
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

      // Reached only when both lookups returned non-null; the cast then requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new RadioSortDialogBinding((LinearLayout) rootView, list, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
