/*
 * Binds the tunein_item_list_h layout, a LinearLayout root holding a title text and a
 * FocusCenterHorizontalRecyclerView list. Both inflate overloads funnel into bind, which looks up
 * list and then title and throws a NullPointerException naming the first one absent.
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
import com.zalnorel.tunein.view.FocusCenterHorizontalRecyclerView;

public final class TuneinItemListHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusCenterHorizontalRecyclerView list;

  @NonNull
  public final TextView title;

  private TuneinItemListHBinding(@NonNull LinearLayout rootView,
      @NonNull FocusCenterHorizontalRecyclerView list, @NonNull TextView title) {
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
  public static TuneinItemListHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemListHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind gets the
    // right view; addView attaches it when requested.
    View root = inflater.inflate(R.layout.tunein_item_list_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemListHBinding bind(@NonNull View rootView) {
    int id;
    // list is checked before title, so when both are missing the exception names list; the first
    // failed lookup leaves id set for the message below.
    missingId: {
      id = R.id.list;
      FocusCenterHorizontalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new TuneinItemListHBinding((LinearLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
