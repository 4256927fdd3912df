/*
 * Binds activity_screen_scaling, whose LinearLayout root holds two image buttons, a percent text
 * and an included title bar. bind checks down, percent and the title include, wraps the include
 * with IncludeTitleBinding.bind, and only then checks up, so the nested binding is built before
 * the last lookup. Any missing id ends binding with a NullPointerException naming it.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityScreenScalingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton down;

  @NonNull
  public final TextView percent;

  @NonNull
  public final IncludeTitleBinding titleLayout;

  @NonNull
  public final ImageButton up;

  /**
   * Private, so only bind creates instances, passing the nested title binding in place of the
   * include's view.
   */
  private ActivityScreenScalingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton down, @NonNull TextView percent,
      @NonNull IncludeTitleBinding titleLayout, @NonNull ImageButton up) {
    this.rootView = rootView;
    this.down = down;
    this.percent = percent;
    this.titleLayout = titleLayout;
    this.up = up;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenScalingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself reaches bind; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_screen_scaling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenScalingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.down;
      ImageButton down = rootView.findViewById(id);
      if (down == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Created before up is checked; if up turns out to be missing, this nested binding is
      // dropped with the rest.
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      // Ids are checked in alphabetical order, which places up after the include; with both down
      // and up missing, the message names down.
      id = R.id.up;
      ImageButton up = rootView.findViewById(id);
      if (up == null) {
        break missingId;
      }

      return new ActivityScreenScalingBinding((LinearLayout) rootView, down, percent,
          binding_titleLayout, up);
    }
    // For example, a missing percent text gives a name ending in ":id/percent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
