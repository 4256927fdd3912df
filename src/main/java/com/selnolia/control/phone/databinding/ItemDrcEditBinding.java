/*
 * Holds direct references to the views of the item_drc_edit layout so callers can reach them
 * without searching the tree again. Either inflate overload builds the view tree and hands it to
 * bind, which finds the seven child views by ID and passes them, with the LinearLayout root, to
 * the private constructor. bind can also wrap a tree inflated elsewhere. Every field is assigned
 * once and never reassigned, so a binding stays tied to the single tree it was built from.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemDrcEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fc;

  @NonNull
  public final TextView gain;

  @NonNull
  public final View line;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView q;

  @NonNull
  public final LinearLayout timeControlLayout;

  @NonNull
  public final TextView type;

  private ItemDrcEditBinding(@NonNull LinearLayout rootView, @NonNull TextView fc,
      @NonNull TextView gain, @NonNull View line, @NonNull TextView number, @NonNull TextView q,
      @NonNull LinearLayout timeControlLayout, @NonNull TextView type) {
    this.rootView = rootView;
    this.fc = fc;
    this.gain = gain;
    this.line = line;
    this.number = number;
    this.q = q;
    this.timeControlLayout = timeControlLayout;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout rather than View, so callers can use layout methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemDrcEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrcEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params while leaving
    // attachment to the step below; a true attachToParent needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_drc_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrcEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fc;
      TextView fc = rootView.findViewById(id);
      if (fc == null) {
        break missingId;
      }

      id = R.id.gain;
      TextView gain = rootView.findViewById(id);
      if (gain == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.time_control_layout;
      LinearLayout timeControlLayout = rootView.findViewById(id);
      if (timeControlLayout == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not itself a LinearLayout, even if all
      // seven children were found.
      return new ItemDrcEditBinding((LinearLayout) rootView, fc, gain, line, number, q,
          timeControlLayout, type);
    }
    // id still holds the value from the failed lookup, so the message names that view; for
    // example, if fc and gain are found but line is not, it reports R.id.line's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
