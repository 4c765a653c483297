/*
 * Maps StandardSpec objects to rows of the STANDARD_SPEC table through greenDAO's AbstractDao
 * hooks. The id is a primitive long that every insert binds, so rows are keyed by the id the
 * entity already holds, not one SQLite picks. For that reason readKey never gives null and hasKey
 * cannot be called. The fourteen columns follow one order: Properties ordinal n is bind index n+1
 * and cursor column offset+n, shared by the DDL, both binders and both readers. Primitive fields
 * are always bound. String fields and updatedBy are left unbound when null and are read back as
 * null.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.StandardSpec;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STANDARD_SPEC".
 */
public class StandardSpecDao extends AbstractDao<StandardSpec, Long> {

    public static final String TABLENAME = "STANDARD_SPEC";

    /**
     * Properties of entity StandardSpec.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key is never null, so 0 is an ordinary key value, not a sign of an
         * unsaved entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property AssetTypeId = new Property(1, long.class, "assetTypeId", false, "assetTypeId");
        public final static Property AssetTypeCode = new Property(2, String.class, "assetTypeCode", false, "assetTypeCode");
        public final static Property AssetTypeName = new Property(3, String.class, "assetTypeName", false, "assetTypeName");
        public final static Property AssetName = new Property(4, String.class, "assetName", false, "assetName");
        public final static Property Specs = new Property(5, String.class, "specs", false, "specs");
        public final static Property MeasureUnit = new Property(6, String.class, "measureUnit", false, "measureUnit");
        /**
         * Stored as REAL through bindDouble and read back with getDouble.
         */
        public final static Property Money = new Property(7, double.class, "money", false, "money");
        public final static Property PicPath = new Property(8, String.class, "picPath", false, "picPath");
        public final static Property ThumbPath = new Property(9, String.class, "thumbPath", false, "thumbPath");
        /**
         * A boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsDisabled = new Property(10, boolean.class, "isDisabled", false, "isDisabled");
        public final static Property AssetCount = new Property(11, int.class, "assetCount", false, "assetCount");
        public final static Property CreatedDate = new Property(12, long.class, "createdDate", false, "createdDate");
        /**
         * A boxed Long, so unlike the other numeric fields this column may hold NULL.
         */
        public final static Property UpdatedBy = new Property(13, Long.class, "updatedBy", false, "updatedBy");
    }

    public StandardSpecDao(DaoConfig config) {
        super(config);
    }

    public StandardSpecDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "id" INTEGER PRIMARY KEY without AUTOINCREMENT is SQLite's row id, and inserts supply
        // its value from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"STANDARD_SPEC\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"assetTypeId\" INTEGER NOT NULL ," + // 1: assetTypeId
                "\"assetTypeCode\" TEXT ," + // 2: assetTypeCode
                "\"assetTypeName\" TEXT ," + // 3: assetTypeName
                "\"assetName\" TEXT ," + // 4: assetName
                "\"specs\" TEXT ," + // 5: specs
                "\"measureUnit\" TEXT ," + // 6: measureUnit
                "\"money\" REAL NOT NULL ," + // 7: money
                "\"picPath\" TEXT ," + // 8: picPath
                "\"thumbPath\" TEXT ," + // 9: thumbPath
                "\"isDisabled\" INTEGER NOT NULL ," + // 10: isDisabled
                "\"assetCount\" INTEGER NOT NULL ," + // 11: assetCount
                "\"createdDate\" INTEGER NOT NULL ," + // 12: createdDate
                "\"updatedBy\" INTEGER);"); // 13: updatedBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDARD_SPEC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StandardSpec entity) {
        // Clearing first makes each string or updatedBy skipped below for being null bind as SQL
        // NULL, not a value from an earlier entity.
        stmt.clearBindings();
        // Bind indexes are 1-based: index 1 is ordinal 0 (id) and index 14 is ordinal 13
        // (updatedBy).
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAssetTypeId());

        String assetTypeCode = entity.getAssetTypeCode();
        if (assetTypeCode != null) {
            stmt.bindString(3, assetTypeCode);
        }

        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(4, assetTypeName);
        }

        String assetName = entity.getAssetName();
        if (assetName != null) {
            stmt.bindString(5, assetName);
        }

        String specs = entity.getSpecs();
        if (specs != null) {
            stmt.bindString(6, specs);
        }

        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(7, measureUnit);
        }
        // money is a primitive double and is always bound; 0.0 is stored as 0.0, not NULL.
        stmt.bindDouble(8, entity.getMoney());

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(9, picPath);
        }

        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(10, thumbPath);
        }
        // Example: isDisabled true binds 1 and false binds 0; the readers turn any nonzero value
        // back into true.
        stmt.bindLong(11, entity.getIsDisabled() ? 1L : 0L);
        stmt.bindLong(12, entity.getAssetCount());
        stmt.bindLong(13, entity.getCreatedDate());

        // The one nullable number: when it is null, index 14 stays unbound and the column gets
        // NULL.
        Long updatedBy = entity.getUpdatedBy();
        if (updatedBy != null) {
            stmt.bindLong(14, updatedBy);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StandardSpec entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; if only one
        // changes, writes differ by statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAssetTypeId());

        String assetTypeCode = entity.getAssetTypeCode();
        if (assetTypeCode != null) {
            stmt.bindString(3, assetTypeCode);
        }

        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(4, assetTypeName);
        }

        String assetName = entity.getAssetName();
        if (assetName != null) {
            stmt.bindString(5, assetName);
        }

        String specs = entity.getSpecs();
        if (specs != null) {
            stmt.bindString(6, specs);
        }

        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(7, measureUnit);
        }
        stmt.bindDouble(8, entity.getMoney());

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(9, picPath);
        }

        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(10, thumbPath);
        }
        stmt.bindLong(11, entity.getIsDisabled() ? 1L : 0L);
        stmt.bindLong(12, entity.getAssetCount());
        stmt.bindLong(13, entity.getCreatedDate());

        Long updatedBy = entity.getUpdatedBy();
        if (updatedBy != null) {
            stmt.bindLong(14, updatedBy);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check: the id column is NOT NULL, so getLong always reads a stored value.
        return cursor.getLong(offset + 0);
    }

    @Override
    public StandardSpec readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; only the text columns and updatedBy are
        // checked for NULL, and the NOT NULL columns are read directly.
        StandardSpec entity = new StandardSpec( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // assetTypeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // assetTypeCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // assetTypeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assetName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // specs
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // measureUnit
                cursor.getDouble(offset + 7), // money
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picPath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbPath
                cursor.getShort(offset + 10) != 0, // isDisabled
                cursor.getInt(offset + 11), // assetCount
                cursor.getLong(offset + 12), // createdDate
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // updatedBy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StandardSpec entity, int offset) {
        // Refills an existing instance column by column, in the same order as the constructor read
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAssetTypeId(cursor.getLong(offset + 1));
        entity.setAssetTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAssetTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpecs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeasureUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.getDouble(offset + 7));
        entity.setPicPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same 0/1 decoding as the constructor: 0 gives false, any other value true.
        entity.setIsDisabled(cursor.getShort(offset + 10) != 0);
        entity.setAssetCount(cursor.getInt(offset + 11));
        entity.setCreatedDate(cursor.getLong(offset + 12));
        // A NULL updatedBy resets the field to null instead of keeping the instance's old value.
        entity.setUpdatedBy(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(StandardSpec entity, long rowId) {
        // In an INTEGER PRIMARY KEY table the row id is the id column, and the id was bound on
        // insert, so this writes back the same value: 42 stays 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StandardSpec entity) {
        // Returns the id boxed; null only when the entity itself is null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StandardSpec entity) {
        // Every call throws; a primitive id has no "no key yet" state, and getKey supplies the id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
