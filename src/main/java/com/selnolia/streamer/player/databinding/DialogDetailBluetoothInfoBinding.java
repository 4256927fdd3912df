/*
 * Holds direct references to the root LinearLayout and the seven child views of the
 * dialog_detail_bluetooth_info layout, so callers do not repeat the lookups. A caller gets an
 * instance either from inflate, which builds the layout and hands it to bind, or from bind on a
 * view it already has. bind looks up each child by id and either returns a fully populated
 * instance or throws. Every field is final and is set once in the private constructor, which only
 * bind calls after its null checks, so an instance never holds a null view.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogDetailBluetoothInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConnectState;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView versionName;

  private DialogDetailBluetoothInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConnectState, @NonNull ImageView cancel, @NonNull TextView deviceName,
      @NonNull TextView dialogTitle, @NonNull ImageView edit, @NonNull TextView macAddress,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.btConnectState = btConnectState;
    this.cancel = cancel;
    this.deviceName = deviceName;
    this.dialogTitle = dialogTitle;
    this.edit = edit;
    this.macAddress = macAddress;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back with no parent and no layout
    // params derived from one, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and uses parent only to build the root's layout
    // params, so it returns the new root that bind must search. Attaching happens separately
    // below, and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_detail_bluetooth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailBluetoothInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order. If btConnectState and cancel are found but deviceName
      // is not, id still holds R.id.deviceName at the break, and the exception names that view
      // even if later views are also missing.
      id = R.id.btConnectState;
      TextView btConnectState = rootView.findViewById(id);
      if (btConnectState == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = rootView.findViewById(id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of producing the message below.
      return new DialogDetailBluetoothInfoBinding((LinearLayout) rootView, btConnectState, cancel,
          deviceName, dialogTitle, edit, macAddress, versionName);
    }
    // Turns the numeric id into its full resource name, of the form package:id/deviceName, so the
    // error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
