/*
 * Keeps typed references to the item_setting_grid layout: a LinearLayout root with a select image
 * and a title. The inflate overloads create the views and call bind, which checks that both
 * children exist. bind throws, naming the missing id, before any binding object is built.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemSettingGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  private ItemSettingGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView select,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater size the root from the
    // parent's layout params. Adding the view is left to the following step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_setting_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingGridBinding bind(@NonNull View rootView) {
    int id;
    // The select image is looked up first and the title second. If both are absent, only the
    // select id is reported.
    missingId: {
      id = R.id.select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSettingGridBinding((LinearLayout) rootView, select, title);
    }
    // Resolves the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
