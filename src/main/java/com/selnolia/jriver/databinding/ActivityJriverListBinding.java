/*
 * Binds the activity_jriver_list layout to five typed views. bind finds each by ID under a root
 * and builds the instance only when every lookup succeeds; the first missing ID raises a
 * NullPointerException. The inflate overloads inflate the layout and then call bind.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.jriver.R;

public final class ActivityJriverListBinding implements ViewBinding {
  /**
   * The layout root is cast to RelativeLayout in bind, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all five views are confirmed non-null.
   */
  private ActivityJriverListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with addView doing the attaching when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_jriver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJriverListBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the error path can name the missing view.
    int id;
    // A null lookup breaks out of this block; the return inside runs only when all five views
    // exist.
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, because the two ImageViews
      // could be swapped without a compile error.
      return new ActivityJriverListBinding((RelativeLayout) rootView, fLayout, ivBack, ivBg,
          titleLayout, tvTitle);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
