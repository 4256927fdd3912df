/*
 * Exposes the views of the login screen as typed fields for the screen's code. These are phone and
 * code inputs with their containers, a get-code text, a login button, a privacy row, a logo, a
 * back icon and a progress bar. Inflate builds the login layout and passes its root to bind. Bind
 * resolves fourteen child views by ID and constructs the holder through the private constructor.
 * Unlike the other bindings, this one has no optional view: every lookup is checked, and the first
 * that returns null ends binding with a NullPointerException naming that ID. getRoot returns the
 * root ConstraintLayout.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ArmActivityLoginLayoutBinding implements ViewBinding {
    /**
     * The view bind was called with, cast to ConstraintLayout. A root of another type fails with a
     * ClassCastException after all fourteen lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a text view, not a Button, because bind assigns whatever view carries btn_login
     * into this field type.
     */
    @NonNull
    public final AppCompatTextView btnLogin;

    /**
     * A ConstraintLayout found by ID under the root. It is a separate view from rootView unless
     * the root itself carries cl_login_main, since findViewById also tests the view it is called
     * on.
     */
    @NonNull
    public final ConstraintLayout clLoginMain;

    /**
     * Both edit texts are required; bind fails if either et_code or et_phone is absent.
     */
    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivLogo;

    /**
     * Required like the other image views; bind fails if iv_phone_clean cannot be found.
     */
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

    /**
     * Required here, as in the list screens; bind throws if the progressBar ID is absent.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvGetCode;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    private ArmActivityLoginLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnLogin, @NonNull ConstraintLayout clLoginMain,
            @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPhone,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatImageView ivPhoneClean, @NonNull AppCompatImageView ivPrivacy,
            @NonNull LinearLayoutCompat llCode, @NonNull LinearLayoutCompat llPhone,
            @NonNull LinearLayoutCompat llPrivacy, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvGetCode, @NonNull AppCompatTextView tvPrivacy) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.clLoginMain = clLoginMain;
        this.etCode = etCode;
        this.etPhone = etPhone;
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

    @NonNull
    public static ArmActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. Attaching through the inflater would make it
        // return the parent, so attachment is deferred to the addView call below.
        View root = inflater.inflate(R.layout.arm_activity_login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after the optional attach; if a required view is missing, the root stays in
        // the parent while the exception propagates.
        return bind(root);
    }

    @NonNull
    public static ArmActivityLoginLayoutBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // Each of the fourteen lookups sets id before it is tested, so a break exits with id
        // naming the view that was absent. For example, with every view present except
        // tv_get_code, the first twelve lookups pass, id becomes R.id.tv_get_code, and the throw
        // reports it.
        missingId: {
            id = R.id.btn_login;
            AppCompatTextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            // Looks up a ConstraintLayout inside the root, not the root itself, which is cast
            // separately when the binding is built.
            id = R.id.cl_login_main;
            ConstraintLayout clLoginMain = rootView.findViewById(id);
            if (clLoginMain == null) {
                break missingId;
            }

            id = R.id.et_code;
            AppCompatEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            AppCompatEditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_phone_clean;
            AppCompatImageView ivPhoneClean = rootView.findViewById(id);
            if (ivPhoneClean == null) {
                break missingId;
            }

            id = R.id.iv_privacy;
            AppCompatImageView ivPrivacy = rootView.findViewById(id);
            if (ivPrivacy == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayoutCompat llCode = rootView.findViewById(id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayoutCompat llPhone = rootView.findViewById(id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_privacy;
            LinearLayoutCompat llPrivacy = rootView.findViewById(id);
            if (llPrivacy == null) {
                break missingId;
            }

            // The ID progressBar is camel case, unlike the snake case IDs around it, so the layout
            // must use exactly this name for the lookup to succeed.
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            AppCompatTextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            AppCompatTextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            // Reached only when every lookup in the block found its view, so all fourteen public
            // fields are non-null.
            return new ArmActivityLoginLayoutBinding((ConstraintLayout) rootView, btnLogin,
                    clLoginMain, etCode, etPhone, ivBack, ivLogo, ivPhoneClean, ivPrivacy, llCode,
                    llPhone, llPrivacy, progressBar, tvGetCode, tvPrivacy);
        }
        // getResourceName converts the failed ID into its package:type/entry name, so the
        // exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
