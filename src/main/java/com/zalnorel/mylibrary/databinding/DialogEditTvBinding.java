/*
 * Holds typed references to the views of the dialog_edit_tv layout so callers avoid repeated
 * lookups. inflate creates the layout and hands its root to bind. bind looks up each of the six
 * required children by id in a fixed order and builds the holder only if every one is found;
 * otherwise it throws an exception naming the first missing id. getRoot returns the LinearLayout
 * that bind received.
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

public final class DialogEditTvBinding implements ViewBinding {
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

  private DialogEditTvBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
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
  public static DialogEditTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and added by hand afterwards, so bind
   * receives the layout's own root and not the parent. Passing true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static DialogEditTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTvBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the exception. Views later in the order are then not checked.
    missingId: {
      id = R.id.cancel;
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

      // The cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException here even when every child exists.
      return new DialogEditTvBinding((LinearLayout) rootView, cancel, input, ivClear, ok, title,
          tvNumber);
    }
    // getResourceName returns the package:type/entry form, so a missing ok button gives a message
    // ending in id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
