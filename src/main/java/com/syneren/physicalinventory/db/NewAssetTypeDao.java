/*
 * Maps NewAssetType objects to the NEW_ASSET_TYPE table through greenDAO's AbstractDao, using a
 * primitive long id that the entity supplies and bindValues always binds. Three strings may be
 * null, while two int counts and three booleans are required. Booleans become INTEGER 1 or 0 on
 * write and nonzero tests on read. Properties ordinals, CREATE TABLE order, bind index minus one
 * and cursor offset all name the same nine columns in the same order.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.NewAssetType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_ASSET_TYPE".
 */
public class NewAssetTypeDao extends AbstractDao<NewAssetType, Long> {

    public static final String TABLENAME = "NEW_ASSET_TYPE";

    /**
     * Properties of entity NewAssetType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long and cannot be null, so hasKey throws for this type.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property ParentTypeCode = new Property(3, String.class, "parentTypeCode", false, "parentTypeCode");
        /**
         * subTypeQuantity and serviceLife are int values in INTEGER NOT NULL columns, bound and
         * read without null checks.
         */
        public final static Property SubTypeQuantity = new Property(4, int.class, "subTypeQuantity", false, "subTypeQuantity");
        public final static Property ServiceLife = new Property(5, int.class, "serviceLife", false, "serviceLife");
        public final static Property Disabled = new Property(6, boolean.class, "disabled", false, "disabled");
        public final static Property AllowSelfReq = new Property(7, boolean.class, "allowSelfReq", false, "allowSelfReq");
        public final static Property AllowHandOver = new Property(8, boolean.class, "allowHandOver", false, "allowHandOver");
    }

    public NewAssetTypeDao(DaoConfig config) {
        super(config);
    }

    public NewAssetTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No AUTOINCREMENT on id; the value always comes from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_ASSET_TYPE\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"code\" TEXT ," + // 1: code
                "\"name\" TEXT ," + // 2: name
                "\"parentTypeCode\" TEXT ," + // 3: parentTypeCode
                "\"subTypeQuantity\" INTEGER NOT NULL ," + // 4: subTypeQuantity
                "\"serviceLife\" INTEGER NOT NULL ," + // 5: serviceLife
                "\"disabled\" INTEGER NOT NULL ," + // 6: disabled
                "\"allowSelfReq\" INTEGER NOT NULL ," + // 7: allowSelfReq
                "\"allowHandOver\" INTEGER NOT NULL);"); // 8: allowHandOver
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_ASSET_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewAssetType entity) {
        // Clearing first keeps a null code, name or parentTypeCode from inheriting a value bound
        // by an earlier use of this statement; those parameters then store NULL.
        stmt.clearBindings();
        // Always bound, since a primitive id has no absent state.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // A null parentTypeCode is stored as NULL and read back as null.
        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(4, parentTypeCode);
        }
        stmt.bindLong(5, entity.getSubTypeQuantity());
        stmt.bindLong(6, entity.getServiceLife());
        // The three flags go to parameters 7 to 9 as 1L for true and 0L for false. For example,
        // allowSelfReq true with allowHandOver false binds 1 and 0.
        stmt.bindLong(7, entity.getDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getAllowSelfReq() ? 1L : 0L);
        stmt.bindLong(9, entity.getAllowHandOver() ? 1L : 0L);
    }

    /**
     * Same bindings for the plain Android SQLiteStatement; keep both overloads identical in order
     * and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewAssetType entity) {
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

        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(4, parentTypeCode);
        }
        stmt.bindLong(5, entity.getSubTypeQuantity());
        stmt.bindLong(6, entity.getServiceLife());
        stmt.bindLong(7, entity.getDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getAllowSelfReq() ? 1L : 0L);
        stmt.bindLong(9, entity.getAllowHandOver() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column directly because it is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NewAssetType readEntity(Cursor cursor, int offset) {
        // offset points at the first of this entity's nine columns; for offset 0, serviceLife is
        // column 5 and allowHandOver is column 8. Booleans use getShort(...) != 0, so a stored 1
        // gives true.
        NewAssetType entity = new NewAssetType( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentTypeCode
                cursor.getInt(offset + 4), // subTypeQuantity
                cursor.getInt(offset + 5), // serviceLife
                cursor.getShort(offset + 6) != 0, // disabled
                cursor.getShort(offset + 7) != 0, // allowSelfReq
                cursor.getShort(offset + 8) != 0 // allowHandOver
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewAssetType entity, int offset) {
        // In-place version of the constructor read; both must use the same offsets.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubTypeQuantity(cursor.getInt(offset + 4));
        entity.setServiceLife(cursor.getInt(offset + 5));
        entity.setDisabled(cursor.getShort(offset + 6) != 0);
        entity.setAllowSelfReq(cursor.getShort(offset + 7) != 0);
        entity.setAllowHandOver(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewAssetType entity, long rowId) {
        // The rowid of an INTEGER PRIMARY KEY row equals its id, so this stores back the id
        // already bound.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewAssetType entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewAssetType entity) {
        // A primitive long key is never null, so there is no missing-key state to report and this
        // always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits refreshing an existing instance through the setter-based readEntity.
        return true;
    }

}
