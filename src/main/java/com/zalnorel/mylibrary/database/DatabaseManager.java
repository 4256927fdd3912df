/*
 * Keeps one process-wide greenDAO session over the SQLite file theater.db and handles schema
 * upgrades for it. init opens the database through the nested helper and stores a new session in a
 * static field. getSession hands that field out, and close clears it and drops it. init must run
 * before getSession, which otherwise returns null, and it must run again after close.
 */
package com.zalnorel.mylibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selnolia.control.phone.database.DaoMaster;
import com.selnolia.control.phone.database.DaoSession;
import com.selnolia.control.phone.database.LautSearchHistoryDao;
import com.selnolia.control.phone.database.ModelBeanDao;
import com.selnolia.control.phone.database.NavidromeSearchHistoryDao;
import com.selnolia.control.phone.database.NeteaseSearchHistoryDao;
import com.selnolia.control.phone.database.SmbInfoDao;
import com.selnolia.control.phone.database.TestInfoDao;
import com.selnolia.control.phone.database.TuneinSearchHistoryDao;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
    /**
     * Shared by all callers; it is null until init runs and again after close.
     */
    private static DaoSession sSession;

    public static void init(Context context) {
        DaoHelper devOpenHelper = new DaoHelper(context);
        // Opening the database for writing is what makes the helper create the tables, or call
        // onUpgrade when the stored schema version is lower.
        SQLiteDatabase sqLiteDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        // Each call replaces any earlier session, so a second init discards the reference callers
        // got before.
        sSession = daoMaster.newSession();
    }

    public static DaoSession getSession() {
        return sSession;
    }

    public static void close() {
        if (null != sSession) {
            // Clearing empties the session's entity caches before the reference is dropped.
            sSession.clear();
            sSession = null;
        }
    }

    public static class DaoHelper extends DaoMaster.OpenHelper {
        private DaoHelper(Context context) {
            super(context, "theater.db", null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Migration runs only when the version actually rises.
            if (newVersion > oldVersion) {
                // All eight listed DAO classes go to the migration helper in one call, and a DAO
                // left out of this list is not passed to it on upgrade.
                MigrationHelper.updateIfExist(db,
                        ZcpDeviceDao.class,
                        SmbInfoDao.class,
                        TestInfoDao.class,
                        NeteaseSearchHistoryDao.class,
                        TuneinSearchHistoryDao.class,
                        ModelBeanDao.class,
                        LautSearchHistoryDao.class,
                        NavidromeSearchHistoryDao.class
                );
            }
        }
    }
}
