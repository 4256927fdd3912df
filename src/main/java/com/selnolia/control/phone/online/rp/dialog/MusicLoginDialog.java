/*
 * Builds a full-screen login dialog with name and password fields and passes the entered values to
 * a caller-supplied OnLoginListener. The Builder inflates the layout and wires every click in its
 * constructor. setOnLoginListener attaches the callback, and create() installs the layout and
 * sizes the window before returning the dialog for the caller to show. The confirm button is
 * enabled only while both fields hold text. The create-account link hands control to the
 * listener's showRegister and then closes this dialog.
 */
package com.selnolia.control.phone.online.rp.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.online.R;

public class MusicLoginDialog extends BaseThemeDefaultDialog {

    public MusicLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Owns the single dialog instance made in its constructor, so repeated create() calls
     * configure and return that same dialog.
     */
    public static class Builder {
        private MusicLoginDialog mDialog;
        private Context mContext;
        private View mLayout;
        private EditText etName;
        private EditText etPassword;
        private Button btnConfirm;
        private ImageView ivCancel;
        private TextView tvNoAccount;
        private TextView createAccount;

        private OnLoginListener onLoginListener;

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new MusicLoginDialog(context, R.style.DefaultDialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_login, null);
            initView(mLayout);
        }


        private void initView(View layout) {
            etName = layout.findViewById(R.id.et_name);
            etPassword = layout.findViewById(R.id.et_password);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.title_back);
            tvNoAccount = layout.findViewById(R.id.tv_no_account);
            createAccount = layout.findViewById(R.id.create_account);
            // Both fields are read when the button is clicked, so the latest text is sent; beyond
            // the enabled state kept by the watchers, nothing is checked here.
            btnConfirm.setOnClickListener(v -> {
                String pwd = etPassword.getText().toString();
                String name = etName.getText().toString();
                requestLogin(name, pwd);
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
                    showRegisterDialog();
                    mDialog.dismiss();
                }
            });
            // Both watchers apply the same rule. Each takes its own field from the Editable and
            // reads the other field from its view, so editing either one re-evaluates the button.
            // Selected and enabled always change together: name "a" with an empty password leaves
            // the button disabled and unselected.
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String password = etPassword.getText().toString();
                    String name = s.toString();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(name)) {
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
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(name)) {
                        btnConfirm.setSelected(true);
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setSelected(false);
                        btnConfirm.setEnabled(false);
                    }
                }
            });
        }


        public MusicLoginDialog create() {
            mDialog.setContentView(mLayout);
            // Back press cancels but a touch outside does not, unlike the register dialog;
            // MATCH_PARENT in both directions makes the window cover the screen.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            return mDialog;
        }

        /**
         * With no listener set, a confirm click does nothing and the dialog stays open.
         */
        private void requestLogin(String name, String password) {
            if (onLoginListener != null) {
                onLoginListener.onLogin(name, password);
            }
        }

        private void showRegisterDialog() {
            onLoginListener.showRegister();
        }

        public Builder setOnLoginListener(OnLoginListener listener) {
            this.onLoginListener = listener;
            return this;
        }
    }

    public interface OnLoginListener {
        void onLogin(String name, String password);

        void showRegister();
    }
}
