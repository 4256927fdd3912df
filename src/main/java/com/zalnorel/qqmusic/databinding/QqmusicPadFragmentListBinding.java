/*
 * Gives typed access to the views of one inflated layout: a RelativeLayout root and six children
 * found by id. inflate creates the view tree from the layout resource, optionally adds it to a
 * parent, and passes it to bind. bind fills every field or throws naming the first child id that
 * is absent. A returned instance therefore never holds a null view reference.
 */
package com.zalnorel.qqmusic.databinding;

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

import com.zalnorel.qqmusic.R;

public final class QqmusicPadFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so callers must go through bind, which checks every child before calling it.
   */
  private QqmusicPadFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.ivAdd = ivAdd;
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
  public static QqmusicPadFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root is free to be added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; adding it happens below when
    // asked. That step needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicPadFragmentListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when the labeled block is left early, id still names
    // the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If f_layout is missing, no other
      // id is tried.
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new QqmusicPadFragmentListBinding((RelativeLayout) rootView, fLayout, ivAdd, ivBack,
          ivBg, titleLayout, tvTitle);
    }
    // Converts the failing numeric id into its resource name and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
