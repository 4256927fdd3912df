/*
 * Binds the es_activity_online_qobuz_login layout, a RelativeLayout root holding two EditTexts, an
 * ImageButton, an ImageView and a TextView, to typed final fields. inflate creates the tree and
 * passes its root to bind, which can also wrap an existing tree. bind checks the five IDs in a
 * fixed order and builds the object only when all are found, so every field is non-null; the first
 * absent ID is thrown as a NullPointerException naming it.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsActivityOnlineQobuzLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView qobuzLogin;

  @NonNull
  public final EditText userName;

  @NonNull
  public final ImageView visible;

  private EsActivityOnlineQobuzLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton clear, @NonNull EditText password, @NonNull TextView qobuzLogin,
      @NonNull EditText userName, @NonNull ImageView visible) {
    this.rootView = rootView;
    this.clear = clear;
    this.password = password;
    this.qobuzLogin = qobuzLogin;
    this.userName = userName;
    this.visible = visible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineQobuzLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineQobuzLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.es_activity_online_qobuz_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineQobuzLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here to the error path, with id still naming the view
    // that failed.
    missingId: {
      id = R.id.clear;
      ImageButton clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qobuz_login;
      TextView qobuzLogin = rootView.findViewById(id);
      if (qobuzLogin == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.visible;
      ImageView visible = rootView.findViewById(id);
      if (visible == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though all five
      // children exist.
      return new EsActivityOnlineQobuzLoginBinding((RelativeLayout) rootView, clear, password,
          qobuzLogin, userName, visible);
    }
    // Example: if clear, password and qobuz_login are found but userName is absent, the message
    // ends with the qualified package:id/userName name, and visible is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
