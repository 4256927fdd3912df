/*
 * Wraps the rename-Bluetooth dialog layout, exposing its two buttons, a title TextView and an
 * EditText as typed fields. The inflate overloads create the view tree and defer to bind, which
 * checks that all four children exist before building the instance. getRoot returns the
 * LinearLayout root.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogRenameBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button create;

  @NonNull
  public final TextView dialogTitle;

  /**
   * An EditText, unlike dialogTitle, which is a plain TextView, so only this field accepts typed
   * input.
   */
  @NonNull
  public final EditText title;

  private DialogRenameBluetoothBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button create, @NonNull TextView dialogTitle, @NonNull EditText title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.create = create;
    this.dialogTitle = dialogTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBluetoothBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      // Lookups run in the order cancel, create, dialogTitle, title; if several views are missing,
      // only the first in this order is reported.
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new instance is
      // non-null.
      return new DialogRenameBluetoothBinding((LinearLayout) rootView, cancel, create, dialogTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // create button gives a message ending in id/create.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
