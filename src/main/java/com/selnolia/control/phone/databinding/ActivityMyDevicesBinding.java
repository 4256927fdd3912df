/*
 * Maps the four child views of the activity_my_devices layout, under a LinearLayout root, to typed
 * fields. inflate always ends in bind. bind finds bt_setting, devices_list, progress and tv_title
 * in that order and throws, naming the first one absent, so a built instance never has a null
 * field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;

public final class ActivityMyDevicesBinding implements ViewBinding {
  /**
   * Private, reached through getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btSetting;

  @NonNull
  public final FocusRecyclerView devicesList;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind once all four views exist.
   */
  private ActivityMyDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btSetting,
      @NonNull FocusRecyclerView devicesList, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSetting = btSetting;
    this.devicesList = devicesList;
    this.progress = progress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view returned is the layout root that bind expects;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_my_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDevicesBinding bind(@NonNull View rootView) {
    // Survives the break so the failing id can be named afterwards.
    int id;
    missingId: {
      id = R.id.bt_setting;
      ImageView btSetting = rootView.findViewById(id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.devices_list;
      FocusRecyclerView devicesList = rootView.findViewById(id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityMyDevicesBinding((LinearLayout) rootView, btSetting, devicesList, progress,
          tvTitle);
    }
    // For example, with progress absent, id is R.id.progress, so the message ends with the
    // resource name id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
