package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.approve.ApplyToggle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APPLY_TOGGLE".
 */
public class ApplyToggleDao extends AbstractDao<ApplyToggle, Long> {

    public static final String TABLENAME = "APPLY_TOGGLE";

    /**
     * Properties of entity ApplyToggle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property HandleUserId = new Property(1, long.class, "handleUserId", false, "handleUserId");
        public final static Property OrderType = new Property(2, int.class, "orderType", false, "orderType");
        public final static Property Toggle = new Property(3, boolean.class, "toggle", false, "toggle");
    }

    public ApplyToggleDao(DaoConfig config) {
        super(config);
    }

    public ApplyToggleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLY_TOGGLE\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"handleUserId\" INTEGER NOT NULL ," + // 1: handleUserId
                "\"orderType\" INTEGER NOT NULL ," + // 2: orderType
                "\"toggle\" INTEGER NOT NULL);"); // 3: toggle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLY_TOGGLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplyToggle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHandleUserId());
        stmt.bindLong(3, entity.getOrderType());
        stmt.bindLong(4, entity.getToggle() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplyToggle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHandleUserId());
        stmt.bindLong(3, entity.getOrderType());
        stmt.bindLong(4, entity.getToggle() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ApplyToggle readEntity(Cursor cursor, int offset) {
        ApplyToggle entity = new ApplyToggle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // handleUserId
                cursor.getInt(offset + 2), // orderType
                cursor.getShort(offset + 3) != 0 // toggle
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ApplyToggle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHandleUserId(cursor.getLong(offset + 1));
        entity.setOrderType(cursor.getInt(offset + 2));
        entity.setToggle(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ApplyToggle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ApplyToggle entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplyToggle entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
