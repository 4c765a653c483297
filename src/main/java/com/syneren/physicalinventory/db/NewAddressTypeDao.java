/*
 * Maps NewAddressType objects to the NEW_ADDRESS_TYPE table through greenDAO's AbstractDao. The
 * key is a primitive long id taken from the entity and always bound, so each row is written with
 * the id the entity already holds. The seven string fields are stored as TEXT and may be null; the
 * two booleans are stored as INTEGER 1 or 0. The schema, Properties ordinals, bind indexes and
 * cursor offsets follow one twelve-column order and must change together.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.NewAddressType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_ADDRESS_TYPE".
 */
public class NewAddressTypeDao extends AbstractDao<NewAddressType, Long> {

    public static final String TABLENAME = "NEW_ADDRESS_TYPE";

    /**
     * Properties of entity NewAddressType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key has no null state, which is why hasKey is unsupported for this
         * entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * boolean properties are kept in INTEGER NOT NULL columns, 1 for true and 0 for false.
         */
        public final static Property Disabled = new Property(3, boolean.class, "disabled", false, "disabled");
        public final static Property ParentDistrictCode = new Property(4, String.class, "parentDistrictCode", false, "parentDistrictCode");
        public final static Property ParentDistrictName = new Property(5, String.class, "parentDistrictName", false, "parentDistrictName");
        /**
         * pid is a primitive long in a NOT NULL column, unlike the nullable string columns around
         * it.
         */
        public final static Property Pid = new Property(6, long.class, "pid", false, "pid");
        public final static Property IdPath = new Property(7, String.class, "idPath", false, "idPath");
        public final static Property PicPath = new Property(8, String.class, "picPath", false, "picPath");
        public final static Property ThumbPath = new Property(9, String.class, "thumbPath", false, "thumbPath");
        public final static Property DistrictNamePath = new Property(10, String.class, "districtNamePath", false, "districtNamePath");
        public final static Property HasChildren = new Property(11, boolean.class, "hasChildren", false, "hasChildren");
    }

    public NewAddressTypeDao(DaoConfig config) {
        super(config);
    }

    public NewAddressTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id has no AUTOINCREMENT here; bindValues always supplies it from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_ADDRESS_TYPE\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"code\" TEXT ," + // 1: code
                "\"name\" TEXT ," + // 2: name
                "\"disabled\" INTEGER NOT NULL ," + // 3: disabled
                "\"parentDistrictCode\" TEXT ," + // 4: parentDistrictCode
                "\"parentDistrictName\" TEXT ," + // 5: parentDistrictName
                "\"pid\" INTEGER NOT NULL ," + // 6: pid
                "\"idPath\" TEXT ," + // 7: idPath
                "\"picPath\" TEXT ," + // 8: picPath
                "\"thumbPath\" TEXT ," + // 9: thumbPath
                "\"districtNamePath\" TEXT ," + // 10: districtNamePath
                "\"hasChildren\" INTEGER NOT NULL);"); // 11: hasChildren
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_ADDRESS_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewAddressType entity) {
        // Clearing lets each null string below stay unbound and so be stored as NULL, instead of
        // carrying over a value from an earlier use of the statement.
        stmt.clearBindings();
        // Bound unconditionally because the key is a primitive long; whatever value the entity
        // holds becomes the row's id.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Example: disabled true binds 1L and false binds 0L. readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(4, entity.getDisabled() ? 1L : 0L);

        String parentDistrictCode = entity.getParentDistrictCode();
        if (parentDistrictCode != null) {
            stmt.bindString(5, parentDistrictCode);
        }

        String parentDistrictName = entity.getParentDistrictName();
        if (parentDistrictName != null) {
            stmt.bindString(6, parentDistrictName);
        }
        // pid has no null case, so parameter 7 is always filled.
        stmt.bindLong(7, entity.getPid());

        String idPath = entity.getIdPath();
        if (idPath != null) {
            stmt.bindString(8, idPath);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(9, picPath);
        }

        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(10, thumbPath);
        }

        String districtNamePath = entity.getDistrictNamePath();
        if (districtNamePath != null) {
            stmt.bindString(11, districtNamePath);
        }
        // Parameter 12 matches ordinal 11 of HasChildren; each bind index is the ordinal plus one.
        stmt.bindLong(12, entity.getHasChildren() ? 1L : 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the plain Android SQLiteStatement; a
     * change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewAddressType entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getDisabled() ? 1L : 0L);

        String parentDistrictCode = entity.getParentDistrictCode();
        if (parentDistrictCode != null) {
            stmt.bindString(5, parentDistrictCode);
        }

        String parentDistrictName = entity.getParentDistrictName();
        if (parentDistrictName != null) {
            stmt.bindString(6, parentDistrictName);
        }
        stmt.bindLong(7, entity.getPid());

        String idPath = entity.getIdPath();
        if (idPath != null) {
            stmt.bindString(8, idPath);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(9, picPath);
        }

        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(10, thumbPath);
        }

        String districtNamePath = entity.getDistrictNamePath();
        if (districtNamePath != null) {
            stmt.bindString(11, districtNamePath);
        }
        stmt.bindLong(12, entity.getHasChildren() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check because the key column is NOT NULL; the long is autoboxed into the Long
        // key type.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NewAddressType readEntity(Cursor cursor, int offset) {
        // Each TEXT column is tested with isNull first, so a NULL column yields a null field.
        // Booleans read getShort and compare with zero, so a stored 1 becomes true and 0 becomes
        // false.
        NewAddressType entity = new NewAddressType( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getShort(offset + 3) != 0, // disabled
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentDistrictCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentDistrictName
                cursor.getLong(offset + 6), // pid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // idPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picPath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // districtNamePath
                cursor.getShort(offset + 11) != 0 // hasChildren
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewAddressType entity, int offset) {
        // Refills an existing instance with the same offsets as the constructor version, for
        // example code from offset+1 and hasChildren from offset+11.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisabled(cursor.getShort(offset + 3) != 0);
        entity.setParentDistrictCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentDistrictName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPid(cursor.getLong(offset + 6));
        entity.setIdPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPicPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDistrictNamePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHasChildren(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewAddressType entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid is the id column, so this writes back the same id
        // that bindValues bound.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewAddressType entity) {
        if (entity != null) {
            // getId returns a primitive, so a non-null entity always yields a key; only a null
            // entity gives null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewAddressType entity) {
        // A primitive id cannot be null, so there is no missing-key state to report; every call
        // ends in UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows existing instances to be refreshed through the setter-based readEntity.
        return true;
    }

}
