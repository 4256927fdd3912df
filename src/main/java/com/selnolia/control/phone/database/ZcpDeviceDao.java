/*
 * Stores ZcpDevice objects as rows of the ZCP_DEVICE SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long in the "_id" column. createTable and dropTable manage the schema, the
 * two bindValues methods write an entity's fields into a prepared statement, and readKey and both
 * readEntity methods rebuild values from a cursor row starting at a caller-given offset. One
 * column order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes
 * (ordinal + 1) and the cursor reads (offset + ordinal), so adding or moving a column means
 * changing all of them together. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity.
 */
package com.selnolia.control.phone.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnorel.mylibrary.bean.ZcpDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZCP_DEVICE".
*/
public class ZcpDeviceDao extends AbstractDao<ZcpDevice, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same name out in their SQL
     * rather than use this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "ZCP_DEVICE";

    /**
     * Properties of entity ZcpDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (column position), Java type, field name, primary-key
         * flag and column name. The ordinal fixes where the column sits: Host, ordinal 7, is bound
         * at statement index 8 and read from cursor column offset + 7. Id is the only property
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int, long and boolean properties map to INTEGER NOT NULL columns, because bindValues
         * always binds them; String properties map to nullable TEXT columns.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property Duuid = new Property(3, String.class, "duuid", false, "DUUID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ReName = new Property(5, String.class, "reName", false, "RE_NAME");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Host = new Property(7, String.class, "host", false, "HOST");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property Port = new Property(9, int.class, "port", false, "PORT");
        public final static Property SceneCode = new Property(10, int.class, "sceneCode", false, "SCENE_CODE");
        public final static Property Scene = new Property(11, String.class, "scene", false, "SCENE");
        /**
         * Boolean properties have no SQLite type of their own; they are stored as INTEGER 1 or 0
         * and turned back into booleans by comparing against zero when read.
         */
        public final static Property Valid = new Property(12, boolean.class, "valid", false, "VALID");
        /**
         * ConnectTime is the only long-typed non-key property, so it is bound and read with the
         * long methods to keep its full 64-bit range, while int properties are read with getInt.
         */
        public final static Property ConnectTime = new Property(13, long.class, "connectTime", false, "CONNECT_TIME");
        public final static Property Language = new Property(14, String.class, "language", false, "LANGUAGE");
        public final static Property Icon = new Property(15, String.class, "icon", false, "ICON");
        public final static Property IsOpen = new Property(16, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property AbleRemoteBoot = new Property(17, boolean.class, "ableRemoteBoot", false, "ABLE_REMOTE_BOOT");
        public final static Property AbleRemoteShutdown = new Property(18, boolean.class, "ableRemoteShutdown", false, "ABLE_REMOTE_SHUTDOWN");
        public final static Property AbleRemoteReboot = new Property(19, boolean.class, "ableRemoteReboot", false, "ABLE_REMOTE_REBOOT");
        public final static Property AbleRemoteSleep = new Property(20, boolean.class, "ableRemoteSleep", false, "ABLE_REMOTE_SLEEP");
        public final static Property AbleMusicService = new Property(21, boolean.class, "ableMusicService", false, "ABLE_MUSIC_SERVICE");
        public final static Property DType = new Property(22, int.class, "dType", false, "D_TYPE");
        public final static Property Nationcode = new Property(23, int.class, "nationcode", false, "NATIONCODE");
        public final static Property HasDspSetting = new Property(24, boolean.class, "hasDspSetting", false, "HAS_DSP_SETTING");
        public final static Property HasDrcSetting = new Property(25, boolean.class, "hasDrcSetting", false, "HAS_DRC_SETTING");
        public final static Property IsNewphone = new Property(26, boolean.class, "isNewphone", false, "IS_NEWPHONE");
        public final static Property HasMultroom = new Property(27, boolean.class, "hasMultroom", false, "HAS_MULTROOM");
        public final static Property IsOnlyOutput = new Property(28, boolean.class, "isOnlyOutput", false, "IS_ONLY_OUTPUT");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to AbstractDao.
     */
    public ZcpDeviceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession as well, which is passed on to AbstractDao together with
     * the config.
     */
    public ZcpDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the "IF NOT EXISTS " clause makes the statement do nothing when
        // the table already exists; without it SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id when NULL is
        // inserted there and does not reuse ids of deleted rows. The column list here must follow
        // the Properties ordinals exactly, since binding and reading go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCP_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"UUID\" TEXT," + // 2: uuid
                "\"DUUID\" TEXT," + // 3: duuid
                "\"NAME\" TEXT," + // 4: name
                "\"RE_NAME\" TEXT," + // 5: reName
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"HOST\" TEXT," + // 7: host
                "\"MAC\" TEXT," + // 8: mac
                "\"PORT\" INTEGER NOT NULL ," + // 9: port
                "\"SCENE_CODE\" INTEGER NOT NULL ," + // 10: sceneCode
                "\"SCENE\" TEXT," + // 11: scene
                "\"VALID\" INTEGER NOT NULL ," + // 12: valid
                "\"CONNECT_TIME\" INTEGER NOT NULL ," + // 13: connectTime
                "\"LANGUAGE\" TEXT," + // 14: language
                "\"ICON\" TEXT," + // 15: icon
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 16: isOpen
                "\"ABLE_REMOTE_BOOT\" INTEGER NOT NULL ," + // 17: ableRemoteBoot
                "\"ABLE_REMOTE_SHUTDOWN\" INTEGER NOT NULL ," + // 18: ableRemoteShutdown
                "\"ABLE_REMOTE_REBOOT\" INTEGER NOT NULL ," + // 19: ableRemoteReboot
                "\"ABLE_REMOTE_SLEEP\" INTEGER NOT NULL ," + // 20: ableRemoteSleep
                "\"ABLE_MUSIC_SERVICE\" INTEGER NOT NULL ," + // 21: ableMusicService
                "\"D_TYPE\" INTEGER NOT NULL ," + // 22: dType
                "\"NATIONCODE\" INTEGER NOT NULL ," + // 23: nationcode
                "\"HAS_DSP_SETTING\" INTEGER NOT NULL ," + // 24: hasDspSetting
                "\"HAS_DRC_SETTING\" INTEGER NOT NULL ," + // 25: hasDrcSetting
                "\"IS_NEWPHONE\" INTEGER NOT NULL ," + // 26: isNewphone
                "\"HAS_MULTROOM\" INTEGER NOT NULL ," + // 27: hasMultroom
                "\"IS_ONLY_OUTPUT\" INTEGER NOT NULL );"); // 28: isOnlyOutput
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, "IF EXISTS " makes dropping an absent table do nothing; without it
        // SQLite raises an error. The table's rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCP_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZcpDevice entity) {
        // Every parameter is reset to NULL first. Null fields skip their bind below, so without
        // this reset a reused statement would keep the value bound for the previous entity in that
        // slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, index 1 stays NULL and SQLite picks the next id on insert;
        // updateKeyAfterInsert then copies that id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound every time, with no null check; int values are widened to
        // long for bindLong.
        stmt.bindLong(2, entity.getType());
 
        String uuid = entity.getUuid();
        // Null strings are not bound, so the parameter stays NULL from clearBindings and the
        // column stores SQL NULL; readEntity turns that NULL back into null.
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
 
        String duuid = entity.getDuuid();
        if (duuid != null) {
            stmt.bindString(4, duuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String reName = entity.getReName();
        if (reName != null) {
            stmt.bindString(6, reName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(8, host);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
        stmt.bindLong(10, entity.getPort());
        stmt.bindLong(11, entity.getSceneCode());
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(12, scene);
        }
        // Booleans are written as 1L for true and 0L for false; on reading, any nonzero value
        // counts as true.
        stmt.bindLong(13, entity.getValid() ? 1L: 0L);
        // connectTime is bound as a full long with no narrowing.
        stmt.bindLong(14, entity.getConnectTime());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(15, language);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(16, icon);
        }
        stmt.bindLong(17, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(18, entity.getAbleRemoteBoot() ? 1L: 0L);
        stmt.bindLong(19, entity.getAbleRemoteShutdown() ? 1L: 0L);
        stmt.bindLong(20, entity.getAbleRemoteReboot() ? 1L: 0L);
        stmt.bindLong(21, entity.getAbleRemoteSleep() ? 1L: 0L);
        stmt.bindLong(22, entity.getAbleMusicService() ? 1L: 0L);
        stmt.bindLong(23, entity.getDType());
        stmt.bindLong(24, entity.getNationcode());
        stmt.bindLong(25, entity.getHasDspSetting() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDrcSetting() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsNewphone() ? 1L: 0L);
        stmt.bindLong(28, entity.getHasMultroom() ? 1L: 0L);
        stmt.bindLong(29, entity.getIsOnlyOutput() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZcpDevice entity) {
        // Same binding as the DatabaseStatement overload above, but on Android's SQLiteStatement.
        // The two must keep the same indexes and null handling, or rows would differ depending on
        // which statement type is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
 
        String duuid = entity.getDuuid();
        if (duuid != null) {
            stmt.bindString(4, duuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String reName = entity.getReName();
        if (reName != null) {
            stmt.bindString(6, reName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(8, host);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
        stmt.bindLong(10, entity.getPort());
        stmt.bindLong(11, entity.getSceneCode());
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(12, scene);
        }
        stmt.bindLong(13, entity.getValid() ? 1L: 0L);
        stmt.bindLong(14, entity.getConnectTime());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(15, language);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(16, icon);
        }
        stmt.bindLong(17, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(18, entity.getAbleRemoteBoot() ? 1L: 0L);
        stmt.bindLong(19, entity.getAbleRemoteShutdown() ? 1L: 0L);
        stmt.bindLong(20, entity.getAbleRemoteReboot() ? 1L: 0L);
        stmt.bindLong(21, entity.getAbleRemoteSleep() ? 1L: 0L);
        stmt.bindLong(22, entity.getAbleMusicService() ? 1L: 0L);
        stmt.bindLong(23, entity.getDType());
        stmt.bindLong(24, entity.getNationcode());
        stmt.bindLong(25, entity.getHasDspSetting() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDrcSetting() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsNewphone() ? 1L: 0L);
        stmt.bindLong(28, entity.getHasMultroom() ? 1L: 0L);
        stmt.bindLong(29, entity.getIsOnlyOutput() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at cursor index offset + 0; a NULL there
        // comes back as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZcpDevice readEntity(Cursor cursor, int offset) {
        // Builds a new entity with its all-fields constructor, whose argument order must match the
        // column order. The offset is where this entity's columns start in the cursor, so with
        // offset 5 the host is read from column 12 and isOnlyOutput from column 33. Nullable TEXT
        // and key columns are checked with isNull first, while NOT NULL columns are read directly.
        ZcpDevice entity = new ZcpDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // duuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // host
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.getInt(offset + 9), // port
            cursor.getInt(offset + 10), // sceneCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scene
            cursor.getShort(offset + 12) != 0, // valid
            cursor.getLong(offset + 13), // connectTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // language
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // icon
            cursor.getShort(offset + 16) != 0, // isOpen
            cursor.getShort(offset + 17) != 0, // ableRemoteBoot
            cursor.getShort(offset + 18) != 0, // ableRemoteShutdown
            cursor.getShort(offset + 19) != 0, // ableRemoteReboot
            cursor.getShort(offset + 20) != 0, // ableRemoteSleep
            cursor.getShort(offset + 21) != 0, // ableMusicService
            cursor.getInt(offset + 22), // dType
            cursor.getInt(offset + 23), // nationcode
            cursor.getShort(offset + 24) != 0, // hasDspSetting
            cursor.getShort(offset + 25) != 0, // hasDrcSetting
            cursor.getShort(offset + 26) != 0, // isNewphone
            cursor.getShort(offset + 27) != 0, // hasMultroom
            cursor.getShort(offset + 28) != 0 // isOnlyOutput
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZcpDevice entity, int offset) {
        // Refills an existing entity in place instead of creating one, overwriting every field, id
        // included, so no value from its earlier state is left behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHost(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPort(cursor.getInt(offset + 9));
        entity.setSceneCode(cursor.getInt(offset + 10));
        entity.setScene(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // getShort(...) != 0 turns the stored 0/1 INTEGER into a boolean; any nonzero value reads
        // as true.
        entity.setValid(cursor.getShort(offset + 12) != 0);
        // Read with getLong to match how connectTime was bound.
        entity.setConnectTime(cursor.getLong(offset + 13));
        entity.setLanguage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIcon(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsOpen(cursor.getShort(offset + 16) != 0);
        entity.setAbleRemoteBoot(cursor.getShort(offset + 17) != 0);
        entity.setAbleRemoteShutdown(cursor.getShort(offset + 18) != 0);
        entity.setAbleRemoteReboot(cursor.getShort(offset + 19) != 0);
        entity.setAbleRemoteSleep(cursor.getShort(offset + 20) != 0);
        entity.setAbleMusicService(cursor.getShort(offset + 21) != 0);
        // dType and nationcode are plain ints, read with getInt from NOT NULL columns, with no
        // null check needed.
        entity.setDType(cursor.getInt(offset + 22));
        entity.setNationcode(cursor.getInt(offset + 23));
        entity.setHasDspSetting(cursor.getShort(offset + 24) != 0);
        entity.setHasDrcSetting(cursor.getShort(offset + 25) != 0);
        entity.setIsNewphone(cursor.getShort(offset + 26) != 0);
        entity.setHasMultroom(cursor.getShort(offset + 27) != 0);
        entity.setIsOnlyOutput(cursor.getShort(offset + 28) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZcpDevice entity, long rowId) {
        // For a table whose "_id" is INTEGER PRIMARY KEY, SQLite's rowid is the same value, so
        // storing it here gives the entity its real key. After this, hasKey returns true and later
        // updates or deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZcpDevice entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ZcpDevice entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        // The entity must not be null, because its getter is called directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks ZcpDevice entities as updateable, so AbstractDao allows update
        // calls on them.
        return true;
    }
    
}
