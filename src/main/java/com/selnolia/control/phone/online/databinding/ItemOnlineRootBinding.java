/*
 * Holds the child views of one root-menu item inflated from item_online_root, with the root typed
 * as a plain View. inflate builds the tree and passes it to bind, which can also be called on a
 * root that is already inflated. Five children are required and make bind throw when absent, while
 * ivRight and stDisplay may be null, so any code that reads those two must check for null first.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class ItemOnlineRootBinding implements ViewBinding {
  /**
   * Typed as View, so bind takes any root type and needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView isNew;

  /**
   * Null when the inflated layout has no iv_right view.
   */
  @Nullable
  public final ImageView ivRight;

  /**
   * Null when the inflated layout has no st_display view.
   */
  @Nullable
  public final Switch stDisplay;

  @NonNull
  public final RelativeLayout tidal;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topIcon;

  private ItemOnlineRootBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ImageView isNew, @Nullable ImageView ivRight, @Nullable Switch stDisplay,
      @NonNull RelativeLayout tidal, @NonNull TextView title, @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.isNew = isNew;
    this.ivRight = ivRight;
    this.stDisplay = stDisplay;
    this.tidal = tidal;
    this.title = title;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRootBinding bind(@NonNull View rootView) {
    int id;
    // id names the first required view not found; since the two optional lookups leave id
    // unchanged, they never appear in the exception.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isNew;
      ImageView isNew = rootView.findViewById(id);
      if (isNew == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      ImageView ivRight = rootView.findViewById(R.id.iv_right);

      // Like ivRight, a null result here is kept and passed on instead of breaking out of the
      // block.
      Switch stDisplay = rootView.findViewById(R.id.st_display);

      id = R.id.tidal;
      RelativeLayout tidal = rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View type of the field.
      return new ItemOnlineRootBinding(rootView, icon, isNew, ivRight, stDisplay, tidal, title,
          topIcon);
    }
    // getResourceName gives the readable name of the missing required ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
