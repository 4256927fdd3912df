/*
 * Gives typed access to a popup menu row whose root is a LinearLayoutCompat with a trailing image
 * and a text view. inflate builds the layout and hands its root to bind. bind checks the image and
 * the text by id and throws a NullPointerException naming whichever is absent first. The llLast
 * field is not looked up: it is the root itself, so llLast and getRoot return the same object.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmAdapterPopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLast;

  @NonNull
  public final LinearLayoutCompat llLast;

  @NonNull
  public final AppCompatTextView tvName;

  private ArmAdapterPopupMenuLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLast, @NonNull LinearLayoutCompat llLast,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.llLast = llLast;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as this layout's root; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.arm_adapter_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterPopupMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_last;
      AppCompatImageView ivLast = rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      // There is no lookup here, so llLast can never be reported missing; the cast requires the
      // root to be a LinearLayoutCompat, or it throws ClassCastException.
      LinearLayoutCompat llLast = (LinearLayoutCompat) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ArmAdapterPopupMenuLayoutBinding((LinearLayoutCompat) rootView, ivLast, llLast,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
