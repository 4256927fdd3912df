/*
 * Holds typed references to the six child views of the activity_knob_setting layout, whose root is
 * a FrameLayout. The inflate overloads build the tree and delegate to bind. bind looks up each
 * view by id and stops at the first one that is absent, throwing a NullPointerException that names
 * it. Otherwise it calls the private constructor. Since that is the only way to get an instance,
 * every field is set and non-null for the life of the binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityKnobSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; all other fields are descendants
   * found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView systemSettingRl;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ActivityKnobSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView systemSettingRl,
      @NonNull ImageView titleBack, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.add = add;
    this.loadingProgress = loadingProgress;
    this.systemSettingRl = systemSettingRl;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnobSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnobSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_knob_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order, from add through title_text, so when several views are
   * missing the exception reports the earliest one.
   */
  @NonNull
  public static ActivityKnobSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.system_setting_rl;
      RecyclerView systemSettingRl = rootView.findViewById(id);
      if (systemSettingRl == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if a tree with a different root
      // type is passed in, even when all six views were found.
      return new ActivityKnobSettingBinding((FrameLayout) rootView, add, loadingProgress,
          systemSettingRl, titleBack, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
