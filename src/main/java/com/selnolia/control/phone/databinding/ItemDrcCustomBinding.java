/*
 * Inflates or wraps the item_drc_custom layout and keeps typed references to its LinearLayout root
 * and eight children in two matching groups, gain and hz, each a FrameLayout, two RepeatButtons
 * and an EditText. bind finds all eight by id under the root in a fixed order and builds the
 * binding, or throws naming the first missing id. Both inflate overloads end in bind, and the
 * fields are final, so a binding serves only the tree it was made from.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.view.RepeatButton;

@SuppressWarnings("all")
public final class ItemDrcCustomBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout gainLl;

  @NonNull
  public final RepeatButton gainStart;

  @NonNull
  public final RepeatButton gainUp;

  @NonNull
  public final EditText gainValue;

  @NonNull
  public final FrameLayout hzLl;

  @NonNull
  public final RepeatButton hzStart;

  @NonNull
  public final RepeatButton hzUp;

  @NonNull
  public final EditText hzValue;

  private ItemDrcCustomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout gainLl,
      @NonNull RepeatButton gainStart, @NonNull RepeatButton gainUp, @NonNull EditText gainValue,
      @NonNull FrameLayout hzLl, @NonNull RepeatButton hzStart, @NonNull RepeatButton hzUp,
      @NonNull EditText hzValue) {
    this.rootView = rootView;
    this.gainLl = gainLl;
    this.gainStart = gainStart;
    this.gainUp = gainUp;
    this.gainValue = gainValue;
    this.hzLl = hzLl;
    this.hzStart = hzStart;
    this.hzUp = hzUp;
    this.hzValue = hzValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrcCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrcCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drc_custom, parent, false);
    // Requires a non-null parent when true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrcCustomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.gain_ll;
      FrameLayout gainLl = (FrameLayout) rootView.findViewById(id);
      if (gainLl == null) {
        break missingId;
      }

      id = R.id.gain_start;
      RepeatButton gainStart = (RepeatButton) rootView.findViewById(id);
      if (gainStart == null) {
        break missingId;
      }

      // Looks up R.id.gain_up_, with a trailing underscore; the field name drops it.
      id = R.id.gain_up_;
      RepeatButton gainUp = (RepeatButton) rootView.findViewById(id);
      if (gainUp == null) {
        break missingId;
      }

      id = R.id.gain_value;
      EditText gainValue = (EditText) rootView.findViewById(id);
      if (gainValue == null) {
        break missingId;
      }

      id = R.id.hz_ll;
      FrameLayout hzLl = (FrameLayout) rootView.findViewById(id);
      if (hzLl == null) {
        break missingId;
      }

      id = R.id.hz_start;
      RepeatButton hzStart = (RepeatButton) rootView.findViewById(id);
      if (hzStart == null) {
        break missingId;
      }

      // Same trailing-underscore id pattern as gain_up_, here hz_up_.
      id = R.id.hz_up_;
      RepeatButton hzUp = (RepeatButton) rootView.findViewById(id);
      if (hzUp == null) {
        break missingId;
      }

      id = R.id.hz_value;
      EditText hzValue = (EditText) rootView.findViewById(id);
      if (hzValue == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemDrcCustomBinding((LinearLayout) rootView, gainLl, gainStart, gainUp, gainValue,
          hzLl, hzStart, hzUp, hzValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
