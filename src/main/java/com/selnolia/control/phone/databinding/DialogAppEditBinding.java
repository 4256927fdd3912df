/*
 * Holds the six child views of the dialog_app_edit layout, under a LinearLayout root, as typed
 * fields. Both inflate overloads pass the inflated root to bind. bind finds cancel, input,
 * iv_clear, ok, title and tv_number in that order and throws for the first one missing, so every
 * public field of a built instance is non-null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogAppEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNumber;

  /**
   * Reached only from bind, once all six views exist.
   */
  private DialogAppEditBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText input, @NonNull ImageView ivClear, @NonNull Button ok,
      @NonNull TextView title, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input = input;
    this.ivClear = ivClear;
    this.ok = ok;
    this.title = title;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root; attaching, when
    // requested, is done by addView.
    View root = inflater.inflate(R.layout.dialog_app_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppEditBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the id whose lookup failed can still be named.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and returns null if no view has this
      // id.
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogAppEditBinding((LinearLayout) rootView, cancel, input, ivClear, ok, title,
          tvNumber);
    }
    // For example, if iv_clear is absent, cancel and input were already found and the message
    // names id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
