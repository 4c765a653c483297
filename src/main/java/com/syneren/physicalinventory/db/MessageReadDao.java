/*
 * Maps MessageRead objects to rows of the MESSAGE_READ table through greenDAO's AbstractDao, keyed
 * by a nullable Long id that the database assigns on insert. The static createTable and dropTable
 * manage the schema. The bindValues overloads write an entity's five fields into a statement, and
 * readKey and readEntity rebuild keys and objects from cursor columns. Properties ordinals, CREATE
 * TABLE column order, bind index minus one and cursor offset all name the same columns in the same
 * order.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.MessageRead;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_READ".
 */
public class MessageReadDao extends AbstractDao<MessageRead, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_READ";

    /**
     * Properties of entity MessageRead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "userId");
        public final static Property CreateDate = new Property(2, long.class, "createDate", false, "createDate");
        public final static Property SignTaskUnReadCount = new Property(3, int.class, "signTaskUnReadCount", false, "signTaskUnReadCount");
        public final static Property OfficeTaskUnReadCount = new Property(4, int.class, "officeTaskUnReadCount", false, "officeTaskUnReadCount");
    }

    public MessageReadDao(DaoConfig config) {
        super(config);
    }

    public MessageReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_READ\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" INTEGER NOT NULL ," + // 1: userId
                "\"createDate\" INTEGER NOT NULL ," + // 2: createDate
                "\"signTaskUnReadCount\" INTEGER NOT NULL ," + // 3: signTaskUnReadCount
                "\"officeTaskUnReadCount\" INTEGER NOT NULL);"); // 4: officeTaskUnReadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_READ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageRead entity) {
        // Clearing first means a null id leaves parameter 1 unbound, so it is NULL rather than a
        // value from an earlier use of the statement; SQLite then picks a fresh AUTOINCREMENT id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above each Property ordinal: userId is ordinal 1, so it
        // goes to parameter 2.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCreateDate());
        stmt.bindLong(4, entity.getSignTaskUnReadCount());
        stmt.bindLong(5, entity.getOfficeTaskUnReadCount());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain Android SQLiteStatement; both
     * must keep the same order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageRead entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCreateDate());
        stmt.bindLong(4, entity.getSignTaskUnReadCount());
        stmt.bindLong(5, entity.getOfficeTaskUnReadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 5 the id
        // is read from column 5. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageRead readEntity(Cursor cursor, int offset) {
        // Only id is checked for NULL, because the other four columns are NOT NULL.
        MessageRead entity = new MessageRead( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userId
                cursor.getLong(offset + 2), // createDate
                cursor.getInt(offset + 3), // signTaskUnReadCount
                cursor.getInt(offset + 4) // officeTaskUnReadCount
        );
        return entity;
    }

    /**
     * Refills an existing instance with the same column mapping as the constructor-based
     * readEntity, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, MessageRead entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setCreateDate(cursor.getLong(offset + 2));
        entity.setSignTaskUnReadCount(cursor.getInt(offset + 3));
        entity.setOfficeTaskUnReadCount(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageRead entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id; for an INTEGER PRIMARY KEY column the
        // rowid and the id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageRead entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageRead entity) {
        // Unlike getKey, this requires a non-null entity. It returns false while the id is still
        // null, as before the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the setter-based readEntity refill existing instances in place.
        return true;
    }

}
