/*
 * Opens the play-detail activity in the caller's own package by class name, flagged single-top so
 * an instance already on top receives the intent.
 */
package com.zalnorel.mylibrary.tool;

import android.content.Context;
import android.content.Intent;

public class PlayTool {
    public static void openDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
