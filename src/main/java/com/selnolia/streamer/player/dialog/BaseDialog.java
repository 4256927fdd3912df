/*
 * Base dialog that keeps the device it was opened for and shows its window full screen. It reports
 * every show and dismiss to DialogManager, so other code can track open dialogs. dispatchKeyEvent
 * swallows the key-down of a fixed set of media and remote keys while the dialog is open.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;

import org.garrotec.tool.Toolc;

public class BaseDialog extends Dialog {
    private ZcpDevice device;

    public BaseDialog(@NonNull Context context, ZcpDevice device) {
        super(context, R.style.DefaultDialog);
        this.device = device;
    }

    public BaseDialog(@NonNull Context context, int themeResId, ZcpDevice device) {
        super(context, themeResId);
        this.device = device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // getWindow can be null, so full-screen mode is applied to the decor view only when a
            // window exists.
            Toolc.fullScreen(getWindow().getDecorView());
        }
    }

    @Override
    public void show() {
        super.show();
        // The manager is told only after super.show returns, and likewise after super.dismiss
        // below.
        DialogManager.getInstance().notifyDialogShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().notifyDialogDismiss();
    }

    public ZcpDevice getDevice() {
        return device;
    }
    protected void toast(int resId) {
        ZalnorelTool.toast(getContext(), resId);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key-down events are filtered; the matching key-up events still go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_X //52
                    || keyCode == KeyEvent.KEYCODE_HEADSETHOOK //79
                    || keyCode == KeyEvent.KEYCODE_F7 //137
                    || keyCode == KeyEvent.KEYCODE_INFO //165
                    || keyCode == 280
                    || keyCode == 284
                    || keyCode == KeyEvent.KEYCODE_PAGE_UP //92
                    || keyCode == KeyEvent.KEYCODE_PAGE_DOWN //93
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY //126
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE //127
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE //85
                    || keyCode == KeyEvent.KEYCODE_MEDIA_STOP //86
                    || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT //87
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS //88
                    || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND //89
                    || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD //90
            ) {
                // Returning true marks these keys as handled, so the dialog does not pass them on
                // to the default dispatch.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
