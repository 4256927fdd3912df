/*
 * Collects WebDAV server details in a form and passes them to one of two listeners. The
 * constructor that takes an existing server opens in edit mode, prefills the fields and reports an
 * updated bean through OnWebdavUpdateListener. The other constructor opens in add mode and reports
 * the raw field values through OnWebdavConfirmListener. Both constructors call initView, which
 * inflates the binding, wires clicks and sizes the window, so the dialog is ready before show().
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.OnlineDialogAddWebdavServerBinding;

public class CreateWebDavServerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private boolean isLogining = false;
    private OnlineDialogAddWebdavServerBinding mBinding;
    @Nullable
    private UpnpDeviceBean.FileListBean serverInfo;
    @Nullable
    private OnWebdavConfirmListener confirmListener;
    @Nullable
    private OnWebdavUpdateListener updateListener;
    /**
     * Chooses the title and which listener the OK button calls; each constructor sets it before
     * initView runs, because initView reads it.
     */
    private boolean isUpdate;

    public CreateWebDavServerDialog(Context context, @NonNull UpnpDeviceBean.FileListBean serverInfo, @NonNull OnWebdavUpdateListener updateListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.serverInfo = serverInfo;
        this.updateListener = updateListener;
        this.isUpdate = true;
        initView();
    }

    public CreateWebDavServerDialog(Context context, @NonNull OnWebdavConfirmListener confirmListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.confirmListener = confirmListener;
        this.isUpdate = false;
        initView();
    }

    public void initView(){
        mBinding = OnlineDialogAddWebdavServerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (isUpdate) {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_edit_webdav);
        } else {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_add_webdav);
        }
        mBinding.btCancel.setOnClickListener(this);
        mBinding.btOk.setOnClickListener(this);
        mBinding.httpsLayout.setOnClickListener(this);

        // Only the edit constructor sets serverInfo, so add mode starts with empty fields.
        if (serverInfo != null) {
            mBinding.serverName.setText(serverInfo.getName());
            mBinding.serverAddress.setText(serverInfo.getServerAddress());
            mBinding.isHttps.setChecked(serverInfo.isHttps());
            mBinding.etPort.setText(serverInfo.getPort());
            mBinding.userName.setText(serverInfo.getAccountName());
            mBinding.password.setText(serverInfo.getPassword());
        }

        // The address tips are visible only while the address field has focus, and leaving the
        // field also hides the soft keyboard.
        mBinding.serverAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.addressTips.setVisibility(View.VISIBLE);
            } else {
                mBinding.addressTips.setVisibility(View.INVISIBLE);
                InputMethodManager input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Window width depends on OrientationUtil.getOrientation(): true gives the full
            // display width minus 60 px, and false gives half of it minus 60 px. On a 1920 px wide
            // display that is 1860 px or 900 px.
            if (OrientationUtil.getOrientation()) {
                lp.width = (d.widthPixels) - 60;
            } else {
                lp.width = (d.widthPixels / 2) - 60;
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_cancel) {
            dismiss();
        } else if (id == R.id.httpsLayout) {
            // Tapping anywhere on the HTTPS row toggles the checkbox.
            mBinding.isHttps.setChecked(!mBinding.isHttps.isChecked());
        } else if (id == R.id.bt_ok) {
            String serverName = mBinding.serverName.getText().toString();
            String serverAddress = mBinding.serverAddress.getText().toString();
            boolean isHttps = mBinding.isHttps.isChecked();
            String port = mBinding.etPort.getText().toString();
            String userName = mBinding.userName.getText().toString();
            String password = mBinding.password.getText().toString();
            // Checks run in the order address, user name, password, and stop at the first empty
            // one with a toast while the dialog stays open; name and port may be empty.
            if (TextUtils.isEmpty(serverAddress)) {
                toast(R.string.media_msg_url_not_blank);
                return;
            }
            if (TextUtils.isEmpty(userName)) {
                toast(R.string.media_msg_username_not_blank);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                toast(R.string.media_msg_password_not_blank);
                return;
            }
            if (isUpdate) {
                // Builds a new bean instead of changing serverInfo, carrying over the original id
                // together with the edited fields.
                UpnpDeviceBean.FileListBean webDavServerBean = new UpnpDeviceBean.FileListBean(false);
                webDavServerBean.setId(serverInfo.getId());
                webDavServerBean.setName(serverName);
                webDavServerBean.setServerAddress(serverAddress);
                webDavServerBean.setHttps(isHttps);
                webDavServerBean.setPort(port);
                webDavServerBean.setAccountName(userName);
                webDavServerBean.setPassword(password);
                updateListener.onUpdate(webDavServerBean);
            } else {
                confirmListener.onConfirm(serverName, serverAddress, isHttps, port, userName, password);
            }
            // Reached only after validation passed and the listener for the current mode was
            // called; both modes close here.
            dismiss();
        }
    }

    /**
     * Resolves the string resource and shows it through ToastUtil.
     */
    private void toast(int stringId){
        ToastUtil.showToast(context, context.getString(stringId));
    }

    public interface OnWebdavConfirmListener {
        void onConfirm(String warpName, String warpAddress, boolean warpHttps, String warpPort, String warpUsername, String warpPassword);
    }

    public interface OnWebdavUpdateListener {
        void onUpdate(UpnpDeviceBean.FileListBean webDavServer);
    }
}
