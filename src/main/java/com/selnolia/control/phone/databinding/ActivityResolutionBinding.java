/*
 * Binds activity_resolution, whose LinearLayout root holds a list, a switch, a title text and an
 * included title bar. bind checks them in alphabetical id order, wraps the include root with
 * IncludeTitleBinding.bind, and returns an instance only when every lookup has succeeded.
 * Otherwise it throws a NullPointerException with the name of the first missing id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resolutionRl;

  /**
   * The platform android.widget.Switch; a SwitchCompat in the layout is not a subclass of it and
   * would fail the assignment cast in bind.
   */
  @NonNull
  public final Switch switchRight;

  /**
   * Bound from the activity root, separately from the included title bar, which is reached through
   * titleLayout.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final IncludeTitleBinding titleLayout;

  private ActivityResolutionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resolutionRl, @NonNull Switch switchRight, @NonNull TextView title,
      @NonNull IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
    this.resolutionRl = resolutionRl;
    this.switchRight = switchRight;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolutionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resolution_rl;
      RecyclerView resolutionRl = rootView.findViewById(id);
      if (resolutionRl == null) {
        break missingId;
      }

      id = R.id.switch_right;
      Switch switchRight = rootView.findViewById(id);
      if (switchRight == null) {
        break missingId;
      }

      // findViewById returns the first view with this id in a depth-first search from the root, so
      // if the included title bar also held an id named title, whichever came first in the tree
      // would be bound here.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after title_layout was found, so the nested bind never receives null.
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      return new ActivityResolutionBinding((LinearLayout) rootView, resolutionRl, switchRight,
          title, binding_titleLayout);
    }
    // If the switch alone is missing, the name ends in ":id/switch_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
