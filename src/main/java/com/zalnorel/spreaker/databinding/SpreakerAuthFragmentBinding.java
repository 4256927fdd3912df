/*
 * Binds the auth fragment layout by looking up five required child views, one of them an included
 * loading layout wrapped in its own binding. inflate creates the view tree and passes it to bind.
 * bind checks each id in a fixed order, stops at the first missing one, and reports that id's
 * resource name in a NullPointerException.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final FrameLayout layoutRefresh;

  private SpreakerAuthFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAuth,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull ImageView ivLogo,
      @NonNull FrameLayout layoutBack, @NonNull FrameLayout layoutRefresh) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.includeLoading = includeLoading;
    this.ivLogo = ivLogo;
    this.layoutBack = layoutBack;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent only supplies layout parameters
    // and the binding is built from root either way. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.spreaker__auth__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerAuthFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was not found.
    // For example, if iv_logo is absent, btn_auth and include_loading have already passed and the
    // message reports iv_logo.
    int id;
    missingId: {
      id = R.id.btn_auth;
      TextView btnAuth = (TextView) rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class before the remaining lookups
      // run.
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = (FrameLayout) rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = (FrameLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type throws
      // ClassCastException even when every child was found.
      return new SpreakerAuthFragmentBinding((FrameLayout) rootView, btnAuth,
          binding_includeLoading, ivLogo, layoutBack, layoutRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
