/*
 * Binds the tunein_item_link layout, whose FocusableLayout root is returned by getRoot, and
 * exposes a LinearLayout found by the root_view id plus a title text. bind requires both ids and
 * throws a NullPointerException naming the first one missing.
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
import com.zalnorel.tunein.view.FocusableLayout;

public final class TuneinItemLinkBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private TuneinItemLinkBinding(@NonNull FocusableLayout root, @NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.root = root;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return root;
  }

  @NonNull
  public static TuneinItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tunein_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_view;
      // Named rootView2 since the parameter already holds the rootView name; it ends up in the
      // public rootView field.
      LinearLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a FocusableLayout.
      return new TuneinItemLinkBinding((FocusableLayout) rootView, rootView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
