/*
 * Holds the RelativeLayout root and six child views of the dialog_lms_login layout: an ImageView,
 * two EditTexts, a Button and two TextViews. inflate produces the view tree and passes its root to
 * bind. bind looks up each id and builds the instance when every view exists; otherwise it throws
 * with the resource name of the first missing id. Instances do not change after the private
 * constructor runs.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogLmsLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final Button lockInputOk;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogLmsLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btCancel,
      @NonNull EditText etPassword, @NonNull EditText etUser, @NonNull Button lockInputOk,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.lockInputOk = lockInputOk;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the new root
    // instead of the parent, and bind searches that root. addView then attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLmsLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each findViewById result is assigned to a typed local, so a view under bt_cancel that is
      // not an ImageView throws ClassCastException here instead of reaching the missing-view
      // message.
      id = R.id.bt_cancel;
      ImageView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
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

      id = R.id.lock_input_ok;
      Button lockInputOk = rootView.findViewById(id);
      if (lockInputOk == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out; the cast needs the layout root to be
      // a RelativeLayout.
      return new DialogLmsLoginBinding((RelativeLayout) rootView, btCancel, etPassword, etUser,
          lockInputOk, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
