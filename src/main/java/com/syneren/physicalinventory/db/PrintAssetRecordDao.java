/*
 * Persists PrintAssetRecord rows, each holding a barcode string and an int downUserId, in
 * PRINT_ASSET_RECORD through greenDAO's AbstractDao. The id is a nullable Long backed by
 * AUTOINCREMENT, so a new record can be inserted without an id and receives one from SQLite
 * through updateKeyAfterInsert. The barcode may be NULL; downUserId may not.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.PrintAssetRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_ASSET_RECORD".
 */
public class PrintAssetRecordDao extends AbstractDao<PrintAssetRecord, Long> {

    public static final String TABLENAME = "PRINT_ASSET_RECORD";

    /**
     * Properties of entity PrintAssetRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Barcode = new Property(1, String.class, "barcode", false, "barcode");
        /**
         * downUserId is a Java int stored in an INTEGER column. It is widened to long when bound
         * and read back with getInt.
         */
        public final static Property DownUserId = new Property(2, int.class, "downUserId", false, "downUserId");
    }

    public PrintAssetRecordDao(DaoConfig config) {
        super(config);
    }

    public PrintAssetRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The barcode column has no UNIQUE constraint, so the same barcode can appear in several
        // rows, each with its own AUTOINCREMENT id.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_ASSET_RECORD\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"barcode\" TEXT ," + // 1: barcode
                "\"downUserId\" INTEGER NOT NULL);"); // 2: downUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_ASSET_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintAssetRecord entity) {
        // Clearing first ensures that a null id or barcode is written as NULL rather than as a
        // value left from a previous row.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the next key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(2, barcode);
        }
        // The int is widened to long for binding. For example, 42 is stored as 42.
        stmt.bindLong(3, entity.getDownUserId());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android statement. Keep the
     * two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintAssetRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(2, barcode);
        }
        stmt.bindLong(3, entity.getDownUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrintAssetRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order starting at offset. Only id and barcode can be null.
        PrintAssetRecord entity = new PrintAssetRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // barcode
                cursor.getInt(offset + 2) // downUserId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PrintAssetRecord entity, int offset) {
        // Refreshes the entity in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBarcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUserId(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PrintAssetRecord entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity, so hasKey turns true after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrintAssetRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintAssetRecord entity) {
        // False for a new record whose id is still null, and true once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
