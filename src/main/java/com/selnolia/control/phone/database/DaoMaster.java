package com.selnolia.control.phone.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema: knows every DAO class, creates and drops all tables, and makes
 * DaoSessions that share one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes an existing database go through OpenHelper.onUpgrade on its next open
     * (DatabaseManager migrates the listed tables there).
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LautSearchHistoryDao.createTable(db, ifNotExists);
        ModelBeanDao.createTable(db, ifNotExists);
        NavidromeSearchHistoryDao.createTable(db, ifNotExists);
        NeteaseSearchHistoryDao.createTable(db, ifNotExists);
        PodcastSearchHistoryInfoDao.createTable(db, ifNotExists);
        RBSearchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryInfoDao.createTable(db, ifNotExists);
        TestInfoDao.createTable(db, ifNotExists);
        TuneinSearchHistoryDao.createTable(db, ifNotExists);
        ZcpDeviceDao.createTable(db, ifNotExists);
        SmbInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LautSearchHistoryDao.dropTable(db, ifExists);
        ModelBeanDao.dropTable(db, ifExists);
        NavidromeSearchHistoryDao.dropTable(db, ifExists);
        NeteaseSearchHistoryDao.dropTable(db, ifExists);
        PodcastSearchHistoryInfoDao.dropTable(db, ifExists);
        RBSearchHistoryDao.dropTable(db, ifExists);
        SearchHistoryInfoDao.dropTable(db, ifExists);
        TestInfoDao.dropTable(db, ifExists);
        TuneinSearchHistoryDao.dropTable(db, ifExists);
        ZcpDeviceDao.dropTable(db, ifExists);
        SmbInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO the DaoSession constructor looks up must be registered here, or its config is
        // missing from daoConfigMap.
        registerDaoClass(LautSearchHistoryDao.class);
        registerDaoClass(ModelBeanDao.class);
        registerDaoClass(NavidromeSearchHistoryDao.class);
        registerDaoClass(NeteaseSearchHistoryDao.class);
        registerDaoClass(PodcastSearchHistoryInfoDao.class);
        registerDaoClass(RBSearchHistoryDao.class);
        registerDaoClass(SearchHistoryInfoDao.class);
        registerDaoClass(TestInfoDao.class);
        registerDaoClass(TuneinSearchHistoryDao.class);
        registerDaoClass(ZcpDeviceDao.class);
        registerDaoClass(SmbInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
