package com.selnolia.control.phone.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnorel.mylibrary.bean.filebean.bean.SmbInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the SMB_INFO table (saved SMB logins), keyed by an autoincrement _id.
 */
public class SmbInfoDao extends AbstractDao<SmbInfo, Long> {

    public static final String TABLENAME = "SMB_INFO";

    /**
     * Properties of entity SmbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position used by bindValues and readEntity; the bind index is
         * the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Ip = new Property(3, String.class, "ip", false, "IP");
        public final static Property Host = new Property(4, String.class, "host", false, "HOST");
        public final static Property User = new Property(5, String.class, "user", false, "USER");
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
    }


    public SmbInfoDao(DaoConfig config) {
        super(config);
    }

    public SmbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMB_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"PATH\" TEXT," + // 2: path
                "\"IP\" TEXT," + // 3: ip
                "\"HOST\" TEXT," + // 4: host
                "\"USER\" TEXT," + // 5: user
                "\"PASSWORD\" TEXT);"); // 6: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMB_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmbInfo entity) {
        // Cleared first so a value bound for an earlier entity does not stay in an unbound slot;
        // an unbound slot is written as NULL, so a null id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(4, ip);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(5, host);
        }

        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(6, user);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmbInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(4, ip);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(5, host);
        }

        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(6, user);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmbInfo readEntity(Cursor cursor, int offset) {
        SmbInfo entity = new SmbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // host
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmbInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmbInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
