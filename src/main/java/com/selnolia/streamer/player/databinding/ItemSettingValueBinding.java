/*
 * Keeps typed references to the item_setting_value row: a LinearLayout root with a title, a
 * description and a select image. Inflating goes through bind. bind resolves description, select
 * and title in that order and throws if any is missing, so the binding is only ever created fully
 * populated.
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

public final class ItemSettingValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  private ItemSettingValueBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView select, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its layout params but not attached yet. The next
    // step attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingValueBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here, skipping the constructor, so later lookups never run
    // once one has failed.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout. A layout with a different root class throws here.
      return new ItemSettingValueBinding((LinearLayout) rootView, description, select, title);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName converts it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
