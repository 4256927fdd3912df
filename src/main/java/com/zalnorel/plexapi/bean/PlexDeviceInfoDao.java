package com.zalnorel.plexapi.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnorel.plexapi.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the PLEX_DEVICE_INFO table (the Plex server's music sections per client identifier and
 * account), keyed by an autoincrement _id.
 */
public class PlexDeviceInfoDao extends AbstractDao<PlexDeviceInfo, Long> {

    public static final String TABLENAME = "PLEX_DEVICE_INFO";

    /**
     * Properties of entity PlexDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
        public final static Property ClientIdentifier = new Property(5, String.class, "clientIdentifier", false, "CLIENT_IDENTIFIER");
        public final static Property AccountUUID = new Property(6, String.class, "accountUUID", false, "ACCOUNT_UUID");
        public final static Property Locations = new Property(7, String.class, "locations", false, "LOCATIONS");
        public final static Property MappingPath = new Property(8, String.class, "mappingPath", false, "MAPPING_PATH");
    }


    public PlexDeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public PlexDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLEX_DEVICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"UUID\" TEXT," + // 4: uuid
                "\"CLIENT_IDENTIFIER\" TEXT," + // 5: clientIdentifier
                "\"ACCOUNT_UUID\" TEXT," + // 6: accountUUID
                "\"LOCATIONS\" TEXT," + // 7: locations
                "\"MAPPING_PATH\" TEXT);"); // 8: mappingPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLEX_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlexDeviceInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
        String clientIdentifier = entity.getClientIdentifier();
        if (clientIdentifier != null) {
            stmt.bindString(6, clientIdentifier);
        }
        String accountUUID = entity.getAccountUUID();
        if (accountUUID != null) {
            stmt.bindString(7, accountUUID);
        }
        String locations = entity.getLocations();
        if (locations != null) {
            stmt.bindString(8, locations);
        }
        String mappingPath = entity.getMappingPath();
        if (mappingPath != null) {
            stmt.bindString(9, mappingPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlexDeviceInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
        String clientIdentifier = entity.getClientIdentifier();
        if (clientIdentifier != null) {
            stmt.bindString(6, clientIdentifier);
        }
        String accountUUID = entity.getAccountUUID();
        if (accountUUID != null) {
            stmt.bindString(7, accountUUID);
        }
        String locations = entity.getLocations();
        if (locations != null) {
            stmt.bindString(8, locations);
        }
        String mappingPath = entity.getMappingPath();
        if (mappingPath != null) {
            stmt.bindString(9, mappingPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlexDeviceInfo readEntity(Cursor cursor, int offset) {
        return new PlexDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientIdentifier
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locations
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mappingPath
        );
    }

    @Override
    public void readEntity(Cursor cursor, PlexDeviceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientIdentifier(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccountUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocations(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMappingPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlexDeviceInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlexDeviceInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlexDeviceInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
