/*
 * Keeps typed references to the item_setting_navigation layout: a RelativeLayout root with an
 * icon, an inner LinearLayout named tabLayout and a title. The inflate overloads create the tree
 * and pass it to bind. bind finds the three children in order and throws on the first one missing,
 * so every field is set when construction succeeds.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemSettingNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView title;

  private ItemSettingNavigationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout tabLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards, so
    // a true attachToParent with no parent ends in an exception from addView.
    View root = inflater.inflate(R.layout.item_setting_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view just searched for. The
    // code after the block builds the error from that id.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // tabLayout is itself a LinearLayout nested under the RelativeLayout root, and the cast
      // fails with ClassCastException if that id names a different view type.
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root here is a RelativeLayout, unlike the LinearLayout roots of the other setting
      // rows, and the cast enforces that.
      return new ItemSettingNavigationBinding((RelativeLayout) rootView, icon, tabLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
