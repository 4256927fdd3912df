/*
 * Binds the edit dialog layout: a text input with a clear icon, a title, a number label, and OK
 * and cancel buttons. inflate builds the view tree and passes it to bind. bind looks up all six
 * views and reports the first missing one by resource name in a NullPointerException; otherwise it
 * wraps the LinearLayout root. The buttons are typed as AppCompatButton, so the layout must supply
 * that class or a subclass.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNumber;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull EditText input, @NonNull ImageView ivClear, @NonNull AppCompatButton ok,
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
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      // findViewById is generic and its result is assigned to AppCompatButton, so a plain Button
      // with this ID fails with a ClassCastException instead of the missing-view error.
      AppCompatButton cancel = rootView.findViewById(id);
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
      AppCompatButton ok = rootView.findViewById(id);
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

      // This is reached only when all six lookups return views, and the cast requires a
      // LinearLayout root.
      return new DialogEditBinding((LinearLayout) rootView, cancel, input, ivClear, ok, title,
          tvNumber);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
