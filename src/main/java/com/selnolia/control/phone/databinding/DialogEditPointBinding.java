/*
 * Binds the dialog_edit_point layout to typed fields under a LinearLayout root. The fields form
 * two parallel groups, gain and hz, each made of a FrameLayout, two RepeatButton views and a value
 * TextView, plus cancel, save and title text views. The inflate methods create the tree and
 * delegate to bind, which looks up all eleven views by ID in a fixed order and returns a binding
 * only when each one is present, otherwise throwing with the first missing ID.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.view.RepeatButton;

/**
 * Each public field is final and non-null once construction finishes, so callers can use the views
 * without null checks.
 */
public final class DialogEditPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout gainLl;

  @NonNull
  public final RepeatButton gainStart;

  @NonNull
  public final RepeatButton gainUp;

  @NonNull
  public final TextView gainValue;

  @NonNull
  public final FrameLayout hzLl;

  @NonNull
  public final RepeatButton hzStart;

  @NonNull
  public final RepeatButton hzUp;

  @NonNull
  public final TextView hzValue;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive from bind in the order the lookups run; the constructor performs no checks of
   * its own.
   */
  private DialogEditPointBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout gainLl, @NonNull RepeatButton gainStart, @NonNull RepeatButton gainUp,
      @NonNull TextView gainValue, @NonNull FrameLayout hzLl, @NonNull RepeatButton hzStart,
      @NonNull RepeatButton hzUp, @NonNull TextView hzValue, @NonNull TextView save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gainLl = gainLl;
    this.gainStart = gainStart;
    this.gainUp = gainUp;
    this.gainValue = gainValue;
    this.hzLl = hzLl;
    this.hzStart = hzStart;
    this.hzUp = hzUp;
    this.hzValue = hzValue;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_point, parent, false);
    // parent may be null only when this flag is false; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPointBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id naming that view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gain_ll;
      FrameLayout gainLl = rootView.findViewById(id);
      if (gainLl == null) {
        break missingId;
      }

      id = R.id.gain_start;
      RepeatButton gainStart = rootView.findViewById(id);
      if (gainStart == null) {
        break missingId;
      }

      // The field gainUp is filled from the ID gain_up_, with a trailing underscore, so the ID and
      // field names differ here.
      id = R.id.gain_up_;
      RepeatButton gainUp = rootView.findViewById(id);
      if (gainUp == null) {
        break missingId;
      }

      id = R.id.gain_value;
      TextView gainValue = rootView.findViewById(id);
      if (gainValue == null) {
        break missingId;
      }

      id = R.id.hz_ll;
      FrameLayout hzLl = rootView.findViewById(id);
      if (hzLl == null) {
        break missingId;
      }

      id = R.id.hz_start;
      RepeatButton hzStart = rootView.findViewById(id);
      if (hzStart == null) {
        break missingId;
      }

      // As with gainUp, the field hzUp comes from the ID hz_up_ with a trailing underscore.
      id = R.id.hz_up_;
      RepeatButton hzUp = rootView.findViewById(id);
      if (hzUp == null) {
        break missingId;
      }

      id = R.id.hz_value;
      TextView hzValue = rootView.findViewById(id);
      if (hzValue == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a tree with a different root type throws
      // ClassCastException.
      return new DialogEditPointBinding((LinearLayout) rootView, cancel, gainLl, gainStart, gainUp,
          gainValue, hzLl, hzStart, hzUp, hzValue, save, title);
    }
    // Converts the failing numeric ID into its resource name so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
