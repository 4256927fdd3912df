/*
 * Binds the item_search_text layout: a LinearLayout root with an indicator line and a label. bind
 * finds indicator_line and then tv_label, and throws NullPointerException with the resource name
 * of the first one missing. inflate only creates the layout and forwards it to bind.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class ItemSearchTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so only the ID has to match, not a particular widget class.
   */
  @NonNull
  public final View indicatorLine;

  @NonNull
  public final TextView tvLabel;

  private ItemSearchTextBinding(@NonNull LinearLayout rootView, @NonNull View indicatorLine,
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
  public static ItemSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; it is added to parent afterwards, and only when
   * attachToParent is true.
   */
  @NonNull
  public static ItemSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTextBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast requires a LinearLayout root; the lookups alone do not check the root's class.
      return new ItemSearchTextBinding((LinearLayout) rootView, indicatorLine, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
