/*
 * Binds the six required child views of the dialog_bottom_value_edit layout, whose root is a
 * RelativeLayout, to public final fields: an editable value field, three labels and two buttons.
 * Either inflate overload creates the layout and passes the root to bind, which looks the children
 * up in order, stops at the first absent one and throws a NullPointerException naming it, and
 * otherwise builds the holder through the private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogBottomValueEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only the widget is exposed; reading, parsing or checking the entered text is left to the
   * caller, as this class does nothing beyond lookup.
   */
  @NonNull
  public final EditText value;

  private DialogBottomValueEditBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull TextView tvRange, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull EditText value) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomValueEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomValueEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate step, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_value_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomValueEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The buttons are checked before the labels and value, so a layout missing both cancel and
    // value reports cancel.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a RelativeLayout throws ClassCastException,
      // even after all six children were found.
      return new DialogBottomValueEditBinding((RelativeLayout) rootView, cancel, confirm, tvRange,
          tvTitle, tvUnit, value);
    }
    // Resolves the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
