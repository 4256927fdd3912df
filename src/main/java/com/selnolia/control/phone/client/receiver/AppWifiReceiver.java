package com.selnolia.control.phone.client.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Watches the phone's Wi-Fi: when it is switched off the screen's dialog (showDialog) is shown,
 * once, and it is closed again when Wi-Fi comes back.
 */
public abstract class AppWifiReceiver extends BroadcastReceiver {
    private Dialog mDialog;

    protected abstract Dialog showDialog();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = showDialog();
                if (mDialog != null) {
                    mDialog.show();
                }
            }
        } else if (state == WifiManager.WIFI_STATE_ENABLED) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
