/*
 * Holds typed references to the eight child views of the dialog_music_register layout and to its
 * RelativeLayout root. Callers get an instance from inflate, which builds the layout and hands it
 * to bind, or by calling bind directly on a view tree that already exists. bind looks each view up
 * by ID. On the first view that is absent it throws, naming that ID's resource name, so an
 * instance exists only when every field is non-null. The fields are final and public, so callers
 * read them directly instead of calling findViewById again.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class DialogMusicRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvTitle;

  private DialogMusicRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView createAccount, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull ImageView ivCancel, @NonNull ProgressBar pbLoad,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.createAccount = createAccount;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivCancel = ivCancel;
    this.pbLoad = pbLoad;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static DialogMusicRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, and addView runs afterwards only when attachToParent is
   * true; in that case parent must be non-null, and when attachToParent is false parent only
   * supplies layout params for the root.
   */
  @NonNull
  public static DialogMusicRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_confirm to tv_title in a fixed order, and id always holds the ID being
   * tried. When a lookup returns null, the break leaves id on that view. For example, if
   * et_password is absent, the three earlier lookups succeed and the message names et_password.
   */
  @NonNull
  public static DialogMusicRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.create_account;
      TextView createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = rootView.findViewById(id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout, even when
      // all eight children were found.
      return new DialogMusicRegisterBinding((RelativeLayout) rootView, btnConfirm, createAccount,
          etName, etPassword, etPasswordAgain, ivCancel, pbLoad, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
