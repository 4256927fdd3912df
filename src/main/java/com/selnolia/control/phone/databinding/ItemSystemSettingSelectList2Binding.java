/*
 * Binds the item_system_setting_select_list_2 layout, a FrameLayout root holding a
 * RoundedImageView icon, to typed fields. The inflate overloads build the tree and call bind. bind
 * checks each required child by id in order and throws with the first missing id's resource name.
 * The root is exposed both through getRoot and as systemSettingRl.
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

public final class ItemSystemSettingSelectList2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView subtitle;

  /**
   * Holds the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout systemSettingRl;

  @NonNull
  public final TextView title;

  private ItemSystemSettingSelectList2Binding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView icon, @NonNull ImageView imgRight, @NonNull TextView subtitle,
      @NonNull FrameLayout systemSettingRl, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgRight = imgRight;
    this.subtitle = subtitle;
    this.systemSettingRl = systemSettingRl;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingSelectList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingSelectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. Attaching is done separately so the item root
    // stays the view bound, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_setting_select_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingSelectList2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      // The generic findViewById result is cast on assignment. If the view with this id is not a
      // RoundedImageView, this throws ClassCastException rather than taking the missing-view path.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting here, between lookups, means a non-FrameLayout root fails with ClassCastException
      // before title is looked up.
      FrameLayout systemSettingRl = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemSettingSelectList2Binding((FrameLayout) rootView, icon, imgRight,
          subtitle, systemSettingRl, title);
    }
    // id is left at the lookup that failed, and getResourceName gives its package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
