/*
 * Fades a view in on focus and out when focus is lost; an isolated change is instant, and repeats
 * of the same kind that follow quickly get animated durations.
 */
package com.selnolia.streamer.player.view;

import android.view.View;

import org.garrotec.tool.anim.AnimationHelper;

public class ItemFocusAnimator {
    private long lastShowAnimTime = -1;
    private long lastHideAnimTime = -1;
    private int hideDuration;

    public void anim(View view, boolean isFocus) {

        if (isFocus) {
            long now = System.currentTimeMillis();
            int duration = 0;
            // A show within 200 ms of the previous one lasts 240 ms; the initial -1 makes the
            // first show instant.
            if (now - lastShowAnimTime <= 200) {
                duration = 240;
            }

            AnimationHelper.create(view)
                    .ofFloat("alpha", 0.32f, 1f)
                    .setDuration(duration)
                    .setAutoCancel(true)
                    .autoVisible()
                    .start();
            lastShowAnimTime = now;
        } else {
            long now = System.currentTimeMillis();
            if (now - lastHideAnimTime > 200) {
                hideDuration = 0;
            } else {
                // Hides less than 200 ms apart each add 18 ms, capped at 160: 0, 18, 36 and so on.
                hideDuration = Math.min(160, hideDuration + 18);
            }

            AnimationHelper.create(view)
                    .ofFloat("alpha", 0)
                    .setDuration(hideDuration)
                    .setAutoCancel(true)
                    .autoGone()
                    .start();
            lastHideAnimTime = now;
        }
    }
}
