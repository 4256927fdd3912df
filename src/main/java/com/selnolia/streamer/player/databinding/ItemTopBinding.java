/*
 * Keeps typed references to the item_top layout: a LinearLayout root with an indicator line and a
 * label. The inflate overloads build the views and pass them to bind. bind resolves both children
 * once and throws before construction if either is absent.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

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
    // The parent only provides layout params, and attaching is done below. Asking to attach with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicatorLine is kept as a plain View, so no cast is applied and any view class with this
      // id is accepted.
      id = R.id.indicator_line;
      View indicatorLine = rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemTopBinding((LinearLayout) rootView, indicatorLine, tvLabel);
    }
    // id holds whichever lookup failed last, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
