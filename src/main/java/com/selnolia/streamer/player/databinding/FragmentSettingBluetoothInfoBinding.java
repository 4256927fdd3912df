/*
 * Gives typed, non-null access to the ten views of the Bluetooth info settings layout, so callers
 * skip repeated lookups. Both inflate overloads load R.layout.fragment_setting_bluetooth_info and
 * pass the root to bind. bind finds each child by ID in a fixed order and calls the private
 * constructor only after every lookup succeeds. A binding therefore exists only when all listed
 * views were found, and its final fields keep those references for its lifetime. Callers place the
 * tree through getRoot and use the public fields for the name, MAC, status, version and rename
 * rows.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class FragmentSettingBluetoothInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final TextView bluetoothMac;

  @NonNull
  public final TextView bluetoothName;

  @NonNull
  public final TextView bluetoothStatus;

  @NonNull
  public final TextView bluetoothVersion;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final RelativeLayout rename;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private FragmentSettingBluetoothInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView backTitle, @NonNull TextView bluetoothMac,
      @NonNull TextView bluetoothName, @NonNull TextView bluetoothStatus,
      @NonNull TextView bluetoothVersion, @NonNull TextView parentTitle,
      @NonNull RelativeLayout rename, @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backTitle = backTitle;
    this.bluetoothMac = bluetoothMac;
    this.bluetoothName = bluetoothName;
    this.bluetoothStatus = bluetoothStatus;
    this.bluetoothVersion = bluetoothVersion;
    this.parentTitle = parentTitle;
    this.rename = rename;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching would make it return the parent instead
    // of the layout root, and bind must receive the root. A non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_setting_bluetooth_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBluetoothInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block. The block itself always ends in a
    // return, so code after it runs only on a miss.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. Lookups run in this fixed order, so
      // the first absent ID is the one reported.
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backTitle;
      TextView backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.bluetooth_mac;
      TextView bluetoothMac = rootView.findViewById(id);
      if (bluetoothMac == null) {
        break missingId;
      }

      id = R.id.bluetooth_name;
      TextView bluetoothName = rootView.findViewById(id);
      if (bluetoothName == null) {
        break missingId;
      }

      id = R.id.bluetooth_status;
      TextView bluetoothStatus = rootView.findViewById(id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.bluetooth_version;
      TextView bluetoothVersion = rootView.findViewById(id);
      if (bluetoothVersion == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.rename;
      RelativeLayout rename = rootView.findViewById(id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Any other root throws
      // ClassCastException here, after all ten lookups have passed.
      return new FragmentSettingBluetoothInfoBinding((RelativeLayout) rootView, back, backTitle,
          bluetoothMac, bluetoothName, bluetoothStatus, bluetoothVersion, parentTitle, rename,
          title, titleLayout);
    }
    // getResourceName turns the numeric ID into its full name, in the form
    // package:id/bluetooth_mac, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
