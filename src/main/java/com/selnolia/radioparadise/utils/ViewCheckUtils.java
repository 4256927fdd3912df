package com.selnolia.radioparadise.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Whether a view shows on the screen right now, e.g. which part of a scrolled dialog is in sight.
 */
public class ViewCheckUtils {

    /**
     * True when some part of the view is laid out, shown and inside the screen's bounds.
     */
    public static boolean checkIsVisible(Context context, View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return view.getLocalVisibleRect(new Rect()) && Rect.intersects(screen, bounds);
    }
}
