package com.selnolia.control.phone.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnorel.mylibrary.bean.ModelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the MODEL_BEAN table: the home menu entries of each device (by uuid), ordered by P.
 */
public class ModelBeanDao extends AbstractDao<ModelBean, Long> {

    public static final String TABLENAME = "MODEL_BEAN";

    /**
     * Properties of entity ModelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position used by bindValues and readEntity; the bind index is
         * the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property P = new Property(1, int.class, "p", false, "P");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property LocalTitle = new Property(4, int.class, "localTitle", false, "LOCAL_TITLE");
        public final static Property Icon = new Property(5, int.class, "icon", false, "ICON");
        public final static Property Tag = new Property(6, int.class, "tag", false, "TAG");
        public final static Property ParentTag = new Property(7, String.class, "parentTag", false, "PARENT_TAG");
        public final static Property Background = new Property(8, int.class, "background", false, "BACKGROUND");
        public final static Property OnlineBackground = new Property(9, String.class, "onlineBackground", false, "ONLINE_BACKGROUND");
        public final static Property SubIcon = new Property(10, int.class, "subIcon", false, "SUB_ICON");
        public final static Property IconUrl = new Property(11, String.class, "iconUrl", false, "ICON_URL");
        public final static Property OnlineTag = new Property(12, String.class, "onlineTag", false, "ONLINE_TAG");
        public final static Property IsMenu = new Property(13, boolean.class, "isMenu", false, "IS_MENU");
        public final static Property SortIcon = new Property(14, int.class, "sortIcon", false, "SORT_ICON");
    }


    public ModelBeanDao(DaoConfig config) {
        super(config);
    }

    public ModelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"P\" INTEGER NOT NULL ," + // 1: p
                "\"UUID\" TEXT," + // 2: uuid
                "\"TITLE\" TEXT," + // 3: title
                "\"LOCAL_TITLE\" INTEGER NOT NULL ," + // 4: localTitle
                "\"ICON\" INTEGER NOT NULL ," + // 5: icon
                "\"TAG\" INTEGER NOT NULL ," + // 6: tag
                "\"PARENT_TAG\" TEXT," + // 7: parentTag
                "\"BACKGROUND\" INTEGER NOT NULL ," + // 8: background
                "\"ONLINE_BACKGROUND\" TEXT," + // 9: onlineBackground
                "\"SUB_ICON\" INTEGER NOT NULL ," + // 10: subIcon
                "\"ICON_URL\" TEXT," + // 11: iconUrl
                "\"ONLINE_TAG\" TEXT," + // 12: onlineTag
                "\"IS_MENU\" INTEGER NOT NULL ," + // 13: isMenu
                "\"SORT_ICON\" INTEGER NOT NULL );"); // 14: sortIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelBean entity) {
        // Cleared first so a value bound for an earlier entity does not stay in an unbound slot;
        // an unbound slot is written as NULL, so a null id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getP());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getLocalTitle());
        stmt.bindLong(6, entity.getIcon());
        stmt.bindLong(7, entity.getTag());

        String parentTag = entity.getParentTag();
        if (parentTag != null) {
            stmt.bindString(8, parentTag);
        }
        stmt.bindLong(9, entity.getBackground());

        String onlineBackground = entity.getOnlineBackground();
        if (onlineBackground != null) {
            stmt.bindString(10, onlineBackground);
        }
        stmt.bindLong(11, entity.getSubIcon());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(12, iconUrl);
        }

        String onlineTag = entity.getOnlineTag();
        if (onlineTag != null) {
            stmt.bindString(13, onlineTag);
        }
        stmt.bindLong(14, entity.getIsMenu() ? 1L: 0L);
        stmt.bindLong(15, entity.getSortIcon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getP());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getLocalTitle());
        stmt.bindLong(6, entity.getIcon());
        stmt.bindLong(7, entity.getTag());

        String parentTag = entity.getParentTag();
        if (parentTag != null) {
            stmt.bindString(8, parentTag);
        }
        stmt.bindLong(9, entity.getBackground());

        String onlineBackground = entity.getOnlineBackground();
        if (onlineBackground != null) {
            stmt.bindString(10, onlineBackground);
        }
        stmt.bindLong(11, entity.getSubIcon());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(12, iconUrl);
        }

        String onlineTag = entity.getOnlineTag();
        if (onlineTag != null) {
            stmt.bindString(13, onlineTag);
        }
        stmt.bindLong(14, entity.getIsMenu() ? 1L: 0L);
        stmt.bindLong(15, entity.getSortIcon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModelBean readEntity(Cursor cursor, int offset) {
        ModelBean entity = new ModelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // p
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // localTitle
            cursor.getInt(offset + 5), // icon
            cursor.getInt(offset + 6), // tag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentTag
            cursor.getInt(offset + 8), // background
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // onlineBackground
            cursor.getInt(offset + 10), // subIcon
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iconUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // onlineTag
            cursor.getShort(offset + 13) != 0, // isMenu
            cursor.getInt(offset + 14) // sortIcon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setP(cursor.getInt(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalTitle(cursor.getInt(offset + 4));
        entity.setIcon(cursor.getInt(offset + 5));
        entity.setTag(cursor.getInt(offset + 6));
        entity.setParentTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBackground(cursor.getInt(offset + 8));
        entity.setOnlineBackground(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubIcon(cursor.getInt(offset + 10));
        entity.setIconUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOnlineTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsMenu(cursor.getShort(offset + 13) != 0);
        entity.setSortIcon(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModelBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
