package com.selnolia.soundcloud;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open SoundCloud screens (BaseActivity is a FragmentActivity, so they are held as Activity),
 * so that signing in again can close those of the old session.
 */
public class SoundCloudActivityManager {

    private static SoundCloudActivityManager manager;
    private final List<Activity> activityList = new ArrayList<>();

    public static SoundCloudActivityManager getInstance() {
        if (manager == null) {
            manager = new SoundCloudActivityManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void closeAllActivities() {
        for (Activity item : activityList) {
            item.finish();
        }
        activityList.clear();
    }
}
