/*
 * Wraps one calmradio_item_quality row, a LinearLayout holding a checker ImageView and a text
 * TextView. bind finds both children and reports whichever is missing first, checking iv_checker
 * before tv_text. inflate builds the tree before calling bind.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;

public final class CalmradioItemQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecker;

  @NonNull
  public final TextView tvText;

  private CalmradioItemQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecker, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivChecker = ivChecker;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the layout root, not the parent, is what reaches bind. When
    // attachToParent is true the root is added to parent here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calmradio_item_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemQualityBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips construction and jumps to the throw, so an instance never has a null field.
    missingId: {
      id = R.id.iv_checker;
      ImageView ivChecker = rootView.findViewById(id);
      if (ivChecker == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new CalmradioItemQualityBinding((LinearLayout) rootView, ivChecker, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
