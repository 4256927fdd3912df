/*
 * Binds the Wi-Fi transfer settings layout: an editPath image plus text views for macAddress,
 * path, transferAddress and windowsAddress. Either inflate overload loads
 * R.layout.fragment_setting_wifi_transfer and passes the root to bind. bind checks the five IDs in
 * order and builds the binding only when all are present. The first null lookup ends the search
 * and is reported by resource name in a NullPointerException.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class FragmentSettingWifiTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView rather than a TextView, so callers set a click action or image on it, not text.
   */
  @NonNull
  public final ImageView editPath;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView transferAddress;

  @NonNull
  public final TextView windowsAddress;

  private FragmentSettingWifiTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editPath, @NonNull TextView macAddress, @NonNull TextView path,
      @NonNull TextView transferAddress, @NonNull TextView windowsAddress) {
    this.rootView = rootView;
    this.editPath = editPath;
    this.macAddress = macAddress;
    this.path = path;
    this.transferAddress = transferAddress;
    this.windowsAddress = windowsAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingWifiTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingWifiTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so bind receives the inflated root; the parent, if any,
    // only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_setting_wifi_transfer, parent, false);
    // Attaching is done by hand, and true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingWifiTransferBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw below, skipping construction.
    missingId: {
      id = R.id.editPath;
      // editPath is checked first; if several views are missing, only the earliest in this order
      // is named.
      ImageView editPath = rootView.findViewById(id);
      if (editPath == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = rootView.findViewById(id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.transferAddress;
      TextView transferAddress = rootView.findViewById(id);
      if (transferAddress == null) {
        break missingId;
      }

      id = R.id.windowsAddress;
      TextView windowsAddress = rootView.findViewById(id);
      if (windowsAddress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentSettingWifiTransferBinding((RelativeLayout) rootView, editPath, macAddress,
          path, transferAddress, windowsAddress);
    }
    // For example, a layout lacking path yields the message Missing required view with ID:
    // followed by the full name for id/path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
