/*
 * Holds typed references to three views of the fragment_stream_control layout under a
 * RelativeLayout root: a background ImageView, a Button and a Switch. Either inflate overload
 * creates the layout and passes its root to bind. bind returns an instance only when all three ids
 * are found, and otherwise throws a NullPointerException naming the first one missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentStreamControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button openApp;

  @NonNull
  public final Switch stSwitch;

  private FragmentStreamControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull Button openApp, @NonNull Switch stSwitch) {
    this.rootView = rootView;
    this.background = background;
    this.openApp = openApp;
    this.stSwitch = stSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned rather than the parent; it is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stream_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.openApp;
      Button openApp = rootView.findViewById(id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.st_switch;
      Switch stSwitch = rootView.findViewById(id);
      if (stSwitch == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentStreamControlBinding((RelativeLayout) rootView, background, openApp,
          stSwitch);
    }
    // Example: with background and openApp present but st_switch absent, the block ends with id at
    // R.id.st_switch, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
