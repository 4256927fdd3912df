/*
 * Builds a centered account-registration dialog with fields for name, password and repeated
 * password. Confirm checks that all three are filled and that the two passwords match, then sends
 * them through RPClient using a Retrofit callback. That callback hides the spinner and toasts the
 * outcome. When the server status is "ok", it also posts the RegisterInfo on the default EventBus
 * and closes the dialog. The link view opens a new MusicLoginDialog and closes this one shortly
 * after, mirroring the login dialog's link to here.
 */
package com.selnolia.radioparadise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.RegisterInfo;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicRegisterDialog extends Dialog {
    public MusicRegisterDialog(Context context) {
        super(context);
    }

    public MusicRegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicRegisterDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Constructing a Builder creates the dialog and inflates the layout at once, so the views are
     * wired before create() is called.
     */
    public static class Builder {
        private Context mContext;
        private MusicRegisterDialog mDialog;
        private View mLayout;
        private TextView tvTitle;
        private Button btnConfirm;
        private ImageView ivCancel;
        private EditText etName;
        private EditText etPassword;
        private EditText etPasswordAgain;
        private TextView createAccount;
        private ProgressBar pbLoad;
        /**
         * Main-looper handler used only to delay this dialog's dismissal after the login dialog is
         * shown.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public Builder(Context context) {
            mContext = context;
            mDialog = new MusicRegisterDialog(context, R.style.base_dialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_register, null, false);
            initView(mLayout);
        }

        private void initView(View layout) {
            tvTitle = layout.findViewById(R.id.tv_title);
            etName = layout.findViewById(R.id.et_name);
            etPassword = layout.findViewById(R.id.et_password);
            etPasswordAgain = layout.findViewById(R.id.et_password_again);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.iv_cancel);
            createAccount = layout.findViewById(R.id.create_account);
            pbLoad = layout.findViewById(R.id.pb_load);
            // As in the login dialog, the button is enabled from the start, and all validation
            // happens in the click handler.
            btnConfirm.setSelected(true);
            btnConfirm.setEnabled(true);
            btnConfirm.setOnClickListener(v -> {
                String pwd = etPassword.getText().toString();
                String name = etName.getText().toString();
                String pwdAgain = etPasswordAgain.getText().toString();
                // If any field is empty, the click does nothing and gives no feedback; the match
                // check is reached only when all three are filled. Example: name "a" with
                // passwords "x" and "y" shows password_match and sends nothing, while "x" and "x"
                // sends the request.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwdAgain)) {
                    if (!TextUtils.equals(pwd, pwdAgain)) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.password_match));
                        return;
                    }
                    // Both password strings are sent, even though they are equal at this point.
                    requestRegister(name, pwd, pwdAgain);
                }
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
                    // The new login dialog comes up first, and this one is dismissed 100 ms later
                    // on the main thread. Each switch between the two dialogs builds a fresh
                    // instance instead of reusing an earlier one.
                    showLoginDialog();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                        }
                    }, 100);

                }
            });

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
                    String pwd = etPassword.getText().toString();
                    String pwdAgain = etPasswordAgain.getText().toString();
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
                    String pwd = s.toString();
                    String pwdAgain = etPasswordAgain.getText().toString();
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
                    String pwd = etPassword.getText().toString();
                    String pwdAgain = s.toString();
                }
            });
        }

        /**
         * The window is 560 x 500 dp, which is 70 dp taller than the login dialog, which has one
         * field fewer.
         */
        public MusicRegisterDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = DensityUtil.dp2px(mContext, 560);
                layoutParams.height = DensityUtil.dp2px(mContext, 500);
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }



        /**
         * On Android, Retrofit delivers onResponse and onFailure on the main thread by default, so
         * the views and toasts below are updated on the UI thread without extra scheduling.
         */
        private void requestRegister(String name, String pwd, String pwdAgain) {
            pbLoad.setVisibility(View.VISIBLE);
            RPClient.getInstance().registerUser(name, pwd, pwdAgain)
                .enqueue(new Callback<RegisterInfo>() {
                    @Override public void onResponse(Call<RegisterInfo> call, Response<RegisterInfo> response) {
                        pbLoad.setVisibility(View.GONE);
                        // body() is null when the HTTP status is not successful or the body is
                        // empty. In that case the HTTP status message is shown instead.
                        RegisterInfo obj = response.body();
                        if (obj != null) {
                            // Only the exact status string "ok" counts as success. Any other
                            // value, including null, takes the branch that shows the server's
                            // error message.
                            if (TextUtils.equals(obj.getStatus(), "ok")) {
                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.check_email));
                                // Subscribers on the default EventBus that take the RegisterInfo
                                // type receive the full response object.
                                EventBus.getDefault().post(obj);
                                mDialog.dismiss();
                            } else {
                                ToastUtil.showToast(mContext, obj.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterInfo> call, Throwable t) {
                        ToastUtil.showToast(mContext, t.getMessage());
                        pbLoad.setVisibility(View.GONE);
                    }
                });
        }

        private void showLoginDialog() {
            new MusicLoginDialog.Builder(mContext).create().show();
        }


    }
}
