/*
 * Keeps one shared list of activities so callers can check for, finish or close activities by
 * class. Callers must register and unregister each activity themselves with addActivity and
 * removeActivity. getInstance creates the single instance on its first call.
 */
package com.selnolia.soundcloud.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudActivityManager {

    /**
     * Holds strong references, so an activity stays in the list until it is removed or
     * closeAllActivities runs.
     */
    private List<AppCompatActivity> activityList = new ArrayList<>();

    private static SoundCloudActivityManager manager;

    public static SoundCloudActivityManager getInstance() {
        if (manager == null) {
            manager = new SoundCloudActivityManager();
        }
        return manager;
    }

    public void addActivity(AppCompatActivity activity) {
        activityList.add(activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        activityList.remove(activity);
    }

    /**
     * Compares exact classes, so subclasses of the given class do not match.
     */
    public boolean containsActivity(Class<? extends AppCompatActivity> activity) {
        for (Activity item : activityList) {
            if (item.getClass().equals(activity)) return true;
        }
        return false;
    }

    /**
     * If several registered instances share the class, the loop keeps the last one, and only that
     * one is finished and removed.
     */
    public void removeActivity(Class<? extends AppCompatActivity> activity) {
        AppCompatActivity act = null;
        for (AppCompatActivity item : activityList) {
            if (item.getClass().equals(activity)) act = item;
        }
        if (act != null) {
            act.finish();
            activityList.remove(act);
        }
    }

    public void closeAllActivities() {
        // finish() only requests closing; the list is cleared right after, whether or not each
        // activity has been destroyed yet.
        for (Activity item : activityList) item.finish();
        activityList.clear();
    }
}
