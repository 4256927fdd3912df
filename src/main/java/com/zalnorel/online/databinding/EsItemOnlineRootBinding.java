/*
 * Exposes the icon, tidal and title children of the es_item_online_root layout, along with its
 * RelativeLayout root. inflate creates the views and passes the root to bind, which resolves the
 * three children in order and throws as soon as one is absent, so any instance it returns holds
 * all three.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsItemOnlineRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tidal;

  @NonNull
  public final TextView title;

  private EsItemOnlineRootBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout tidal, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.tidal = tidal;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given, so it can be added to or removed from a
    // container.
    return rootView;
  }

  @NonNull
  public static EsItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; when attachToParent is true the addView below does
    // the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.es_item_online_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineRootBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor call to the throw, carrying the id of the failed
    // lookup.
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

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new EsItemOnlineRootBinding((RelativeLayout) rootView, icon, tidal, title);
    }
    // Reports the id by its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
