/*
 * Maps NewDepartment objects to rows of the NEW_DEPARTMENT SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes entities. Each
 * field has a fixed ordinal in Properties. That ordinal is the column's place in CREATE TABLE, its
 * offset when reading a cursor, and one less than its bind index when writing, so all four places
 * must change together. The key is a primitive long that the caller supplies, and both flags are
 * stored as 0/1 integers.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.NewDepartment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_DEPARTMENT".
 */
public class NewDepartmentDao extends AbstractDao<NewDepartment, Long> {

    public static final String TABLENAME = "NEW_DEPARTMENT";

    /**
     * Properties of entity NewDepartment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is marked as the primary key by its fourth argument. String and Long properties map
         * to columns that may hold NULL, and primitive properties map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property CompanyId = new Property(3, long.class, "companyId", false, "companyId");
        public final static Property SuperiorDepartmentId = new Property(4, Long.class, "superiorDepartmentId", false, "superiorDepartmentId");
        public final static Property Hierarchy = new Property(5, String.class, "hierarchy", false, "hierarchy");
        public final static Property Disabled = new Property(6, boolean.class, "disabled", false, "disabled");
        public final static Property HasChildren = new Property(7, boolean.class, "hasChildren", false, "hasChildren");
    }

    public NewDepartmentDao(DaoConfig config) {
        super(config);
    }

    public NewDepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_DEPARTMENT\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"code\" TEXT ," + // 1: code
                "\"name\" TEXT ," + // 2: name
                "\"companyId\" INTEGER NOT NULL ," + // 3: companyId
                "\"superiorDepartmentId\" INTEGER ," + // 4: superiorDepartmentId
                "\"hierarchy\" TEXT ," + // 5: hierarchy
                "\"disabled\" INTEGER NOT NULL ," + // 6: disabled
                "\"hasChildren\" INTEGER NOT NULL);"); // 7: hasChildren
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_DEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewDepartment entity) {
        // Nullable fields that are null are skipped rather than bound. Clearing first makes those
        // parameters NULL; otherwise a reused statement would keep the previous row's code, name,
        // parent id or hierarchy.
        stmt.clearBindings();
        // Parameter indexes are 1-based, so ordinal n binds at n + 1. The id is bound even on
        // insert because this table assigns no key itself.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCompanyId());

        Long superiorDepartmentId = entity.getSuperiorDepartmentId();
        if (superiorDepartmentId != null) {
            stmt.bindLong(5, superiorDepartmentId);
        }

        String hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindString(6, hierarchy);
        }
        // Booleans become 1 or 0, matching the getShort(...) != 0 test used when reading. For
        // example, disabled true is stored as 1 and read back as true.
        stmt.bindLong(7, entity.getDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasChildren() ? 1L : 0L);
    }

    /**
     * Binds the same columns as the overload above, but for a plain Android statement. Both
     * overloads must list the same columns in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewDepartment entity) {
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
        stmt.bindLong(4, entity.getCompanyId());

        Long superiorDepartmentId = entity.getSuperiorDepartmentId();
        if (superiorDepartmentId != null) {
            stmt.bindLong(5, superiorDepartmentId);
        }

        String hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindString(6, hierarchy);
        }
        stmt.bindLong(7, entity.getDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasChildren() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so the key is the first
        // column of that block.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NewDepartment readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes Java null. companyId
        // and the two flags are NOT NULL and are read directly.
        NewDepartment entity = new NewDepartment( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getLong(offset + 3), // companyId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // superiorDepartmentId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hierarchy
                cursor.getShort(offset + 6) != 0, // disabled
                cursor.getShort(offset + 7) != 0 // hasChildren
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewDepartment entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyId(cursor.getLong(offset + 3));
        entity.setSuperiorDepartmentId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHierarchy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisabled(cursor.getShort(offset + 6) != 0);
        entity.setHasChildren(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewDepartment entity, long rowId) {
        // Writes the SQLite row id back into the entity. For an INTEGER PRIMARY KEY column the row
        // id is the id value itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewDepartment entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewDepartment entity) {
        // The id is a primitive long, so every entity carries some key value and the presence of a
        // key cannot be told apart. Any call here throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class refresh loaded entities through the setter-based readEntity
        // above.
        return true;
    }

}
