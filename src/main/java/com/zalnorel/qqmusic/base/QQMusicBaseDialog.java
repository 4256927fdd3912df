/*
 * Base for the music dialogs. At construction it applies one of four dialog themes, chosen from
 * preferences, to the dialog's context and makes the dialog cancelable by back press and outside
 * touch. On each show it picks the window animation first: none when
 * OrientationUtil.getOrientation() is false, otherwise the bottom-slide style if the subclass asks
 * for it. It also offers a full screen height helper.
 */
package com.zalnorel.qqmusic.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.qqmusic.R;

public abstract class QQMusicBaseDialog extends Dialog {
    public QQMusicBaseDialog(Context context, int theme) {
        super(context, theme);
        // Any exception from the preference lookup or setTheme is printed and ignored, so
        // construction still finishes with the theme passed to super.
        try {
            if (SPUtil.isLightTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicDialogThemeLight);
            } else if (SPUtil.isDarkTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicDialogThemeDark);
            } else if (SPUtil.isBlackTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicDialogThemeBlack);
            } else {
                getContext().setTheme(R.style.QQMusicDialogThemeDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setWindowNoAnim() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // An animation resource of 0 turns off window enter and exit animations.
        window.setWindowAnimations(0);
    }

    @Override
    public void show() {
        if (!OrientationUtil.getOrientation()) {
            setWindowNoAnim();
        } else {
            Window window = getWindow();
            if (window != null) {
                // Only subclasses returning true from isShowBottomAnimation slide in from the
                // bottom; the others appear without animation.
                window.setWindowAnimations(isShowBottomAnimation() ? R.style.QQMusicBottomDialogAnimation : 0);
            }
        }
        super.show();
    }

    public abstract boolean isShowBottomAnimation();

    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 30 the display comes from the context; if it is null the metrics stay zero and
        // 0 is returned. Older versions use the WindowManager default display. Real metrics
        // include the system bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = context.getDisplay();
            if (display != null) {
                display.getRealMetrics(displayMetrics);
            }
        } else {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }
}
