/*
 * Holds a lazily created singleton with no state, plus a static Context for the API code.
 * getContext takes App.context on its first call and caches it; while App.context is still null,
 * nothing is cached, so later calls try again until it is set.
 */
package com.zalnorel.spreakerapi;

import android.content.Context;

import com.zalnorel.mylibrary.appbase.App;

public class SpreakerManager {

    private static volatile SpreakerManager sInstance;

    public static SpreakerManager getInstance() {
        if (sInstance == null) {
            synchronized (SpreakerManager.class) {
                if (sInstance == null) {
                    sInstance = new SpreakerManager();
                }
            }
        }
        return sInstance;
    }

    private SpreakerManager() {
    }

    private static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            sContext = App.context;
        }
        return sContext;
    }
}
