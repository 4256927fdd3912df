/*
 * Gives typed access to a ConstraintLayout root and the three image views and two text views it
 * contains. inflate creates the view tree and hands its root to bind, which finds each child by id
 * and only then builds an instance. All five fields are therefore set and final for the life of
 * the object, and any missing child stops binding with a NullPointerException naming that id.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmAdapterSelectQualityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivTryPlay;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ArmAdapterSelectQualityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLast, @NonNull ImageView ivTryPlay, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivTryPlay = ivTryPlay;
    this.ivTypeIcon = ivTypeIcon;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params are not resolved against a container, and nothing
   * is attached.
   */
  @NonNull
  public static ArmAdapterSelectQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSelectQualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_select_quality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSelectQualityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_last;
      ImageView ivLast = (ImageView) rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_try_play;
      ImageView ivTryPlay = (ImageView) rootView.findViewById(id);
      if (ivTryPlay == null) {
        break missingId;
      }

      // If this lookup fails after iv_last and iv_try_play succeeded, id stays R.id.iv_type_icon
      // and the last two views are never searched.
      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = (ImageView) rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root itself must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ArmAdapterSelectQualityLayoutBinding((ConstraintLayout) rootView, ivLast, ivTryPlay,
          ivTypeIcon, tvDescription, tvName);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
