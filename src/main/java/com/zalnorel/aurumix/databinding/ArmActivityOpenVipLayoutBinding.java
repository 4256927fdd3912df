/*
 * Holds the views of a screen built around a web container: a back image, a title bar, the
 * container itself, an empty-state text and an optional title text. inflate creates the layout and
 * hands its root to bind. bind requires the first four children and throws naming the first one
 * absent. tv_title is looked up without a check and may stay null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmActivityOpenVipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Nullable because bind stores the raw lookup result for tv_title, so callers must handle its
   * absence.
   */
  @Nullable
  public final AppCompatTextView tvTitle;

  private ArmActivityOpenVipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull LinearLayout llWebView, @NonNull AppCompatTextView tvEmpty,
      @Nullable AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.llWebView = llWebView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then calling addView, makes attachToParent true
    // require a non-null parent.
    View root = inflater.inflate(R.layout.arm_activity_open_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityOpenVipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order: iv_back, ll_title, ll_webView, tv_empty. If several are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_webView;
      LinearLayout llWebView = rootView.findViewById(id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);

      // The root must be a FrameLayout, or this cast throws after all lookups have passed.
      return new ArmActivityOpenVipLayoutBinding((FrameLayout) rootView, ivBack, llTitle, llWebView,
          tvEmpty, tvTitle);
    }
    // id is the id of the failed lookup, never tv_title's, since that lookup does not assign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
