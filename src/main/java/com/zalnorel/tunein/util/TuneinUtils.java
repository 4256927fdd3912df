package com.zalnorel.tunein.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;

/**
 * Screen helpers of the TuneIn screens.
 */
public class TuneinUtils {

    /**
     * True when the app runs in its portrait (phone) layout, where every TuneIn screen is an
     * activity of its own; false in the landscape layout, where screens are swapped as fragments.
     */
    public static boolean isVertical() {
        return OrientationUtil.getOrientation();
    }

    /**
     * Screens under 7 inches across count as phones.
     */
    public static boolean isPhone(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y) < 7.0;
    }

    /**
     * The system's status bar height, else the top of the window's visible frame.
     */
    public static int getStatusBarHeight(Context context, Window window) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
