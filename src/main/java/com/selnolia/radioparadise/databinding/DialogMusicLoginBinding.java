/*
 * Binds the seven child views of the dialog_music_login layout under a RelativeLayout root.
 * inflate creates the tree unattached, adds it to a parent only on request, and passes it to bind.
 * bind resolves button, text, edit and image views by id in order and stops at the first one
 * missing with a NullPointerException naming it. The finished binding only holds references and
 * sets no text, listeners or input types on the views.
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

public final class DialogMusicLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button here, so bind rejects a plain TextView under btn_confirm with
   * ClassCastException.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with arguments in the same order as its lookups.
   */
  private DialogMusicLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView createAccount, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull ImageView ivCancel, @NonNull ProgressBar pbLoad, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.createAccount = createAccount;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ivCancel = ivCancel;
    this.pbLoad = pbLoad;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent-based LayoutParams are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, because inflating attached would hand back the parent,
    // which bind would then cast and search instead of this layout's root.
    View root = inflater.inflate(R.layout.dialog_music_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If btn_confirm and et_password were both absent, the check here breaks first, so only
      // btn_confirm is named.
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

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // pb_load is the same id constant used by other layouts, but findViewById only searches this
      // root's subtree, so it resolves to this layout's bar.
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

      return new DialogMusicLoginBinding((RelativeLayout) rootView, btnConfirm, createAccount,
          etName, etPassword, ivCancel, pbLoad, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
