/*
 * Maps Repertory objects, with eleven columns, to the REPERTORY table through greenDAO's
 * AbstractDao. The id is a primitive long that the caller must supply. Two flags, disabled and
 * isShared, are stored as 0/1 and turned back into booleans, while isCheckLock is an int kept as
 * is, so any integer value survives a round trip. ownCompanyCode, ownCompanyName, parentCode and
 * parentName are nullable text stored next to the NOT NULL ownCompanyId. Ordinals in Properties
 * fix the column order, the read offsets and the bind indexes (ordinal + 1), so all of them must
 * change together.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.consumable.Repertory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPERTORY".
 */
public class RepertoryDao extends AbstractDao<Repertory, Long> {

    public static final String TABLENAME = "REPERTORY";

    /**
     * Properties of entity Repertory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key. The String properties map to nullable TEXT columns, and the
         * primitive ones map to NOT NULL INTEGER columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Disabled = new Property(3, boolean.class, "disabled", false, "disabled");
        /**
         * isCheckLock is declared as int, not boolean, so it is stored and read as a plain number
         * rather than as 0/1.
         */
        public final static Property IsCheckLock = new Property(4, int.class, "isCheckLock", false, "isCheckLock");
        public final static Property OwnCompanyId = new Property(5, long.class, "ownCompanyId", false, "ownCompanyId");
        public final static Property OwnCompanyCode = new Property(6, String.class, "ownCompanyCode", false, "ownCompanyCode");
        public final static Property OwnCompanyName = new Property(7, String.class, "ownCompanyName", false, "ownCompanyName");
        public final static Property IsShared = new Property(8, boolean.class, "isShared", false, "isShared");
        public final static Property ParentCode = new Property(9, String.class, "parentCode", false, "parentCode");
        public final static Property ParentName = new Property(10, String.class, "parentName", false, "parentName");
    }

    public RepertoryDao(DaoConfig config) {
        super(config);
    }

    public RepertoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id has no AUTOINCREMENT and must be NOT NULL, so the caller supplies each key. A
        // duplicate id violates the primary-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"REPERTORY\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"code\" TEXT ," + // 1: code
                "\"name\" TEXT ," + // 2: name
                "\"disabled\" INTEGER NOT NULL ," + // 3: disabled
                "\"isCheckLock\" INTEGER NOT NULL ," + // 4: isCheckLock
                "\"ownCompanyId\" INTEGER NOT NULL ," + // 5: ownCompanyId
                "\"ownCompanyCode\" TEXT ," + // 6: ownCompanyCode
                "\"ownCompanyName\" TEXT ," + // 7: ownCompanyName
                "\"isShared\" INTEGER NOT NULL ," + // 8: isShared
                "\"parentCode\" TEXT ," + // 9: parentCode
                "\"parentName\" TEXT);"); // 10: parentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPERTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Repertory entity) {
        // Null text fields are skipped rather than bound. Clearing first makes them NULL instead
        // of leaving the previous row's values on a reused statement.
        stmt.clearBindings();
        // Bind indexes are ordinal + 1. The id binds at 1 unconditionally because it is a
        // primitive long.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // disabled is stored as 1 or 0, so true becomes 1.
        stmt.bindLong(4, entity.getDisabled() ? 1L : 0L);
        // isCheckLock is bound as its raw int. For example, 2 is stored as 2, unlike the boolean
        // columns.
        stmt.bindLong(5, entity.getIsCheckLock());
        stmt.bindLong(6, entity.getOwnCompanyId());

        String ownCompanyCode = entity.getOwnCompanyCode();
        if (ownCompanyCode != null) {
            stmt.bindString(7, ownCompanyCode);
        }

        String ownCompanyName = entity.getOwnCompanyName();
        if (ownCompanyName != null) {
            stmt.bindString(8, ownCompanyName);
        }
        // isShared follows the same 1/0 rule as disabled, at index 9.
        stmt.bindLong(9, entity.getIsShared() ? 1L : 0L);

        // The parent code and name bind at 10 and 11, the last two columns.
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(10, parentCode);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(11, parentName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement. Both must bind the same
     * eleven indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Repertory entity) {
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
        stmt.bindLong(5, entity.getIsCheckLock());
        stmt.bindLong(6, entity.getOwnCompanyId());

        String ownCompanyCode = entity.getOwnCompanyCode();
        if (ownCompanyCode != null) {
            stmt.bindString(7, ownCompanyCode);
        }

        String ownCompanyName = entity.getOwnCompanyName();
        if (ownCompanyName != null) {
            stmt.bindString(8, ownCompanyName);
        }
        stmt.bindLong(9, entity.getIsShared() ? 1L : 0L);

        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(10, parentCode);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(11, parentName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, which starts at
        // offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Repertory readEntity(Cursor cursor, int offset) {
        // The flags come back true for any nonzero short, so a stored 1 becomes true and 0 becomes
        // false. isCheckLock is read with getInt and keeps its value. Text columns are guarded by
        // isNull.
        Repertory entity = new Repertory( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getShort(offset + 3) != 0, // disabled
                cursor.getInt(offset + 4), // isCheckLock
                cursor.getLong(offset + 5), // ownCompanyId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ownCompanyCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ownCompanyName
                cursor.getShort(offset + 8) != 0, // isShared
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parentCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // parentName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Repertory entity, int offset) {
        // Refreshes an existing instance with the same offsets and null handling as the
        // constructor path above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisabled(cursor.getShort(offset + 3) != 0);
        entity.setIsCheckLock(cursor.getInt(offset + 4));
        entity.setOwnCompanyId(cursor.getLong(offset + 5));
        entity.setOwnCompanyCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOwnCompanyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsShared(cursor.getShort(offset + 8) != 0);
        entity.setParentCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setParentName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Repertory entity, long rowId) {
        // Writes the SQLite row id back into the entity. For an INTEGER PRIMARY KEY, that row id
        // is the id column.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Repertory entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Repertory entity) {
        // The primitive long id means that key presence cannot be told apart, so any call here
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows loaded entities to be refreshed in place through the setter-based
        // readEntity.
        return true;
    }

}
