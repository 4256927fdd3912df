/*
 * Binds the item_system_setting_title layout, a LinearLayout root with one required title
 * TextView. inflate builds the tree and passes the root to bind. bind throws if title is absent.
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

public final class ItemSystemSettingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout systemSettingRl;

  @NonNull
  public final TextView title;

  private ItemSystemSettingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout systemSettingRl, @NonNull TextView title) {
    this.rootView = rootView;
    this.systemSettingRl = systemSettingRl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned detached and its root layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. When attachToParent is true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_system_setting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingTitleBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when title is present.
    LinearLayout systemSettingRl = (LinearLayout) rootView;

    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingTitleBinding((LinearLayout) rootView, systemSettingRl, title);
    }
    // Reached only when title is missing, so the message always names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
