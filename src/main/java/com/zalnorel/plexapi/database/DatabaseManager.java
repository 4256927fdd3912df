package com.zalnorel.plexapi.database;

import android.content.Context;

/**
 * Holds the one session of the Plex database ("plex.db"). init opens it once per application
 * (again only when another application object comes, as a test host makes one per test);
 * getSession returns null before init.
 */
public class DatabaseManager {
    private static final String DB_NAME = "plex.db";
    private static DaoSession daoSession;
    private static Context application;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || application != app) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            application = app;
        }
    }

    public static DaoSession getSession() {
        return daoSession;
    }
}
