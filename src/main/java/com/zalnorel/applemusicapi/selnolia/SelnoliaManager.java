package com.zalnorel.applemusicapi.selnolia;

import android.content.Context;

/**
 * Holds the application context SelnoliaApi builds the device's URLs with; init runs before the
 * first call.
 */
public class SelnoliaManager {
    private static final SelnoliaManager INSTANCE = new SelnoliaManager();

    private Context mContext;

    public static SelnoliaManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
