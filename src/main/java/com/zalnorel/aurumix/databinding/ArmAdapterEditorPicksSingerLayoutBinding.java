package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnorel.aurumix.R;

/** Binding for arm_adapter_editor_picks_singer_layout: each field is the view of its id in camel case. */
public final class ArmAdapterEditorPicksSingerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLayer;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvWorks;

  private ArmAdapterEditorPicksSingerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivLayer, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvWorks) {
    this.rootView = rootView;
    this.ivLayer = ivLayer;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvDes = tvDes;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterEditorPicksSingerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterEditorPicksSingerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_editor_picks_singer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterEditorPicksSingerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_layer;
      RoundedImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_works;
      AppCompatTextView tvWorks = rootView.findViewById(id);
      if (tvWorks == null) {
        break missingId;
      }

      return new ArmAdapterEditorPicksSingerLayoutBinding((ConstraintLayout) rootView, ivLayer, ivPlay, tvName, tvDes, tvWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
