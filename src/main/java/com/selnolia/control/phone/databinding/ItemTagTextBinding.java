/*
 * Binds the item_tag_text layout, a FrameLayout root with two TextViews and an ImageView, to typed
 * fields. The inflate overloads build the tree and call bind. bind resolves line, select and text
 * by id in that order. It throws NullPointerException naming the first one missing, so if both
 * select and text are absent, only select is reported.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemTagTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView text;

  private ItemTagTextBinding(@NonNull FrameLayout rootView, @NonNull TextView line,
      @NonNull ImageView select, @NonNull TextView text) {
    this.rootView = rootView;
    this.line = line;
    this.select = select;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the item root as the value bound. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      // line is looked up as a TextView. If the view with this id is another type, the assignment
      // throws ClassCastException rather than taking the missing-view path.
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups, so a wrong root type fails here
      // with ClassCastException.
      return new ItemTagTextBinding((FrameLayout) rootView, line, select, text);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
