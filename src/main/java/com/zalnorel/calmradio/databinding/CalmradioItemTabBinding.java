/*
 * Gives access to one calmradio_item_tab view: a FrameLayout root, an indicator ImageFilterView
 * and a label TextView. Unlike the other children, tabItem is not searched for, because bind
 * reuses the root for it. tabItem and getRoot() therefore return the same FrameLayout object. bind
 * checks indicator_line and then tv_label and throws naming the first one missing.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;

public final class CalmradioItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView indicatorLine;

  /**
   * The same object as rootView, so changes made through either reference affect the one view.
   */
  @NonNull
  public final FrameLayout tabItem;

  @NonNull
  public final TextView tvLabel;

  private CalmradioItemTabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView indicatorLine, @NonNull FrameLayout tabItem,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.tabItem = tabItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the value handed to bind. Attaching
    // happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calmradio_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_line;
      ImageFilterView indicatorLine = rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      // The root view itself is the tab item.
      FrameLayout tabItem = (FrameLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both casts of rootView to FrameLayout are the same check. A root of another type throws
      // ClassCastException at the earlier cast, before tv_label is looked up.
      return new CalmradioItemTabBinding((FrameLayout) rootView, indicatorLine, tabItem, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
