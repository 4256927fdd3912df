/*
 * Small view helpers: a scale-and-lift animation, and showing or hiding a frame-animation loading
 * view.
 */
package com.selnolia.radioparadise.utils;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewAnimateUtils {
    public static void startAnimate(View view, float scaleX, float scaleY) {
        ViewCompat.animate(view).scaleX(scaleX).scaleY(scaleY).translationZ(1).start();
    }

    public static void showLoading(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The background must be an AnimationDrawable, since it is cast without a check.
            AnimationDrawable drawable = (AnimationDrawable) view.getBackground();
            drawable.start();
        }
    }

    public static void dismissLoading(View view) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one; the view hides one second later.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }, 1000);
        }
    }
}
