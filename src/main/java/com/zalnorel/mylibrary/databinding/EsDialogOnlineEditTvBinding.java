/*
 * Wraps the es_dialog_online_edit_tv layout in typed view fields: a LinearLayout root holding
 * cancel and ok Buttons, an EditText input and a TextView title. inflate builds the view tree
 * without attaching it and passes it to bind. bind resolves the four children in order and throws
 * on the first one that findViewById cannot find.
 */
package com.zalnorel.mylibrary.databinding;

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

import com.zalnorel.mylibrary.R;

public final class EsDialogOnlineEditTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  private EsDialogOnlineEditTvBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText input, @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input = input;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineEditTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied through addView after inflation and never through the inflater, so
   * the binding's root is always the inflated layout. A true flag with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static EsDialogOnlineEditTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_dialog_online_edit_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineEditTvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, input, ok, title. The first null breaks out with id still
    // set to that view's id.
    missingId: {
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

      // The LinearLayout cast requires that bind receive this layout's root, not a parent or child
      // view.
      return new EsDialogOnlineEditTvBinding((LinearLayout) rootView, cancel, input, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
