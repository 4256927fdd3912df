/*
 * Binds the arm_adapter_search_singer_layout tree, a LinearLayoutCompat root with two child views.
 * inflate builds the tree and passes it to bind. bind looks up both children by ID and throws on
 * the first one it cannot find.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterSearchSingerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSingerName;

  private ArmAdapterSearchSingerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSearchSingerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSearchSingerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.arm_adapter_search_singer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSearchSingerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // A view with this ID of a class other than RoundedImageView throws ClassCastException at
      // this assignment rather than reaching the null check.
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayoutCompat or the cast
      // throws.
      return new ArmAdapterSearchSingerLayoutBinding((LinearLayoutCompat) rootView, ivIcon,
          tvSingerName);
    }
    // Example: an absent tv_singer_name is reported as com.zalnorel.aurumix:id/tv_singer_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
