/*
 * Collects a WebDAV server's name, address, HTTPS flag, port and credentials, either blank (add)
 * or prefilled from an existing FileListBean (edit). The constructor used sets isUpdate and the
 * listener, then initView binds the layout, fills fields and sizes the window. On OK, onClick
 * checks the required fields. It then either passes the raw values to the add listener or builds a
 * new bean carrying the original id for the update listener.
 */
package com.selnolia.control.phone.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.databinding.MediaDialogAddWebdavServerBinding;
import com.selnolia.control.phone.online.utils.StringUtils;

public class CreateWebDavServerDialog extends Dialog implements View.OnClickListener {
    private OnWebdavConfirmListener confirmListener;
    private OnWebdavUpdateListener updateListener;
    private MediaDialogAddWebdavServerBinding mBinding;
    private UpnpDeviceBean.FileListBean serverInfo;
    private Context context;
    /**
     * Set only by the constructor. When true, serverInfo and updateListener are expected; when
     * false, confirmListener is.
     */
    private boolean  isUpdate;

    private boolean isLogining = false;

    /**
     * Edit mode: serverInfo supplies the prefilled values and the id kept on update.
     */
    public CreateWebDavServerDialog(@NonNull Context context, UpnpDeviceBean.FileListBean serverInfo, OnWebdavUpdateListener listener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.serverInfo = serverInfo;
        this.updateListener = listener;
        this.isUpdate = true;
        initView();
    }

    public CreateWebDavServerDialog(@NonNull Context context, OnWebdavConfirmListener listener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.confirmListener = listener;
        this.isUpdate = false;
        initView();
    }

    /**
     * Called from both constructors after the fields are assigned, because it reads isUpdate and
     * serverInfo.
     */
    public void initView() {
        mBinding = MediaDialogAddWebdavServerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (isUpdate) {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_edit_webdav);
        } else {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_add_webdav);
        }
        mBinding.btCancel.setOnClickListener(this);
        mBinding.btOk.setOnClickListener(this);
        mBinding.httpsLayout.setOnClickListener(this);
        // Only the edit constructor sets serverInfo, so the add dialog starts empty.
        if(serverInfo != null){
            mBinding.serverName.setText(serverInfo.getName());
            mBinding.serverAddress.setText(serverInfo.getServerAddress());
            mBinding.isHttps.setChecked(serverInfo.isHttps());
            mBinding.etPort.setText(serverInfo.getPort());
            mBinding.userName.setText(serverInfo.getAccountName());
            mBinding.password.setText(serverInfo.getPassword());
        }
        // The address hint shows only while the field is focused; on leaving it, the soft keyboard
        // is also hidden.
        mBinding.serverAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.addressTips.setVisibility(View.VISIBLE);
            } else {
                mBinding.addressTips.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        Window window = getWindow();
        if (null != window) {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics display = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(display);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // On a 1080-pixel-wide display the dialog is 1020 pixels wide when the flag is true,
            // else 1080 / 2 - 60 = 480.
            if (OrientationUtil.getOrientation()) {
                attributes.width = display.widthPixels - 60;
            } else {
                attributes.width = display.widthPixels / 2 - 60;
            }
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.bt_cancel) {
            dismiss();
        } else if (id == R.id.httpsLayout) {
            // A tap anywhere on the HTTPS row toggles the checkbox.
            mBinding.isHttps.setChecked(!mBinding.isHttps.isChecked());
        } else if (id == R.id.bt_ok) {
            String name = mBinding.serverName.getText().toString();
            String serverAddress = mBinding.serverAddress.getText().toString();
            boolean isHttps = mBinding.isHttps.isChecked();
            String port = mBinding.etPort.getText().toString();
            String account = mBinding.userName.getText().toString();
            String password = mBinding.password.getText().toString();
            // Checks run in order address, account, password, and only the first empty one is
            // reported. Name and port may stay empty.
            if (StringUtils.isEmpty(serverAddress)) {
                toast(R.string.media_msg_url_not_blank);
            } else if (StringUtils.isEmpty(account)) {
                toast(R.string.media_msg_username_not_blank);
            } else if (StringUtils.isEmpty(password)) {
                toast(R.string.media_msg_password_not_blank);
            } else {
                if (isUpdate) {
                    // A fresh bean is filled rather than the original changed, so serverInfo keeps
                    // its old values. Only its id is carried over.
                    UpnpDeviceBean.FileListBean deviceBean = new UpnpDeviceBean.FileListBean(false);
                    deviceBean.setId(serverInfo.getId());
                    deviceBean.setName(name);
                    deviceBean.setServerAddress(serverAddress);
                    deviceBean.setHttps(isHttps);
                    deviceBean.setPort(port);
                    deviceBean.setAccountName(account);
                    deviceBean.setPassword(password);
                    updateListener.onUpdate(deviceBean);
                } else {
                    confirmListener.onConfirm(name, serverAddress, isHttps, port, account, password);
                }
                // The dialog closes only after a valid submit; a failed check shows a toast and
                // leaves it open.
                dismiss();
            }
        }
    }

    private void toast(int resId){
        ToastUtil.showToast(context, context.getString(resId));
    }


    public interface OnWebdavConfirmListener {
        void onConfirm(String name, String url, boolean isHttps, String port, String account, String password);
    }

    public interface OnWebdavUpdateListener {
        void onUpdate(UpnpDeviceBean.FileListBean bean);
    }

}
