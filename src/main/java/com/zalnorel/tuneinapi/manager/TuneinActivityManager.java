package com.zalnorel.tuneinapi.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The TuneIn screens opened so far, so that a lost login can close them all at once before the
 * web login opens. A finished screen is dropped the next time the list is used.
 */
public class TuneinActivityManager {
    private static TuneinActivityManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static TuneinActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new TuneinActivityManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        removeFinished();
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void closeAllActivities() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    private void removeFinished() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).isFinishing() || mActivities.get(i).isDestroyed()) {
                mActivities.remove(i);
            }
        }
    }
}
