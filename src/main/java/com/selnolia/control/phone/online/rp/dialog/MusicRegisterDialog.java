/*
 * Builds a full-screen registration dialog with a name field and two password fields, and passes
 * accepted input to an OnRegisterListener. The Builder receives the register listener and a login
 * listener up front, inflates and wires the layout in its constructor, and create() installs the
 * layout and sizes the window. The confirm button is enabled only while all three fields hold
 * text. A click then checks the password's length and that both copies match before calling the
 * listener. The link back to login goes through the register listener, while showLoginDialog uses
 * the held login listener to build a new login dialog.
 */
package com.selnolia.control.phone.online.rp.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;

public class MusicRegisterDialog extends BaseThemeDefaultDialog {

    public MusicRegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private MusicRegisterDialog mDialog;
        private Context mContext;
        private View mLayout;
        private EditText etName;
        private EditText etPassword;
        private EditText etPasswordAgain;
        private Button btnConfirm;
        private ImageView ivCancel;
        private TextView tvNoAccount;
        private TextView createAccount;
        private OnRegisterListener onRegisterListener;
        private MusicLoginDialog.OnLoginListener onLoginListener;

        /**
         * onLoginListener is only passed on to a new MusicLoginDialog.Builder in showLoginDialog.
         * The login link calls onRegisterListener directly, so it must be non-null for that click.
         */
        public Builder(Context context, OnRegisterListener listener, MusicLoginDialog.OnLoginListener onLoginListener) {
            this.onRegisterListener = listener;
            this.onLoginListener = onLoginListener;
            this.mContext = context;
            mDialog = new MusicRegisterDialog(context, R.style.DefaultDialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_register, null);
            initView(mLayout);
        }


        private void initView(View layout) {
            etName = layout.findViewById(R.id.et_name);
            etPassword = layout.findViewById(R.id.et_password);
            etPasswordAgain = layout.findViewById(R.id.et_password_again);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.title_back);
            tvNoAccount = layout.findViewById(R.id.tv_no_account);
            createAccount = layout.findViewById(R.id.create_account);
            // The checks run in order and stop at the first failure, with a toast. "abc12" (5
            // characters) fails the length rule even if both copies match, while "abcdef" against
            // "abcdeg" passes length and fails the match. The name only has to be non-empty, and
            // that is enforced through the watchers.
            btnConfirm.setOnClickListener(v -> {
                String password = etPassword.getText().toString();
                String name = etName.getText().toString();
                String passAgain = etPasswordAgain.getText().toString();
                if (password.length() < 6) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.password_small));
                    return;
                }
                if (!TextUtils.equals(password, passAgain)) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.password_match));
                    return;
                }
                // Both password copies are passed on, so the listener receives the confirmation
                // too, although at this point the two are equal.
                requestRegister(name, password, passAgain);
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            createAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login link calls the listener's showLoginDialog rather than the
                    // Builder's own method, then closes this dialog.
                    onRegisterListener.showLoginDialog();
                    mDialog.dismiss();
                }
            });
            // All three watchers compute the same rule. Each takes its own field from the Editable
            // and reads the other two from their views, so typing in any field re-evaluates the
            // button. For example, name "a", password "abcdef" and an empty confirmation keep the
            // button disabled; filling in the confirmation enables it before length and match are
            // checked.
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String name = s.toString();
                    String password = etPassword.getText().toString();
                    String passwordAgain = etPasswordAgain.getText().toString();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(passwordAgain)) {
                        btnConfirm.setSelected(true);
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setSelected(false);
                        btnConfirm.setEnabled(false);
                    }
                }
            });
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String name = etName.getText().toString();
                    String password = s.toString();
                    String passwordAgain = etPasswordAgain.getText().toString();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(passwordAgain)) {
                        btnConfirm.setSelected(true);
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setSelected(false);
                        btnConfirm.setEnabled(false);
                    }
                }
            });
            etPasswordAgain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String name = etName.getText().toString();
                    String password = etPassword.getText().toString();
                    String passwordAgain = s.toString();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(passwordAgain)) {
                        btnConfirm.setSelected(true);
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setSelected(false);
                        btnConfirm.setEnabled(false);
                    }
                }
            });
        }


        public MusicRegisterDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            // Unlike the login dialog, a touch outside also cancels; MATCH_PARENT in both
            // directions makes the window span the screen.
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            return mDialog;
        }

        private void requestRegister(String name, String password, String passAgain) {
            // A null listener makes a valid submission do nothing, and this class never dismisses
            // the dialog after a successful submission.
            if (onRegisterListener != null) {
                onRegisterListener.onRegister(name, password, passAgain);
            }
        }

        /**
         * Builds and shows a new login dialog wired to the stored login listener; this dialog is
         * not dismissed here.
         */
        private void showLoginDialog() {
            new MusicLoginDialog.Builder(mContext).setOnLoginListener(onLoginListener).create().show();
        }
    }

    public interface OnRegisterListener {
        void onRegister(String name, String password, String passAgain);

        void showLoginDialog();
    }
}
