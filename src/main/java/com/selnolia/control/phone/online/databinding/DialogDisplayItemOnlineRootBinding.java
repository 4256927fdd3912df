/*
 * Binds the views of the dialog_display_item_online_root layout, whose root is a RelativeLayout,
 * to typed final fields. Both inflate overloads end in bind. It looks up seven ids in order, icon,
 * isNew, iv_right, st_display, tidal, title and topIcon, and turns the first one missing into a
 * NullPointerException naming its id. Only once all seven are found does it build the instance
 * through the private constructor.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class DialogDisplayItemOnlineRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundedImageView, so the view under icon must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as android.widget.Switch; the view under st_display must be a Switch or subclass for
   * bind to succeed.
   */
  @NonNull
  public final Switch stDisplay;

  /**
   * Found by id like any other child, so it is a separate field from the private root even though
   * both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout tidal;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topIcon;

  private DialogDisplayItemOnlineRootBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull ImageView isNew, @NonNull ImageView ivRight,
      @NonNull Switch stDisplay, @NonNull RelativeLayout tidal, @NonNull TextView title,
      @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.isNew = isNew;
    this.ivRight = ivRight;
    this.stDisplay = stDisplay;
    this.tidal = tidal;
    this.title = title;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise it only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_display_item_online_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayItemOnlineRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it names the failing view; e.g. if icon, isNew
    // and iv_right resolve but st_display does not, id is R.id.st_display.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isNew;
      ImageView isNew = rootView.findViewById(id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.st_display;
      Switch stDisplay = rootView.findViewById(id);
      if (stDisplay == null) {
        break missingId;
      }

      id = R.id.tidal;
      RelativeLayout tidal = rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root cast here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new DialogDisplayItemOnlineRootBinding((RelativeLayout) rootView, icon, isNew, ivRight,
          stDisplay, tidal, title, topIcon);
    }
    // Reached only through a break; the int id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
