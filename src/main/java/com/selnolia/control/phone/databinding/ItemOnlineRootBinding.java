/*
 * Binds the item_online_root layout, whose root is a FrameLayout, to three typed children: icon,
 * tidal and title. inflate creates the tree and calls bind, which looks each id up under the root.
 * bind either builds the binding or throws an exception naming the first id that was not present.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemOnlineRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * bind reads this view as a LinearLayout. If the view with id tidal has another class, the
   * assignment there throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout tidal;

  @NonNull
  public final TextView title;

  private ItemOnlineRootBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout tidal, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.tidal = tidal;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root joins it through addView and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_root, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tidal;
      LinearLayout tidal = rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast succeeds only when the bound view is a FrameLayout, the type getRoot returns.
      return new ItemOnlineRootBinding((FrameLayout) rootView, icon, tidal, title);
    }
    // The id left in id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
