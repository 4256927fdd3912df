/*
 * Binds the four views of the tunein_fragment_web_login layout under a FrameLayout root: a login
 * button, a failure text, a content container and a progress bar. inflate builds the tree and
 * passes it to bind, which finds each view in that order and throws a NullPointerException naming
 * the first missing ID. No field is optional, so every reference is non-null in any instance.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

public final class TuneinFragmentWebLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so the btn_login view must be a Button or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView fail;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  private TuneinFragmentWebLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView fail, @NonNull LinearLayout layoutContent,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.fail = fail;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, reaches bind; the addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.tunein_fragment_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. This is checked only by the cast at the return, after all four
   * lookups have succeeded.
   */
  @NonNull
  public static TuneinFragmentWebLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.fail;
      TextView fail = rootView.findViewById(id);
      if (fail == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new TuneinFragmentWebLoginBinding((FrameLayout) rootView, btnLogin, fail, layoutContent,
          progressBar);
    }
    // Resolves the failing numeric ID to its resource name for the message; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
