package com.selnolia.control.phone.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnorel.mylibrary.appbase.App;

/**
 * Notices the HOME key (the system closes its dialogs with the reason "homekey"): the app is then in
 * the background, so it says so and hides its floating remote and mouse.
 */
public class HomeKeyRecevier extends BroadcastReceiver {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private final App app;

    public HomeKeyRecevier(App app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && REASON_HOME_KEY.equals(intent.getStringExtra(REASON)) && app != null) {
            app.setForeground(false);
            app.hideHomeFloat();
            app.hideMouseFloat();
        }
    }
}
