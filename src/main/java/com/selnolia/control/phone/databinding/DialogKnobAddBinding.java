/*
 * Binds the dialog_knob_add layout's FrameLayout root and seven child views to typed final fields,
 * so callers reach each view without repeated lookups. Both inflate overloads create the view tree
 * and pass its root to bind. bind looks up every required child, throws naming the first one it
 * cannot find, and otherwise builds the binding through the private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.view.ColorBarView;

public final class DialogKnobAddBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot; it is the same object bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView colorLeft;

  @NonNull
  public final ImageView colorRight;

  @NonNull
  public final RoundedImageView knobBg;

  @NonNull
  public final ColorBarView seek;

  @NonNull
  public final TextView title;

  private DialogKnobAddBinding(@NonNull FrameLayout rootView, @NonNull TextView add,
      @NonNull ImageView close, @NonNull ImageView colorLeft, @NonNull ImageView colorRight,
      @NonNull RoundedImageView knobBg, @NonNull ColorBarView seek, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.colorLeft = colorLeft;
    this.colorRight = colorRight;
    this.knobBg = knobBg;
    this.seek = seek;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnobAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnobAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent while returning the new root itself rather than parent, which is what bind needs;
    // when attachment is asked for, it is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_knob_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnobAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The ids are checked in a fixed order: add, close, color_left, color_right, knob_bg, seek,
    // then title. If several views are absent, the message names the earliest one, for example add
    // rather than title.
    missingId: {
      id = R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.color_left;
      ImageView colorLeft = rootView.findViewById(id);
      if (colorLeft == null) {
        break missingId;
      }

      id = R.id.color_right;
      ImageView colorRight = rootView.findViewById(id);
      if (colorRight == null) {
        break missingId;
      }

      id = R.id.knob_bg;
      RoundedImageView knobBg = rootView.findViewById(id);
      if (knobBg == null) {
        break missingId;
      }

      id = R.id.seek;
      ColorBarView seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed, so a missing child is
      // reported before a root of another type fails with ClassCastException.
      return new DialogKnobAddBinding((FrameLayout) rootView, add, close, colorLeft, colorRight,
          knobBg, seek, title);
    }
    // getResourceName turns the integer id left by the failed lookup into its package:type/entry
    // name, such as a name ending in id/seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
