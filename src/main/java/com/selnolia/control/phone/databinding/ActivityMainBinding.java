/*
 * Ties the five child views of the activity_main layout, among them a SnapRecyclerView list and a
 * ContentLoadingProgressBar, to final fields of one object. Callers either inflate the layout or
 * pass an existing root to bind. bind resolves each id in turn and either builds the binding or
 * throws a NullPointerException carrying the resource name of the first id it could not find.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btRotating;

  @NonNull
  public final ImageView btSetting;

  /**
   * Typed as SnapRecyclerView, so the view under devices_list must be that class or a subclass. A
   * view of any other class makes the assignment in bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SnapRecyclerView devicesList;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView btRotating,
      @NonNull ImageView btSetting, @NonNull SnapRecyclerView devicesList,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRotating = btRotating;
    this.btSetting = btSetting;
    this.devicesList = devicesList;
    this.progress = progress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. The explicit addView below does
    // that instead, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_rotating;
      ImageView btRotating = rootView.findViewById(id);
      if (btRotating == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      ImageView btSetting = rootView.findViewById(id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.devices_list;
      SnapRecyclerView devicesList = rootView.findViewById(id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view under progress must be a ContentLoadingProgressBar, not just any ProgressBar, or
      // this assignment throws ClassCastException.
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityMainBinding((FrameLayout) rootView, btRotating, btSetting, devicesList,
          progress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
