/*
 * Binds the ten required views of the fragment_home_devices layout, plus its FrameLayout root, to
 * final fields. Callers either inflate the layout with one of the inflate methods or pass an
 * existing root to bind. Every path ends in bind, which builds an instance only after each id has
 * been found under the root. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class FragmentHomeDevicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btAddDevice;

  @NonNull
  public final ImageView btAddDevice2;

  @NonNull
  public final CoordinatorLayout ctlMain;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FrameLayout titleLayoutV1;

  @NonNull
  public final TextView tvShrinkTitle;

  /**
   * Only bind calls this, so each view passed in is non-null and comes from the tree under
   * rootView.
   */
  private FragmentHomeDevicesBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btAddDevice,
      @NonNull ImageView btAddDevice2, @NonNull CoordinatorLayout ctlMain,
      @NonNull RecyclerView devicesList, @NonNull ContentLoadingProgressBar progress,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout titleLayout,
      @NonNull FrameLayout titleLayoutV1, @NonNull TextView tvShrinkTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btAddDevice = btAddDevice;
    this.btAddDevice2 = btAddDevice2;
    this.ctlMain = ctlMain;
    this.devicesList = devicesList;
    this.progress = progress;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleLayout = titleLayout;
    this.titleLayoutV1 = titleLayoutV1;
    this.tvShrinkTitle = tvShrinkTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. This way inflate
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_devices, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout because of the cast at construction. btAddDevice and
   * btAddDevice2 use separate ids, and both are required.
   */
  @NonNull
  public static FragmentHomeDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from appBarLayout first to tv_shrink_title last, stopping at the first null. For
    // example, a layout lacking only progress passes the five earlier checks and breaks with id
    // set to R.id.progress. It never looks up the remaining ids.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_add_device;
      ImageView btAddDevice = rootView.findViewById(id);
      if (btAddDevice == null) {
        break missingId;
      }

      id = R.id.bt_add_device2;
      ImageView btAddDevice2 = rootView.findViewById(id);
      if (btAddDevice2 == null) {
        break missingId;
      }

      id = R.id.ctl_main;
      CoordinatorLayout ctlMain = rootView.findViewById(id);
      if (ctlMain == null) {
        break missingId;
      }

      id = R.id.devices_list;
      RecyclerView devicesList = rootView.findViewById(id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_v1;
      FrameLayout titleLayoutV1 = rootView.findViewById(id);
      if (titleLayoutV1 == null) {
        break missingId;
      }

      id = R.id.tv_shrink_title;
      TextView tvShrinkTitle = rootView.findViewById(id);
      if (tvShrinkTitle == null) {
        break missingId;
      }

      return new FragmentHomeDevicesBinding((FrameLayout) rootView, appBarLayout, btAddDevice,
          btAddDevice2, ctlMain, devicesList, progress, smartRefreshLayout, titleLayout,
          titleLayoutV1, tvShrinkTitle);
    }
    // The id left from the failed lookup is turned into its full resource name, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception takes the place of a null return, so bind's @NonNull result holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
