/*
 * Binds the item_home_device_radio layout: a LinearLayout root with the iv_checker and iv_icon
 * images and four text views (tvConnectState, tvDeviceDescription, tvDeviceName, tvDeviceOffline).
 * The inflate overloads build the tree and call bind, and bind can also be called directly on an
 * existing tree. bind alone decides whether a binding exists: it returns one only when all six
 * children are found and the root is a LinearLayout, and otherwise it throws. The private
 * constructor just stores what bind found.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemHomeDeviceRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecker;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOffline;

  /**
   * Only reachable from bind, so every argument here has already passed its null check.
   */
  private ItemHomeDeviceRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecker,
      @NonNull ImageView ivIcon, @NonNull TextView tvConnectState,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceOffline) {
    this.rootView = rootView;
    this.ivChecker = ivChecker;
    this.ivIcon = ivIcon;
    this.tvConnectState = tvConnectState;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOffline = tvDeviceOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is always this layout's root, whatever the
    // flag.
    View root = inflater.inflate(R.layout.item_home_device_radio, parent, false);
    if (attachToParent) {
      // Runs only after the whole tree is inflated; with a null parent and a true flag this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceRadioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This search order, with iv_checker first, fixes which ID is reported when several are
      // missing.
      id = R.id.iv_checker;
      ImageView ivChecker = rootView.findViewById(id);
      if (ivChecker == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_connectState;
      TextView tvConnectState = rootView.findViewById(id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_deviceDescription;
      TextView tvDeviceDescription = rootView.findViewById(id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      // ItemHomeDevice2Binding uses the same tv_deviceName ID, but each lookup is confined to its
      // own rootView tree, so the two layouts do not interfere.
      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_deviceOffline;
      TextView tvDeviceOffline = rootView.findViewById(id);
      if (tvDeviceOffline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ItemHomeDeviceRadioBinding((LinearLayout) rootView, ivChecker, ivIcon,
          tvConnectState, tvDeviceDescription, tvDeviceName, tvDeviceOffline);
    }
    // Example: if iv_checker, iv_icon and tv_connectState are found but tv_deviceDescription is
    // not, id still equals R.id.tv_deviceDescription here, so that name goes into the message and
    // the last two IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
