/*
 * Holds typed references to the login screen's views: username and password fields, a login
 * button, a progress bar, a back icon, a text view and their container. Callers inflate the layout
 * through an inflate overload or pass an existing root to bind, and both paths construct the
 * holder only through bind. bind throws if any of the seven children is missing.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ActivityPrestoLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFree;

  /**
   * Private, so every instance comes from bind, which guarantees all seven arguments are non-null.
   */
  private ActivityPrestoLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout contentLayout, @NonNull EditText etPassword, @NonNull EditText etUser,
      @NonNull ImageView ivBack, @NonNull ProgressBar progressBar, @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.contentLayout = contentLayout;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no parent-built layout params.
   */
  @NonNull
  public static ActivityPrestoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; the root is attached afterwards, and
   * only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityPrestoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other screens' bindings, no field aliases the root, so the root is never cast until
   * the constructor call.
   */
  @NonNull
  public static ActivityPrestoLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup exits here with id still set to that lookup's resource id.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // RelativeLayout passes every check and then throws ClassCastException.
      return new ActivityPrestoLoginBinding((RelativeLayout) rootView, btnLogin, contentLayout,
          etPassword, etUser, ivBack, progressBar, tvFree);
    }
    // Only a break reaches here; getResourceName yields a name of the form package:id/entry, so a
    // missing et_user is reported as that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
