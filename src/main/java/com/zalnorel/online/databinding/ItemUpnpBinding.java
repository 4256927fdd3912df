/*
 * Binds the item_upnp layout: a RelativeLayout root with a RoundedImageView, two TextViews, a
 * LinearLayout and two ImageViews. inflate builds the layout and hands the root to bind. bind
 * looks up all six ids in field order and constructs the binding only when every one resolves, so
 * a returned binding has no null field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemUpnpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView infos;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView right;

  private ItemUpnpBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView icon,
      @NonNull TextView infos, @NonNull LinearLayout llMenu, @NonNull ImageView more,
      @NonNull TextView name, @NonNull ImageView right) {
    this.rootView = rootView;
    this.icon = icon;
    this.infos = infos;
    this.llMenu = llMenu;
    this.more = more;
    this.name = name;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpnpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upnp, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpnpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both infos and right are missing, the
      // message names infos.
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infos;
      TextView infos = rootView.findViewById(id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // All six views have been found; the root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ItemUpnpBinding((RelativeLayout) rootView, icon, infos, llMenu, more, name, right);
    }
    // The message carries the resource name rather than the raw int, so a missing more view shows
    // a name ending in id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
