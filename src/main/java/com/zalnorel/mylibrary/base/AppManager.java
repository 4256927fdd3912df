package com.zalnorel.mylibrary.base;

import android.app.Activity;

/**
 * Closes activities on behalf of the base screens.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    /**
     * Finishes the activity unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
