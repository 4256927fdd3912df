/*
 * Keeps typed references to the item_setting row: a LinearLayout root with title, subtitle and
 * description texts, an icon, a select image and a Switch. inflate builds the tree and hands it to
 * bind. bind resolves all six children in a fixed order and stops at the first one missing. Every
 * public field is filled before the binding exists, so callers can toggle the switch or set texts
 * without null checks.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView select;

  @NonNull
  public final Switch stSetting;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull ImageView select, @NonNull Switch stSetting,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.select = select;
    this.stSetting = stSetting;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and the view is attached below when asked.
    // Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup. When a lookup fails, the break leaves it
    // pointing at that view, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.st_setting;
      // The result is cast to Switch. A view with this id but another class throws
      // ClassCastException, not the missing-view error.
      Switch stSetting = (Switch) rootView.findViewById(id);
      if (stSetting == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new ItemSettingBinding((LinearLayout) rootView, description, icon, select, stSetting,
          subtitle, title);
    }
    // The message carries the resource name of the first id not found, for example the subtitle id
    // if description, icon, select and st_setting were all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
