/*
 * Maps Tag objects to rows of the TAG table through greenDAO's AbstractDao hooks. The key is a
 * nullable Long, left unbound on insert so SQLite assigns it, then written back by
 * updateKeyAfterInsert. Name, type and both colour strings are optional: they are bound only when
 * set and read back as null from NULL columns. createTime is a primitive and always stored.
 * Properties ordinal n is bind index n+1 and cursor column offset+n, the order the DDL, binders
 * and readers share.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.Tag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG".
 */
public class TagDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Long key stays null until an insert assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * A boxed Integer, so type may be absent and is then stored as NULL.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "type");
        public final static Property ForeColor = new Property(3, String.class, "foreColor", false, "foreColor");
        public final static Property BackgroundColor = new Property(4, String.class, "backgroundColor", false, "backgroundColor");
        /**
         * A primitive long in a NOT NULL column; every insert and update writes it.
         */
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "createTime");
    }

    public TagDao(DaoConfig config) {
        super(config);
    }

    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign ids above any it has used in this table, so deleted
        // tags' ids are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT ," + // 1: name
                "\"type\" INTEGER ," + // 2: type
                "\"foreColor\" TEXT ," + // 3: foreColor
                "\"backgroundColor\" TEXT ," + // 4: backgroundColor
                "\"createTime\" INTEGER NOT NULL);"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Clearing first makes every optional field skipped below bind as SQL NULL, not a value
        // left over from an earlier tag.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite chooses the new row's id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer widens to a long bind; the readers take it back with getInt.
            stmt.bindLong(3, type);
        }

        String foreColor = entity.getForeColor();
        if (foreColor != null) {
            stmt.bindString(4, foreColor);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(5, backgroundColor);
        }
        // Index 6 is ordinal 5; createTime is bound with no null check because it is a primitive.
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String foreColor = entity.getForeColor();
        if (foreColor != null) {
            stmt.bindString(4, foreColor);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(5, backgroundColor);
        }
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; a NULL type becomes null rather than the 0
        // that getInt would return.
        Tag entity = new Tag( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // foreColor
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // backgroundColor
                cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Refills an existing tag in constructor order; NULL columns set the matching fields to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setForeColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackgroundColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // Copies the row id SQLite assigned into the tag and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tag entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tag entity) {
        // False for a tag that has never been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
