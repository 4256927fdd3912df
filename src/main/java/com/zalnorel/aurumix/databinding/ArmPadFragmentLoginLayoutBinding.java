/*
 * Holds typed references to the 16 child views of arm_pad_fragment_login_layout beside its root,
 * among them two AppCompatEditText fields, a login control typed as AppCompatTextView, a
 * ProgressBar and an inner FrameLayout. Callers inflate through either overload, and both pass the
 * new root to bind. bind looks up every id in a fixed order and either returns a complete binding
 * or throws naming the first id it could not find. The fields are final and set once.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmPadFragmentLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnLogin is an AppCompatTextView, not a Button, so the cast in bind depends on btn_login being
   * declared as that view type in the layout.
   */
  @NonNull
  public final AppCompatTextView btnLogin;

  /**
   * clLogin and clLoginMain come from id lookups, while getRoot returns the view bind was given;
   * they are the same object only if the root itself carries one of these ids.
   */
  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLoginMain;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPhoneClean;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final LinearLayoutCompat llCode;

  @NonNull
  public final LinearLayoutCompat llPhone;

  @NonNull
  public final LinearLayoutCompat llPrivacy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private ArmPadFragmentLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLogin, @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clLoginMain, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etPhone, @NonNull FrameLayout fragmentContainerInner,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivPhoneClean, @NonNull AppCompatImageView ivPrivacy,
      @NonNull LinearLayoutCompat llCode, @NonNull LinearLayoutCompat llPhone,
      @NonNull LinearLayoutCompat llPrivacy, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvGetCode, @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clLogin = clLogin;
    this.clLoginMain = clLoginMain;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fragmentContainerInner = fragmentContainerInner;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPhoneClean = ivPhoneClean;
    this.ivPrivacy = ivPrivacy;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.progressBar = progressBar;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place the returned root.
   */
  @NonNull
  public static ArmPadFragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned instead of parent, and bind must
    // receive that root to search and cast it.
    View root = inflater.inflate(R.layout.arm_pad_fragment_login_layout, parent, false);
    // Attaching happens before bind, so if a lookup fails the root has already been added to
    // parent; a true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentLoginLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // If et_code is missing, for example, id holds R.id.et_code when the break runs, and et_phone
    // and every later id are never looked up.
    missingId: {
      id = R.id.btn_login;
      AppCompatTextView btnLogin = (AppCompatTextView) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = (ConstraintLayout) rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_main;
      ConstraintLayout clLoginMain = (ConstraintLayout) rootView.findViewById(id);
      if (clLoginMain == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = (AppCompatEditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = (AppCompatEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone_clean;
      AppCompatImageView ivPhoneClean = (AppCompatImageView) rootView.findViewById(id);
      if (ivPhoneClean == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = (AppCompatImageView) rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayoutCompat llCode = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayoutCompat llPhone = (LinearLayoutCompat) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayoutCompat llPrivacy = (LinearLayoutCompat) rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = (AppCompatTextView) rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all 16 lookups passed; casting rootView here throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ArmPadFragmentLoginLayoutBinding((ConstraintLayout) rootView, btnLogin, clLogin,
          clLoginMain, etCode, etPhone, fragmentContainerInner, ivBack, ivLogo, ivPhoneClean,
          ivPrivacy, llCode, llPhone, llPrivacy, progressBar, tvGetCode, tvPrivacy);
    }
    // Converts the stored id to its package:type/name resource name, so the message points at the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers get either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
