/*
 * Binds the dialog_display_item_online_root layout, a RelativeLayout holding a rounded icon, a
 * right-hand image, a Switch, a LinearLayout and a title. Both inflate paths create the tree and
 * pass it to bind, which resolves the five children by id and builds the object only if all of
 * them exist. Because the fields are final and assigned once, a binding stays tied to the tree it
 * was built from.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogDisplayItemOnlineRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's RoundedImageView, so the layout must declare that class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final Switch stDisplay;

  @NonNull
  public final LinearLayout tidal;

  @NonNull
  public final TextView title;

  private DialogDisplayItemOnlineRootBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull ImageView ivRight, @NonNull Switch stDisplay,
      @NonNull LinearLayout tidal, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivRight = ivRight;
    this.stDisplay = stDisplay;
    this.tidal = tidal;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root view receives no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_display_item_online_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A null from any lookup jumps past the constructor to the throw. For example, if icon and
    // iv_right are present but st_display is not, id ends at R.id.st_display and the exception
    // names it.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.st_display;
      Switch stDisplay = (Switch) rootView.findViewById(id);
      if (stDisplay == null) {
        break missingId;
      }

      id = R.id.tidal;
      LinearLayout tidal = (LinearLayout) rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogDisplayItemOnlineRootBinding((RelativeLayout) rootView, icon, ivRight,
          stDisplay, tidal, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
