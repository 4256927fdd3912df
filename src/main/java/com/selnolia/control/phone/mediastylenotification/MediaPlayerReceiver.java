package com.selnolia.control.phone.mediastylenotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the media notification's buttons (previous, play / pause, next, volume, favourite: the
 * action is the SongAction's ordinal) and hands each to MediaPlayerService, which sends it to the
 * device.
 */
public class MediaPlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, MediaPlayerService.class);
        service.setAction(intent.getAction());
        context.startService(service);
    }
}
