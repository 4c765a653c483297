/*
 * Maps AssetNoRemind objects to the ASSET_NO_REMIND table through greenDAO's AbstractDao:
 * bindValues writes an entity into a prepared statement, readEntity and readKey read a cursor row
 * back, and updateKeyAfterInsert stores the generated key. The nullable Long id is the key;
 * assetId, type and userId are NOT NULL int columns kept as SQLite INTEGER. Column order in
 * createTable, the Properties ordinals, the bind indexes minus one and the cursor offsets all line
 * up.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.AssetNoRemind;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSET_NO_REMIND".
 */
public class AssetNoRemindDao extends AbstractDao<AssetNoRemind, Long> {

    public static final String TABLENAME = "ASSET_NO_REMIND";

    /**
     * Properties of entity AssetNoRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 equal the cursor offsets used in readEntity; only id is marked as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property AssetId = new Property(1, int.class, "assetId", false, "assetId");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property UserId = new Property(3, int.class, "userId", false, "userId");
    }

    public AssetNoRemindDao(DaoConfig config) {
        super(config);
    }

    public AssetNoRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign a new id whenever the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_NO_REMIND\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"assetId\" INTEGER NOT NULL ," + // 1: assetId
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"userId\" INTEGER NOT NULL);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_NO_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetNoRemind entity) {
        // Clearing first makes an unbound slot NULL instead of the previous entity's value; only
        // id can be left unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAssetId());
        // The int values widen to long for bindLong and come back through getInt in readEntity.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetNoRemind entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAssetId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetNoRemind readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, assetId, type, userId, which must match the
        // column offsets.
        AssetNoRemind entity = new AssetNoRemind( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // assetId
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssetNoRemind entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetNoRemind entity, long rowId) {
        // The row id of the insert becomes the entity's id, for example 12 for the twelfth insert
        // into a new table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetNoRemind entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetNoRemind entity) {
        // Throws NullPointerException for a null entity, unlike getKey above.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
