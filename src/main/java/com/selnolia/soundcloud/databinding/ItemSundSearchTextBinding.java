/*
 * Binds item_sund_search_text, a LinearLayout with an indicator line view and a label text.
 * inflate loads the layout and hands its root to bind, which finds both children by ID. bind
 * throws with the missing resource name if either is absent.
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

public final class ItemSundSearchTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final TextView tvLabel;

  private ItemSundSearchTextBinding(@NonNull LinearLayout rootView, @NonNull View indicatorLine,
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
  public static ItemSundSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSundSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent only when attachToParent is
    // true, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_sund_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSundSearchTextBinding bind(@NonNull View rootView) {
    int id;
    // indicator_line is checked before tv_label, and id keeps the ID being searched. A break
    // therefore reports the first absent view.
    missingId: {
      id = R.id.indicator_line;
      // The line is kept as a plain View, so any view class with this ID is accepted.
      View indicatorLine = rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; both children are known to be non-null
      // here.
      return new ItemSundSearchTextBinding((LinearLayout) rootView, indicatorLine, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
