/*
 * Builds and wires a centered login dialog. The Builder inflates the layout and hooks up its views
 * when it is constructed, and create() attaches the layout and sizes the window. Pressing confirm
 * with both fields filled sends the credentials through RPDeviceApi on an IO thread and handles
 * the reply on the main thread. A reply carrying a uid is saved to preferences, announced on the
 * default EventBus, and closes the dialog. The create-account link hands off to
 * MusicRegisterDialog, which links back here in the same way.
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

import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.api.RPDeviceApi;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All layout and behaviour for this dialog is set up by the nested Builder; the constructors only
 * pass their arguments to Dialog.
 */
public class MusicLoginDialog extends Dialog {

    public MusicLoginDialog(Context context) {
        super(context);
    }

    public MusicLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicLoginDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each Builder owns one dialog and one inflated layout, both made in its constructor, so every
     * view field is set as soon as the Builder exists. Calling create() more than once returns
     * that same dialog instance.
     */
    public static class Builder {
        private Context mContext;
        private MusicLoginDialog mDialog;
        private View mLayout;
        private TextView tvTitle;
        private Button btnConfirm;
        private ImageView ivCancel;
        private EditText etName;
        private EditText etPassword;
        private TextView createAccount;
        private ProgressBar pbLoad;
        /**
         * Main-looper handler used only to delay dismissing this dialog after the register dialog
         * opens.
         */
        private Handler handler = new Handler(Looper.getMainLooper());


        public Builder(Context context) {
            mContext = context;
            mDialog = new MusicLoginDialog(context, R.style.base_dialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_login, null, false);
            initView(mLayout);
        }

        private void initView(View layout) {
            tvTitle = layout.findViewById(R.id.tv_title);
            etName = layout.findViewById(R.id.et_name);
            etPassword = layout.findViewById(R.id.et_password);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.iv_cancel);
            createAccount = layout.findViewById(R.id.create_account);
            pbLoad = layout.findViewById(R.id.pb_load);
            // The button starts selected and enabled whatever the fields contain, so the
            // empty-field check happens at click time instead.
            btnConfirm.setSelected(true);
            btnConfirm.setEnabled(true);
            btnConfirm.setOnClickListener(v -> {
                String pwd = etPassword.getText().toString();
                String name = etName.getText().toString();
                // If either field is empty, the click does nothing: no toast is shown and no
                // request is sent. Whitespace-only input passes this check, because
                // TextUtils.isEmpty tests only for null or zero length.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
                    requestLogin(name, pwd);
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
                    // The register dialog is shown first, and this one is dismissed 100 ms later
                    // on the main thread, so the new window is already up when this one goes away.
                    showRegisterDialog();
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
                    String pwd = etPassword.getText().toString();
                    String name = s.toString();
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
                }
            });
        }

        /**
         * Attaches the layout and applies the window settings; call it before show(). The 560 x
         * 430 dp size is converted to pixels for the screen density, and the transparent window
         * background leaves only the layout's own background visible. If getWindow() returns null,
         * all of these window settings are skipped.
         */
        public MusicLoginDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = DensityUtil.dp2px(mContext, 560);
                layoutParams.height = DensityUtil.dp2px(mContext, 430);
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }

        /**
         * The spinner shown here is hidden again in onCompleted or onError. Until the request
         * ends, the Subscriber keeps references to this Builder's views and dialog.
         */
        private void requestLogin(String name, String password) {
            pbLoad.setVisibility(View.VISIBLE);
            RPDeviceApi.getInstance(mContext, SPUtil.getDevice(mContext))
                .loginRP(mContext, name, password)
                .subscribeOn(Schedulers.io()) //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread()) //UI 线程处理返回接口结果
                .subscribe(new Subscriber<RPLoginBean>() {
                    @Override
                    public void onCompleted() {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the throwable's own message. The spinner is hidden here because
                        // RxJava does not call onCompleted after onError.
                        ToastUtil.showToast(mContext, e.getMessage());
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RPLoginBean loginBean) {
                        // A login counts as successful only if the response, its data and the uid
                        // are all non-null; anything else shows the login_error toast.
                        if (loginBean != null && loginBean.getData() != null && loginBean.getData().getUid() != null) {
                            SharePreferencesUtil.saveLoginInfo(mContext, loginBean.getData());
                            // Posted after the login info is saved, so subscribers that read
                            // preferences when they receive it see the new values.
                            EventBus.getDefault().post("1");
                            mDialog.dismiss();
                            ToastUtil.showToast(mContext, R.string.login_success);
                        } else {
                            ToastUtil.showToast(mContext, R.string.login_error);
                        }
                    }
                });
        }

        private void showRegisterDialog() {

            new MusicRegisterDialog.Builder(mContext).create().show();
        }
    }
}
