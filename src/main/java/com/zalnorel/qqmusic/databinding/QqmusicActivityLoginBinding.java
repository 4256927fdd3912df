/*
 * Binds the views of qqmusic_activity_login to typed fields. bind requires seven child ids and a
 * RelativeLayout root. fragment_container_inside is looked up without a check, so
 * fragmentContainerInside is null whenever the bound tree lacks that id, and callers must test it.
 * As in the home binding, the public rootView field and getRoot return the same RelativeLayout.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Built only by bind; every field except fragmentContainerInside is guaranteed non-null.
 */
public final class QqmusicActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final TextView enterTip;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so code using it must handle
   * null.
   */
  @Nullable
  public final FrameLayout fragmentContainerInside;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the root itself, the same object as rootView_, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Copies references unchecked; fragmentContainerInside may legitimately be null here.
   */
  private QqmusicActivityLoginBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout enterLayout, @NonNull TextView enterTip,
      @Nullable FrameLayout fragmentContainerInside, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivRefresh,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootView,
      @NonNull LinearLayout tipLayout) {
    this.rootView_ = rootView_;
    this.enterLayout = enterLayout;
    this.enterTip = enterTip;
    this.fragmentContainerInside = fragmentContainerInside;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static QqmusicActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.qqmusic_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing required id, and ClassCastException for a root that
   * is not a RelativeLayout. A missing fragment_container_inside never causes either.
   */
  @NonNull
  public static QqmusicActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_layout;
      LinearLayout enterLayout = rootView.findViewById(id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.enter_tip;
      TextView enterTip = rootView.findViewById(id);
      if (enterTip == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      FrameLayout fragmentContainerInside = rootView.findViewById(R.id.fragment_container_inside);

      // id was not set for the optional lookup above, and that lookup never breaks out, so id only
      // ever names required views.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast after six required lookups, so any of those missing is reported first.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The single local cast is reused for both root arguments, making getRoot() and rootView
      // identical.
      return new QqmusicActivityLoginBinding(rootView_, enterLayout, enterTip,
          fragmentContainerInside, ivBack, ivLogo, ivRefresh, progressBar, rootView_, tipLayout);
    }
    // Only reachable through a break, with id naming the failed required view, for example a
    // message ending in id/tip_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
