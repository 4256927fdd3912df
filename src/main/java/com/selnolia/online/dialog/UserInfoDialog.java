/*
 * Shows a cancelable account dialog with a user's name, a subtitle, an avatar and a logout button.
 * The public constructors inflate and bind the layout. setParameter then fills the views and
 * stores a logout URL. Pressing logout opens a confirmation dialog, and only a confirmed logout
 * passes the stored URL to the LogoutClickListener and closes this dialog.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.EsDialogOnlineUserinfoBinding;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;

public class UserInfoDialog extends Dialog {
    private EsDialogOnlineUserinfoBinding mBinding;
    private Context mContext;
    private LogoutClickListener logoutClickListener;
    private String logoutUrl;

    public UserInfoDialog(Context context) {
        this(context,R.style.DefaultDialog);
    }

    public UserInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView(context);
    }

    /**
     * This constructor does not inflate the binding. setParameter dereferences mBinding, so
     * setParameter works only on instances built with one of the other constructors.
     */
    protected UserInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(Context context) {
        LayoutInflater inflater = this.getLayoutInflater();
        mBinding = EsDialogOnlineUserinfoBinding.inflate(inflater);
        this.setContentView(mBinding.getRoot());
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        mBinding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionDialog();
            }
        });

        // Posting defers the focus request until the button is attached to a window, so focus
        // lands on logout once the dialog appears.
        mBinding.btnLogout.post(new Runnable() {
            @Override
            public void run() {
                mBinding.btnLogout.requestFocus();
            }
        });

    }

    public UserInfoDialog setParameter(String name,String sub,String headUrl,String url) {
        mBinding.tvName.setText(name);
        mBinding.tvSub.setText(sub);
        // The artist placeholder shows while the avatar loads.
        Glide.with(mContext).load(headUrl).placeholder(R.drawable.tidal_placeholder_artist).into(mBinding.ivHead);

        // Stored for the confirm callback. It stays null if setParameter is never called.
        this.logoutUrl = url;
        return this;
    }



    public UserInfoDialog setLogoutClickListener(LogoutClickListener logoutClickListener) {
        this.logoutClickListener = logoutClickListener;
        return this;
    }

    public void showQuestionDialog() {
        ConfirmDialog<String> confirmdialog =  new ConfirmDialog<String>(mContext);
        confirmdialog.setTip(R.string.dialog_tip).setMessage(R.string.box_logout_tip).cancelButtonRequestFocus().setOnConfirmListener(new ConfirmDialog.OnConfirmListener<String>() {
            @Override
            public void onConform(View v, String kv) {
                if (logoutClickListener != null) {
                    logoutClickListener.onLogoutClick(logoutUrl);
                }
                // This dismisses the user dialog itself; a cancelled confirmation leaves it open
                // and never calls the listener.
                dismiss();
            }
        }).show();
    }

    public interface LogoutClickListener {
        void onLogoutClick(String url);
    }
}
