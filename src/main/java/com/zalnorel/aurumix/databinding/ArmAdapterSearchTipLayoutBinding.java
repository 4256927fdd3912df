/*
 * Binds the arm_adapter_search_tip_layout tree, a LinearLayout root with one AppCompatTextView
 * child. inflate builds the tree and calls bind. With only one lookup, bind uses a plain null
 * check instead of a labeled block and throws naming tv_tip_name when that view is absent.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmAdapterSearchTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTipName;

  private ArmAdapterSearchTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTipName) {
    this.rootView = rootView;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSearchTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSearchTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.arm_adapter_search_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSearchTipLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tv_tip_name;
    AppCompatTextView tvTipName = rootView.findViewById(id);
    if (tvTipName == null) {
      // Example: the message ends with com.zalnorel.aurumix:id/tv_tip_name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or a subclass of it, or this cast throws
    // ClassCastException.
    return new ArmAdapterSearchTipLayoutBinding((LinearLayout) rootView, tvTipName);
  }
}
