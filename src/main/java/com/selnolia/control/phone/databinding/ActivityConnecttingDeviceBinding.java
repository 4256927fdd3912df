/*
 * Wraps the activity_connectting_device layout and exposes its RelativeLayout root twice, through
 * getRoot and as main, along with a ContentLoadingProgressBar. inflate passes the inflated root to
 * bind, which throws if the progress view is missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityConnecttingDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root here instead of searching for it, so
   * main can never be missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private ActivityConnecttingDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.main = main;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnecttingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnecttingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot set to false makes the inflater return the root itself; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_connectting_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnecttingDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a RelativeLayout, before any id
      // lookup happens.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityConnecttingDeviceBinding((RelativeLayout) rootView, main, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
