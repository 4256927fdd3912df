package com.zalnorel.applemusic.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen mode of the Apple Music screens: setPhoneMode reads it from the hosting activity; phone
 * (narrow) and portrait screens lay out as vertical lists and open other screens as activities.
 */
public class AppleUtils {
    private static boolean sPhone = true;
    private static boolean sVertical = true;

    public static void setPhoneMode(FragmentActivity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        sPhone = configuration.smallestScreenWidthDp < 600;
        sVertical = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPhone() {
        return sPhone;
    }

    public static boolean isVertical() {
        return sVertical;
    }

    /**
     * The value setPhoneMode stored last, without reading the screen again.
     */
    public static boolean isVerticalCacheValue() {
        return sVertical;
    }

    public static int getStatusBarHeight(Context context, Window window) {
        return ImmersionBar.getStatusBarHeight(context);
    }
}
