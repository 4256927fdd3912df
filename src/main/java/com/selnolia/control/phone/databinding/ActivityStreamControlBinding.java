/*
 * Holds typed references to the four required children of the activity_stream_control layout under
 * a RelativeLayout root: an image, a NestedScrollView, a button and a SwitchCompat. There is no
 * included title. Both inflate overloads end in bind, which finds all four by id and throws on the
 * first one absent.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityStreamControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final NestedScrollView list;

  @NonNull
  public final Button openApp;

  /**
   * An AppCompat SwitchCompat, so the view under R.id.st_switch must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchCompat stSwitch;

  /**
   * Private; bind calls it only after all four lookups return non-null views.
   */
  private ActivityStreamControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull NestedScrollView list, @NonNull Button openApp,
      @NonNull SwitchCompat stSwitch) {
    this.rootView = rootView;
    this.background = background;
    this.list = list;
    this.openApp = openApp;
    this.stSwitch = stSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The root is added to parent afterwards when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityStreamControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stream_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup so that a break leaves it naming the failed view; background is
    // checked first and st_switch last.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.list;
      NestedScrollView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.openApp;
      Button openApp = rootView.findViewById(id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.st_switch;
      SwitchCompat stSwitch = rootView.findViewById(id);
      if (stSwitch == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type fails here with ClassCastException
      // rather than the missing-view message.
      return new ActivityStreamControlBinding((RelativeLayout) rootView, background, list, openApp,
          stSwitch);
    }
    // Reached only after a break; the exception text ends with the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
