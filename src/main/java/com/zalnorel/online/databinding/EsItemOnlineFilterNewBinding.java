/*
 * Binds the es_item_online_filter_new layout, whose RelativeLayout root holds a bgLayout
 * container, an iv_select image and a name text. inflate builds the view tree and hands it to
 * bind, which resolves the three children in a fixed order and fails on the first one absent. The
 * constructor only stores the results, so a returned instance has every field set.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsItemOnlineFilterNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView name;

  private EsItemOnlineFilterNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull ImageView ivSelect, @NonNull TextView name) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.ivSelect = ivSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout parameters are applied and nothing is attached; the caller
    // adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.es_item_online_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineFilterNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.bgLayout;
      RelativeLayout bgLayout = (RelativeLayout) rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout; the three lookups above search it and its
      // descendants.
      return new EsItemOnlineFilterNewBinding((RelativeLayout) rootView, bgLayout, ivSelect, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
