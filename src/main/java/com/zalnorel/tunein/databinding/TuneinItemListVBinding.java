/*
 * Binds the tunein_item_list_v layout, a LinearLayout root holding a title text and a
 * FocusCenterVerticalRecyclerView list. The inflate overloads inflate the layout and pass its root
 * to bind, which needs both ids and throws a NullPointerException with the resource name of the
 * first one absent.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.FocusCenterVerticalRecyclerView;

public final class TuneinItemListVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusCenterVerticalRecyclerView list;

  @NonNull
  public final TextView title;

  private TuneinItemListVBinding(@NonNull LinearLayout rootView,
      @NonNull FocusCenterVerticalRecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinItemListVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemListVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; parent only lends layout params
    // until addView runs, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tunein_item_list_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemListVBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is list, then title: if list alone is missing, id is R.id.list at the break and
    // title is never searched.
    missingId: {
      id = R.id.list;
      FocusCenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new TuneinItemListVBinding((LinearLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
