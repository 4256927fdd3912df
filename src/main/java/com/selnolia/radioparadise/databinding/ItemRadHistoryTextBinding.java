/*
 * Gives typed access to the item_rad_history_text layout: an icon, an indicator line held as a
 * plain View, and a label TextView under a LinearLayout root. inflate produces the view tree, and
 * bind checks icon, indicator_line and tv_label in that order. bind returns an instance only when
 * all three are present.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class ItemRadHistoryTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as View, so a view of any class under indicator_line passes the lookup.
   */
  @NonNull
  public final View indicatorLine;

  @NonNull
  public final TextView tvLabel;

  private ItemRadHistoryTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull View indicatorLine, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicatorLine = indicatorLine;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemRadHistoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rad_history_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On failure, id still holds the ID of the lookup that returned null. For example, a layout that
   * has icon but lacks indicator_line gets an exception naming indicator_line, and tv_label is
   * never searched.
   */
  @NonNull
  public static ItemRadHistoryTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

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

      // The LinearLayout cast runs last, so a wrong root class is detected only after all three
      // lookups pass.
      return new ItemRadHistoryTextBinding((LinearLayout) rootView, icon, indicatorLine, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
