package com.selnolia.control.file.browse.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.EditDialog;
import com.selnolia.control.file.R;
import com.selnolia.control.file.browse.BrowseConfig;

/**
 * Asks for the port an NFS port scan probes, filled in with the preset port. A number outside
 * 1-65535 is refused with a message and the dialog stays open.
 */
public class PortScanDialog extends EditDialog<Object> {

    private OnPortListener mOnPortListener;

    public PortScanDialog(@NonNull Context context) {
        super(context);
        setTitleRes(R.string.nfs_port_scan);
        setHint(R.string.hint_port);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setText(String.valueOf(BrowseConfig.getPresetNfsPort(context)));
        setOnEditListener((data, edit) -> {
            int port;
            try {
                port = Integer.parseInt(edit.trim());
            } catch (NumberFormatException e) {
                port = -1;
            }
            if (port < 1 || port > 65535) {
                Toast.makeText(context, R.string.msg_invalid_port, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mOnPortListener != null) {
                mOnPortListener.onPort(port);
            }
            return true;
        });
    }

    public interface OnPortListener {
        void onPort(int port);
    }

    public void setOnPortListener(OnPortListener onPortListener) {
        mOnPortListener = onPortListener;
    }
}
