package com.selnolia.custom.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reports presses of the HOME key: the system closes its dialogs with the reason "homekey" when
 * HOME is pressed. Listening starts in the constructor and stops with {@link #release()}.
 */
public class SelnoliaHomeKeyTool {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final Context context;
    private BroadcastReceiver receiver;

    public SelnoliaHomeKeyTool(Context context, final HomeKeyListener listener) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                        && REASON_HOME_KEY.equals(intent.getStringExtra(REASON)) && listener != null) {
                    listener.homeKey();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    /** Stops listening; safe to call more than once. */
    public void release() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
            receiver = null;
        }
    }

    public interface HomeKeyListener {
        void homeKey();
    }
}
