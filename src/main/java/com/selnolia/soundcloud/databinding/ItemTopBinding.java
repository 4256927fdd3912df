/*
 * Binds the item_top layout: a LinearLayout with an indicator line and a label text, looked up by
 * the same two IDs as the search-text item binding. inflate loads the layout and calls bind. bind
 * returns only when both children exist and throws with the missing resource name otherwise.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.soundcloud.R;

public final class ItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final TextView tvLabel;

  private ItemTopBinding(@NonNull LinearLayout rootView, @NonNull View indicatorLine,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation. When attachToParent is true, the
    // view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump straight to the shared error path with id
    // set to the ID that was not found.
    missingId: {
      id = R.id.indicator_line;
      View indicatorLine = rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Casting the root assumes item_top's root is a LinearLayout; another root class throws
      // ClassCastException.
      return new ItemTopBinding((LinearLayout) rootView, indicatorLine, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
