/*
 * Dialog for adding a server entry or editing an existing one, with name, user name, password,
 * address and port fields. onCreate inflates the layout, sizes the window, wires the buttons and
 * prefills the fields when a server bean was given. saveServer requires all five fields; in edit
 * mode it deletes the stored entry by id and calls addServer with the new values only after that
 * delete succeeds, while in create mode it calls addServer directly. A successful add notifies the
 * optional FreshListener, posts a sticky NavidromeServersEvent and closes the dialog.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.databinding.DialogNavidromeCreateServerBinding;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.api.NetworkManager;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersBean;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersEvent;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

public class CreateServerDialog extends NavidromeBaseDialog implements View.OnClickListener {
    private Context mContext;
    private DialogNavidromeCreateServerBinding mBinding;
    /**
     * Optional callback run after a successful add; set by the three-argument constructor or by
     * setFreshListener.
     */
    private NaviMenuDialog.FreshListener freshListener;
    /**
     * Server being edited; null selects create mode. The one-argument constructor leaves it null.
     */
    private NavidromeServersBean mServersBean;

    /**
     * Delegates to the one-argument constructor for the context and dialog style, then stores the
     * listener and the bean.
     */
    public CreateServerDialog(Context context, NaviMenuDialog.FreshListener freshListener, NavidromeServersBean serverBean) {
        this(context);
        this.freshListener = freshListener;
        this.mServersBean = serverBean;
    }

    public CreateServerDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    /**
     * Starts edit mode without a listener; one can be added later with setFreshListener.
     */
    public CreateServerDialog(Context context, NavidromeServersBean item) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.mServersBean = item;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogNavidromeCreateServerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams lp = window.getAttributes();

            // Full screen width less 60 px when OrientationUtil returns true, half of it less 60
            // px otherwise; on a 1080 px wide display that is 1020 or 480.
            if (OrientationUtil.getOrientation()) {
                lp.width = (metric.widthPixels) - 60;
            } else {
                lp.width = (metric.widthPixels / 2) - 60;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        mBinding.btCancel.setOnClickListener(this);
        mBinding.btOk.setOnClickListener(this);
        // In edit mode the title changes and every field, the password included, starts from the
        // stored entry.
        if (mServersBean != null) {
            mBinding.tvTitle.setText(R.string.navidrome_create_server_title_edit);
            mBinding.serverName.setText(mServersBean.getName());
            mBinding.userName.setText(mServersBean.getUserName());
            mBinding.password.setText(mServersBean.getPwd());
            mBinding.serverAddress.setText(mServersBean.getUrl());
            mBinding.serverPort.setText(mServersBean.getPort());
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are separate ifs, but a view matches at most one button, so only one
        // action runs per click.
        if (view == mBinding.btOk) {
            saveServer();
        }

        if (view == mBinding.btCancel) {
            dismiss();
        }
    }

    private void saveServer() {
        // All five values are trimmed, so input of only spaces fails the empty checks below.
        String serverName = mBinding.serverName.getText().toString().trim();
        String userName = mBinding.userName.getText().toString().trim();
        String password = mBinding.password.getText().toString().trim();
        String serverAddress = mBinding.serverAddress.getText().toString().trim();
        String serverPort = mBinding.serverPort.getText().toString().trim();

        // Checks run in field order and stop at the first empty one, so only one hint is shown per
        // attempt.
        if (serverName.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_server_name_tips);
            return;
        }

        if (userName.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_server_user_name_tips);
            return;
        }

        if (password.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_server_password_tips);
            return;
        }

        if (serverAddress.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_server_address_tips);
            return;
        }

        if (serverPort.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.input_server_port);
            return;
        }

        if (mServersBean != null) {
            // Editing replaces the old entry: delete it, then add the new one.
            NetworkManager.request(ApiClient.getInstance().getApiService().deleteNavidromeServer(mServersBean.getId()), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // Runs only inside the delete's success callback, so the two requests never
                    // overlap; it uses the trimmed values captured before the delete was sent.
                    addServer(serverName, userName, password, serverAddress, serverPort);
                }
                @Override
                public void onError(String error) {
                    // A failed delete shows the message but leaves the dialog open with the user's
                    // input, and addServer is not called.
                    ToastUtil.showToast(mContext, error);
                }
            });
        } else {
            addServer(serverName, userName, password, serverAddress, serverPort);
        }
    }

    private void addServer(String serverName, String userName, String password, String serverAddress, String serverPort) {
        NetworkManager.request(ApiClient.getInstance().getApiService().addNavidromeServer(serverName, userName, password, serverAddress, serverPort), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The listener runs before the event is posted and the dialog is dismissed.
                if (freshListener != null) {
                    freshListener.onFresh();
                }
                // A sticky post keeps the latest event on the bus, so subscribers that register
                // later still receive it.
                EventBus.getDefault().postSticky(new NavidromeServersEvent());
                ToastUtil.showToast(mContext, mContext.getString(R.string.operate_success));
                dismiss();
            }

            @Override
            public void onError(String error) {
                // A failed add closes the dialog, so the entered values are not kept.
                ToastUtil.showToast(mContext, error);
                dismiss();
            }
        });
    }

    private String coverUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        return url;
    }

    /**
     * Replaces any listener given to the constructor; it applies to adds that finish after this
     * call.
     */
    public void setFreshListener(NaviMenuDialog.FreshListener freshListener) {
        this.freshListener = freshListener;
    }
}
