/*
 * Wraps the item_spinner layout, whose root view is itself a CheckedTextView with no children to
 * look up. bind only checks and casts the root, so the root and title fields refer to the same
 * view.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView title;

  private ItemSpinnerBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail first, so a null root is rejected explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title view. A root that is not a CheckedTextView throws
    // ClassCastException.
    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    // Both constructor arguments are the same object, so getRoot() and title return the same view.
    return new ItemSpinnerBinding((CheckedTextView) rootView, checkedTextView);
  }
}
