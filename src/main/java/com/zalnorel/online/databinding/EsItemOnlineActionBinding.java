/*
 * Binds the es_item_online_action layout, whose RelativeLayout root holds an icon, a divider-like
 * view and a title. inflate builds the tree from the resource and hands it to bind. bind looks up
 * icon, line and title in that order, stops at the first null, and throws with that id's resource
 * name. On success every field is non-null.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private EsItemOnlineActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the view is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, and addView below does it only when asked. A
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.es_item_online_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as plain View, so any view class with this id satisfies the lookup.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EsItemOnlineActionBinding((RelativeLayout) rootView, icon, line, title);
    }
    // id is the first absent one in the order icon, line, title. For example, a layout lacking
    // both line and title reports line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
