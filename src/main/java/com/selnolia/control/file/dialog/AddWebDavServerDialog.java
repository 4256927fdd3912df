/*
 * Shows a dialog that collects a WebDAV server's name, address, port, user name, password and
 * HTTPS flag, and asks the device stored by SPUtil to register it. The constructor builds the view
 * through initView, which wires the buttons, the address hint and the window size. Pressing OK
 * checks the required fields, builds a GET URL with every text value URL-encoded and sends it with
 * OkGo. A JSON reply with status 200 notifies the OnWebdavConfirmListener with true and closes the
 * dialog. Any other status, or an unparsable reply, shows a failure toast and leaves the dialog
 * open.
 */
package com.selnolia.control.file.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.file.R;
import com.selnolia.control.file.databinding.DialogAddWebdavServerBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWebDavServerDialog extends BaseThemeDefaultDialog implements View.OnClickListener {
    /**
     * Kept for system services and string lookups in callbacks that run after construction.
     */
    private Context context;
    private DialogAddWebdavServerBinding mBinding;
    /**
     * Read by initView to pick the title; the constructor sets it to false before initView runs,
     * so the add title is shown.
     */
    private boolean isUpdate;
    /**
     * May be null; onSuccess checks it before calling.
     */
    private OnWebdavConfirmListener confirmListener;
    private boolean isLogining = false;


    public AddWebDavServerDialog(@NonNull Context context, OnWebdavConfirmListener confirmListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.confirmListener = confirmListener;
        // Must be assigned before initView, because initView reads it.
        isUpdate = false;
        initView();
    }

    public void initView() {
        mBinding = DialogAddWebdavServerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        if (isUpdate) {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_edit_webdav);
        } else {
            mBinding.tvTitle.setText(com.zalnorel.mylibrary.R.string.dialog_add_webdav);
        }

        mBinding.btCancel.setOnClickListener(this);
        mBinding.btOk.setOnClickListener(this);
        mBinding.httpsLayout.setOnClickListener(this);
        // Shows the address hint only while the address field has focus. When focus leaves, it
        // also hides the soft keyboard using the field's window token.
        mBinding.serverAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.addressTips.setVisibility(View.VISIBLE);
            } else {
                mBinding.addressTips.setVisibility(View.INVISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        Window window = getWindow();
        if (null != window) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//当前进行操作的window
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);//传递一个DisplayMetrics，getMetrics方法会自动填充DisplayMetrics所有的属性
            WindowManager.LayoutParams lp = window.getAttributes();//获取dialog的window属性
            // Width comes from the screen width in pixels. When getOrientation is true the dialog
            // spans the screen minus 60 px, otherwise half the screen minus 60 px; a 1920 px
            // screen gives 1860 or 900.
            if (OrientationUtil.getOrientation()) {
                lp.width = dm.widthPixels - 60;
            } else {
                lp.width = (dm.widthPixels / 2 - 60); //设置窗口宽度
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置窗口高度
            lp.gravity = Gravity.CENTER;//设置窗口显示位置
            window.setAttributes(lp); //设置生效
        }

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_cancel) {
            dismiss();
        } else if (viewId == R.id.httpsLayout) {
            boolean ischeck = mBinding.isHttps.isChecked();
            mBinding.isHttps.setChecked(!ischeck);
        } else if (viewId == R.id.bt_ok) {

            // Name and port are not validated. Address, user name and password are checked in that
            // order, and only the first empty one produces a toast.
            String name = mBinding.serverName.getText().toString();
            String address = mBinding.serverAddress.getText().toString();
            boolean isHttps = mBinding.isHttps.isChecked();
            String port = mBinding.etPort.getText().toString();
            String userName = mBinding.userName.getText().toString();
            String pw = mBinding.password.getText().toString();
            if (TextUtils.isEmpty(address)) {
                toast(R.string.media_msg_url_not_blank);
            } else if (TextUtils.isEmpty(userName)) {
                toast(R.string.media_msg_username_not_blank);
            } else if (TextUtils.isEmpty(pw)) {
                toast(R.string.media_msg_password_not_blank);
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The target device is read on each OK press rather than once at construction.
                ZcpDevice ip = SPUtil.getDevice(context);
                String url = Utils.toUrl(ip, "/ZidooMusicControl/v2/addWebDavServer");
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(url);
                // A blank server name falls back to the address, so serverName then carries the
                // same encoded text as serverAddress. isHttps is appended as the literal true or
                // false; every other value goes through encode.
                url = stringBuffer.append("?").append("serverName=").append(encode(TextUtils.isEmpty(name) ? address : name)).append("&serverAddress=")
                        .append(encode(address)).append("&port=")
                        .append(encode(port)).append("&userName=")
                        .append(encode(userName)).append("&passWord=")
                        .append(encode(pw)).append("&isHttps=").append(isHttps).toString();
                // Shown before the request starts. It is hidden once a reply arrives, whether or
                // not the server accepted it or the reply could be parsed.
                mBinding.pbLoad.setVisibility(View.VISIBLE);
                // Only onSuccess is overridden. The body is expected to be JSON with an integer
                // status field.
                OkGo.get(url).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // getInt throws JSONException when status is missing or not numeric,
                            // and that case lands in the catch below.
                            int status = new JSONObject(s).getInt("status");
                            if (status == 200) {
                                if (confirmListener != null) {
                                    confirmListener.onConfirm(true);
                                }
                                // The listener runs before dismiss, so it sees the dialog still
                                // showing.
                                dismiss();
                            } else {
                                toast(R.string.operate_fail);
                            }
                            mBinding.pbLoad.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mBinding.pbLoad.setVisibility(View.GONE);
                            toast(R.string.operate_fail);
                        }
                    }
                });

            }

        }
    }

    // Escapes a query parameter value so characters like '&' or '#' stay inside the value
    private static String encode(String value) {
        // Every Java platform must support UTF-8, so the catch that returns the value unencoded
        // should not be reached in practice.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void toast(int resId) {
        // Resolves the string through the constructor's context, not the dialog's own.
        ToastUtil.showToast(context, context.getString(resId));
    }

    /**
     * Called with true only after a status 200 reply; the shown code never passes false.
     */
    public interface OnWebdavConfirmListener {
        void onConfirm(boolean isAdded);
    }
}
