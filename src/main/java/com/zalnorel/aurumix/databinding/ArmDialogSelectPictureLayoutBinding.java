/*
 * Binds the select-picture dialog layout, a LinearLayoutCompat root with a cancel text view and
 * one FrameLayout row, to typed fields. Both inflate methods end in bind, which checks the two ids
 * before it builds the object.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmDialogSelectPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so only text-view methods apply to it.
   */
  @NonNull
  public final AppCompatTextView ivCancel;

  @NonNull
  public final FrameLayout llPhone;

  private ArmDialogSelectPictureLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ivCancel, @NonNull FrameLayout llPhone) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llPhone = llPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogSelectPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogSelectPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.arm_dialog_select_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogSelectPictureLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported after the block.
    int id;
    // With only two lookups, a missing iv_cancel is reported even when ll_phone is absent too.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatTextView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      FrameLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root, or it throws a ClassCastException.
      return new ArmDialogSelectPictureLayoutBinding((LinearLayoutCompat) rootView, ivCancel,
          llPhone);
    }
    // getResourceName supplies the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
