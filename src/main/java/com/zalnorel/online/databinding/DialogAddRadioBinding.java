/*
 * Holds the views of the dialog_add_radio layout: three text inputs, two buttons and a title under
 * a LinearLayout root. inflate builds the tree and hands it to bind, which looks up the six
 * children in order. bind returns the binding only when every child is present; otherwise it
 * throws, naming the first absent id.
 */
package com.zalnorel.online.databinding;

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

import com.zalnorel.online.R;

public final class DialogAddRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText etAddr;

  @NonNull
  public final EditText etIconAddr;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * Private: only bind creates instances, after it has verified every argument.
   */
  private DialogAddRadioBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText etAddr, @NonNull EditText etIconAddr, @NonNull EditText etName,
      @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etAddr = etAddr;
    this.etIconAddr = etIconAddr;
    this.etName = etName;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value as the layout
    // root whether or not a parent is given. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_add_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRadioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The checks run in field order cancel, et_addr, et_icon_addr, et_name, ok, title, so when
    // several views are absent only the first in that order is reported. With et_addr and ok both
    // missing, the message names et_addr.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_addr;
      EditText etAddr = (EditText) rootView.findViewById(id);
      if (etAddr == null) {
        break missingId;
      }

      id = R.id.et_icon_addr;
      EditText etIconAddr = (EditText) rootView.findViewById(id);
      if (etIconAddr == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one.
      return new DialogAddRadioBinding((LinearLayout) rootView, cancel, etAddr, etIconAddr, etName,
          ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
