/*
 * View binding for the auth fragment layout: a FrameLayout root plus six child views found by ID.
 * inflate builds the hierarchy and hands it to bind. bind looks up each view in a fixed order and
 * either returns a binding or throws. The logo is nullable in the binding. The other five views
 * must exist, and the first missing one stops binding with a NullPointerException that names its
 * resource.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no iv_logo view, so callers must check it before use.
   */
  @Nullable
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  private ApplemusicAuthFragmentBinding(@NonNull FrameLayout rootView, @Nullable ImageView ivLogo,
      @NonNull FrameLayout layoutBack, @NonNull FrameLayout layoutRefresh,
      @NonNull LinearLayout layoutTips, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutBack = layoutBack;
    this.layoutRefresh = layoutRefresh;
    this.layoutTips = layoutTips;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.applemusic__auth__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicAuthFragmentBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup records its ID and breaks out, which skips the
    // return, so only a missing view reaches the throw after the block. Lookups run in declaration
    // order. If both layout_back and tv_message are absent, the error names layout_back.
    missingId: {
      // The logo is optional, so it is not checked
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);

      FrameLayout layoutBack = rootView.findViewById(R.id.layout_back);
      if (layoutBack == null) {
        id = R.id.layout_back;
        break missingId;
      }

      FrameLayout layoutRefresh = rootView.findViewById(R.id.layout_refresh);
      if (layoutRefresh == null) {
        id = R.id.layout_refresh;
        break missingId;
      }

      LinearLayout layoutTips = rootView.findViewById(R.id.layout_tips);
      if (layoutTips == null) {
        id = R.id.layout_tips;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        id = R.id.tv_message;
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ApplemusicAuthFragmentBinding((FrameLayout) rootView, ivLogo, layoutBack,
          layoutRefresh, layoutTips, progressBar, tvMessage);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
