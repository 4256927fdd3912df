/*
 * Relaunches an app after a delay. A start intent gives the package name and a delay in
 * milliseconds (default 1000). Once the delay elapses, the package's launch intent is started and
 * the service stops itself.
 */
package com.selnolia.streamer.player.tools;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {
    private static long stopDelayed = 1000;
    private Handler handler = new Handler();
    private String PackageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent stops the service at once and asks not to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        stopDelayed = intent.getLongExtra("Delayed",1000);
        PackageName = intent.getStringExtra("PackageName");
        handler.postDelayed(() -> {
            // 延迟时间到
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(PackageName);
            startActivity(launchIntent);
            stopSelf();
        }, stopDelayed);
        return super.onStartCommand(intent, flags, startId);
    }
}
