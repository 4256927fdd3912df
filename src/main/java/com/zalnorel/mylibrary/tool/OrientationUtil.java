package com.zalnorel.mylibrary.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * Screen orientation setting and screen-size checks; the setting is kept in the preference
 * default_setting / orientation_setting.
 */
public class OrientationUtil {
    /**
     * Returns true when the stored value equals RemoteScreenOrientationH (0). It also returns true
     * when nothing is stored, because the default is 0, and when App.context is null.
     */
    public static boolean getOrientation() {
        if (App.context != null) {
            int from = (int) SPUtil.get(App.context, SPUtil.Setting, SPUtil.Orientation, 0);
            return from == SPUtil.RemoteScreenOrientationH;
        }
        return true;
    }

    public static int getOrientationValue() {
        // The default -1 means "never set". A null App.context also yields -1, because SPUtil.get
        // returns the default.
        return (int) SPUtil.get(App.context, SPUtil.Setting, SPUtil.Orientation, -1);
    }

    public static void setOrientation(int state) {
        if (App.context != null) {
            SPUtil.put(App.context, SPUtil.Setting, SPUtil.Orientation, state);
        }
    }

    public static boolean isPhone(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Diagonal in inches from pixels and dpi. For example, 1080x1920 at 440 dpi gives 2.45 and
        // 4.36 inches, about 5.0 diagonal. The division is float because xdpi is a float.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸

        // Screens under 7 inches count as phones.
        return screenInches < 7.0;
    }

    public static double getPhoneSize(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸

        return screenInches;
    }

    /**
     * True for rotations 0 and 180, false for 90 and 270. Rotation is measured from the display's
     * natural orientation, not from the current width and height.
     */
    public static boolean getWindowOR(Activity context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return false;// 横屏
            default:
                return true;// 竖
        }
    }

    /** 检查设备是否是横向设备 */
    public static boolean isDeviceLandscape(Context context) {
        // Uses real metrics, which include system bars, so the result reflects the whole panel.
        DisplayMetrics physicsSize = getScreenPhysicsSize(context);
        return physicsSize.widthPixels > physicsSize.heightPixels;
    }

    /** 获取设备的物理尺寸 */
    private static DisplayMetrics getScreenPhysicsSize(Context context) {
        Display display = getDisplay(context);
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm;
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        // On API 30+ the context itself must be tied to a display, for example an Activity;
        // Context.getDisplay throws otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.getDisplay();
        } else {
            display = wm.getDefaultDisplay();
        }
        return display;
    }

}
