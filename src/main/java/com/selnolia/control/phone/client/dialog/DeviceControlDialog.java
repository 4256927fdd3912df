package com.selnolia.control.phone.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;

/**
 * Bottom menu of one saved or found device: connect, and what the device says it can do from afar
 * (power on over the network, restart, shut down, sleep); with showHistory also rename and remove
 * it from the saved devices. Each choice goes to the OnMenuClickListener and closes the menu.
 */
public class DeviceControlDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private final ZcpDevice zcpDevice;
    private final boolean showHistory;
    private OnMenuClickListener onMenuClickListener;

    public interface OnMenuClickListener {
        void open(ZcpDevice zcpDevice);

        void restart(ZcpDevice zcpDevice);

        void shutDown(ZcpDevice zcpDevice);

        void sleep(ZcpDevice zcpDevice);

        void connect(ZcpDevice zcpDevice);

        void reName(ZcpDevice zcpDevice);

        void clearHistory(ZcpDevice zcpDevice);
    }

    public DeviceControlDialog(Context context, ZcpDevice zcpDevice, boolean showHistory) {
        super(context, R.style.BottomDialog);
        this.zcpDevice = zcpDevice;
        this.showHistory = showHistory;
        setContentView(R.layout.dialog_device_control);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        TextView subtitle = findViewById(R.id.subtitle);
        title.setText(zcpDevice.getDeviceName() == null || zcpDevice.getDeviceName().isEmpty() ? zcpDevice.getName() : zcpDevice.getDeviceName());
        subtitle.setText(zcpDevice.getHost());
        show(R.id.device_connect, true);
        show(R.id.device_open, !zcpDevice.isOpen() && zcpDevice.isAbleRemoteBoot());
        show(R.id.device_restart, zcpDevice.isAbleRemoteReboot());
        show(R.id.device_shut_down, zcpDevice.isAbleRemoteShutdown());
        show(R.id.device_sleep, zcpDevice.isAbleRemoteSleep());
        show(R.id.device_rename, showHistory);
        show(R.id.device_clear_history, showHistory);
        findViewById(R.id.cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void show(int id, boolean visible) {
        View view = findViewById(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        if (onMenuClickListener == null || id == R.id.cancel) {
            return;
        }
        if (id == R.id.device_connect) {
            onMenuClickListener.connect(zcpDevice);
        } else if (id == R.id.device_open) {
            onMenuClickListener.open(zcpDevice);
        } else if (id == R.id.device_restart) {
            onMenuClickListener.restart(zcpDevice);
        } else if (id == R.id.device_shut_down) {
            onMenuClickListener.shutDown(zcpDevice);
        } else if (id == R.id.device_sleep) {
            onMenuClickListener.sleep(zcpDevice);
        } else if (id == R.id.device_rename) {
            onMenuClickListener.reName(zcpDevice);
        } else if (id == R.id.device_clear_history) {
            onMenuClickListener.clearHistory(zcpDevice);
        }
    }
}
