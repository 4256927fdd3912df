package com.selnolia.control.file.browse.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.file.R;

import org.garrotec.tool.net.UriParams;

/**
 * Asks for the user and password of an SMB share the device could not open (code 401). OK puts
 * them into the share's url in the form Utils.checkSavedSmb/savedSmb use
 * (path?ip=..&host=..&user=..&password=..) and hands the item on; the caller retries with it and
 * saves the login once the share opens. browse tells the caller what to retry (a share picked in a
 * picker rather than a folder opened).
 */
public class SmbLoginDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    private final FileListItem mItem;
    private final boolean mBrowse;
    private EditText mUser;
    private EditText mPassword;
    private OnSmbLoginListener mOnSmbLoginListener;

    public SmbLoginDialog(@NonNull Context context, FileListItem item, boolean browse) {
        super(context, R.style.DefaultDialog);
        mItem = item;
        mBrowse = browse;
    }

    public interface OnSmbLoginListener {
        void onLogin(FileListItem item, boolean browse);
    }

    public void setOnSmbLoginListener(OnSmbLoginListener onSmbLoginListener) {
        mOnSmbLoginListener = onSmbLoginListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smb_login);
        ((TextView) findViewById(R.id.smb_login_title)).setText(mItem.getItem().getName());
        mUser = findViewById(R.id.smb_user);
        mPassword = findViewById(R.id.smb_password);
        UriParams params = new UriParams(mItem.getItem().getUrl());
        mUser.setText(params.getString("user", ""));
        findViewById(R.id.smb_login_ok).setOnClickListener(this);
        findViewById(R.id.smb_login_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.smb_login_ok) {
            FileItem item = mItem.getItem();
            String url = item.getUrl();
            UriParams params = new UriParams(url);
            int index = url.indexOf('?');
            String path = index == -1 ? url : url.substring(0, index);
            String host = path.startsWith("smb://") ? path.substring(6).split("/")[0] : path;
            item.setUrl(String.format("%s?ip=%s&host=%s&user=%s&password=%s", path,
                    params.getString("ip", host), params.getString("host", host),
                    Uri.encode(mUser.getText().toString()), Uri.encode(mPassword.getText().toString())));
            if (mOnSmbLoginListener != null) {
                mOnSmbLoginListener.onLogin(mItem, mBrowse);
            }
        }
        dismiss();
    }
}
