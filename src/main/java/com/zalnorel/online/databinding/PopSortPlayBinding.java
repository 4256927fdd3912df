/*
 * Inflates or wraps the pop_sort_play layout, which carries the same ids (arrow, content and list)
 * as pop_sort but is a separate layout resource. Both inflate overloads pass the new view to bind,
 * which looks up each id in turn. bind creates the instance only when all three are present and
 * otherwise throws with the name of the first missing id.
 */
package com.zalnorel.online.databinding;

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

import com.zalnorel.online.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSortPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters; addView below
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_sort_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSortPlayBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so when a lookup fails the break leaves id
    // pointing at that view for the error below.
    int id;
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

      // Casting rootView needs a LinearLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new PopSortPlayBinding((LinearLayout) rootView, arrow, content, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
