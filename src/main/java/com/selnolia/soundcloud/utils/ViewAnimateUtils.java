/*
 * Animates a view's scale to the given factors and raises its translationZ to 1, using
 * ViewCompat's view animator.
 */
package com.selnolia.soundcloud.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewAnimateUtils {

    public static void startAnimate(View view, float scaleX, float scaleY) {
        ViewCompat.animate(view)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationZ(1.0f)
                .start();
    }
}
