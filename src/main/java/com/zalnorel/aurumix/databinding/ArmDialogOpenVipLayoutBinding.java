/*
 * Binds the VIP dialog layout to typed fields. Under a ConstraintLayout root it holds a content
 * frame, a close image, a LinearLayout, a progress bar and an empty-state text view. The inflate
 * methods build the tree from the layout resource and pass it to bind, which resolves all five ids
 * before it creates the binding. A failed lookup raises a NullPointerException that carries the
 * resource name, so a layout edit that drops one of these ids shows up on the first inflate.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmDialogOpenVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as a plain LinearLayout, so the binding holds no WebView reference of its own.
   */
  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ArmDialogOpenVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llWebView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llWebView = llWebView;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_dialog_open_vip_layout, parent, false);
    // addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogOpenVipLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported after the block.
    int id;
    // The ids ll_webView and progressBar are mixed case, unlike the others. Renaming any of them
    // in the layout means changing the matching R.id reference here too.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_webView;
      LinearLayout llWebView = rootView.findViewById(id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new ArmDialogOpenVipLayoutBinding((ConstraintLayout) rootView, flContent, ivClose,
          llWebView, progressBar, tvEmpty);
    }
    // For example, if iv_close is absent, the message ends with the full resource name of
    // iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
