/*
 * Binds the views of the item_system_setting_list layout to typed fields so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id and throws as soon as one is missing. bind can also be called on its own
 * for a view inflated elsewhere. The root ConstraintLayout is kept privately for getRoot and
 * publicly as systemSettingRl, and both hold the same object.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemSystemSettingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView systemSettingIcon;

  /**
   * bind does not look this up by id. It stores the root itself cast to ConstraintLayout, so this
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout systemSettingRl;

  @NonNull
  public final Switch systemSettingSwit;

  @NonNull
  public final TextView title;

  private ItemSystemSettingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView current, @NonNull ImageView imgRight,
      @NonNull ImageView systemSettingIcon, @NonNull ConstraintLayout systemSettingRl,
      @NonNull Switch systemSettingSwit, @NonNull TextView title) {
    this.rootView = rootView;
    this.current = current;
    this.imgRight = imgRight;
    this.systemSettingIcon = systemSettingIcon;
    this.systemSettingRl = systemSettingRl;
    this.systemSettingSwit = systemSettingSwit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent resolve the root's layout params, and
    // it keeps the result as the item root rather than the parent. Attaching happens afterwards
    // only on request, and then parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_system_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.system_setting_icon;
      ImageView systemSettingIcon = rootView.findViewById(id);
      if (systemSettingIcon == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before system_setting_swit and title are checked.
      ConstraintLayout systemSettingRl = (ConstraintLayout) rootView;

      id = R.id.system_setting_swit;
      Switch systemSettingSwit = rootView.findViewById(id);
      if (systemSettingSwit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingListBinding((ConstraintLayout) rootView, current, imgRight,
          systemSettingIcon, systemSettingRl, systemSettingSwit, title);
    }
    // id still holds the last id tried, and getResourceName turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
