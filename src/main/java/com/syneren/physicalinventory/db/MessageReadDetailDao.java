/*
 * Maps MessageReadDetail objects to the MESSAGE_READ_DETAIL table with greenDAO's AbstractDao,
 * keyed by an auto-incremented Long id. Each row holds a nullable readId and a required orderId.
 * bindValues writes these and readEntity reads them by fixed column position, matching the
 * Properties ordinals and the CREATE TABLE order.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.MessageReadDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_READ_DETAIL".
 */
public class MessageReadDetailDao extends AbstractDao<MessageReadDetail, Long> {

    public static final String TABLENAME = "MESSAGE_READ_DETAIL";

    /**
     * Properties of entity MessageReadDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * A boxed Long, so readId may be absent; its column is the only non-key column without NOT
         * NULL.
         */
        public final static Property ReadId = new Property(1, Long.class, "readId", false, "readId");
        public final static Property OrderId = new Property(2, int.class, "orderId", false, "orderId");
    }

    public MessageReadDetailDao(DaoConfig config) {
        super(config);
    }

    public MessageReadDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an already existing table is left alone instead of causing an
        // error.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_READ_DETAIL\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"readId\" INTEGER ," + // 1: readId
                "\"orderId\" INTEGER NOT NULL);"); // 2: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_READ_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageReadDetail entity) {
        // Clearing first makes every parameter skipped below bind as NULL, rather than keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null readId leaves parameter 2 unbound, so the column is stored as NULL. readEntity
        // maps that NULL back to null, so the absence survives a round trip.
        Long readId = entity.getReadId();
        if (readId != null) {
            stmt.bindLong(2, readId);
        }
        stmt.bindLong(3, entity.getOrderId());
    }

    /**
     * Mirror of the DatabaseStatement overload for the plain Android statement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageReadDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long readId = entity.getReadId();
        if (readId != null) {
            stmt.bindLong(2, readId);
        }
        stmt.bindLong(3, entity.getOrderId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageReadDetail readEntity(Cursor cursor, int offset) {
        // Column offset+1 is checked for NULL just as the id is. orderId at offset+2 uses getInt
        // directly, since its column is NOT NULL.
        MessageReadDetail entity = new MessageReadDetail( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // readId
                cursor.getInt(offset + 2) // orderId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageReadDetail entity, int offset) {
        // In-place counterpart of the constructor read; its offsets must stay identical.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderId(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageReadDetail entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so an inserted detail gets its id
        // without a reload.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageReadDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageReadDetail entity) {
        // Needs a non-null entity; false means the id has not been set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
