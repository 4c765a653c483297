/*
 * Maps HcSafelyAlarmNoRemind objects to the HC_SAFELY_ALARM_NO_REMIND table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Each row holds a product code plus an integer type and
 * userId. Properties sets the column order, and createTable, the bindValues overloads and the
 * readEntity overloads all follow it. On insert, a null id is left unbound so SQLite generates it,
 * and updateKeyAfterInsert then writes it back to the entity.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.HcSafelyAlarmNoRemind;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HC_SAFELY_ALARM_NO_REMIND".
 */
public class HcSafelyAlarmNoRemindDao extends AbstractDao<HcSafelyAlarmNoRemind, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HC_SAFELY_ALARM_NO_REMIND";

    /**
     * Properties of entity HcSafelyAlarmNoRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column index. Type and UserId use int to match their NOT NULL columns,
         * while ProductCode is a nullable String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ProductCode = new Property(1, String.class, "productCode", false, "productCode");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property UserId = new Property(3, int.class, "userId", false, "userId");
    }

    public HcSafelyAlarmNoRemindDao(DaoConfig config) {
        super(config);
    }

    public HcSafelyAlarmNoRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the autoincrement id, only productCode may be NULL; type and userId must
        // always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"HC_SAFELY_ALARM_NO_REMIND\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"productCode\" TEXT ," + // 1: productCode
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"userId\" INTEGER NOT NULL);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HC_SAFELY_ALARM_NO_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HcSafelyAlarmNoRemind entity) {
        // Resets bindings so that a null productCode or id leaves its parameter NULL instead of
        // keeping a value from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(2, productCode);
        }
        // type and userId are primitives, so they are always bound, at parameters 3 and 4 for
        // columns 2 and 3.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HcSafelyAlarmNoRemind entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(2, productCode);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HcSafelyAlarmNoRemind readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset; with offset 0, id is column 0 and userId is
        // column 3. Only id and productCode are null-checked, because the other two columns are
        // NOT NULL.
        HcSafelyAlarmNoRemind entity = new HcSafelyAlarmNoRemind( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productCode
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HcSafelyAlarmNoRemind entity, int offset) {
        // Refills an existing object in place, using the same column layout as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HcSafelyAlarmNoRemind entity, long rowId) {
        // Copies the SQLite row id of the just-inserted row into the entity, so a later update or
        // delete can find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HcSafelyAlarmNoRemind entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HcSafelyAlarmNoRemind entity) {
        // Expects a non-null entity; false means no id has been set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true so the base class may set fields on existing instances, as
        // updateKeyAfterInsert does.
        return true;
    }

}
