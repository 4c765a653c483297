/*
 * Maps NewCompany objects to the NEW_COMPANY table through greenDAO's AbstractDao, with a
 * primitive long id taken from the entity and always bound. Besides code and name, each row
 * carries a required enterpriseId, an optional superiorCompanyId, an optional hierarchy string and
 * two boolean flags stored as INTEGER 1 or 0. bindValues writes and readEntity reads by the same
 * eight column positions as the Properties ordinals and the CREATE TABLE order.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.NewCompany;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_COMPANY".
 */
public class NewCompanyDao extends AbstractDao<NewCompany, Long> {

    public static final String TABLENAME = "NEW_COMPANY";

    /**
     * Properties of entity NewCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * enterpriseId is a primitive long in a NOT NULL column, while superiorCompanyId below is
         * a boxed Long that may be null.
         */
        public final static Property EnterpriseId = new Property(3, long.class, "enterpriseId", false, "enterpriseId");
        public final static Property SuperiorCompanyId = new Property(4, Long.class, "superiorCompanyId", false, "superiorCompanyId");
        public final static Property Hierarchy = new Property(5, String.class, "hierarchy", false, "hierarchy");
        public final static Property Disabled = new Property(6, boolean.class, "disabled", false, "disabled");
        public final static Property HasChildren = new Property(7, boolean.class, "hasChildren", false, "hasChildren");
    }

    public NewCompanyDao(DaoConfig config) {
        super(config);
    }

    public NewCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // superiorCompanyId is the only INTEGER column without NOT NULL, so a company row may be
        // stored without one.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_COMPANY\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"code\" TEXT ," + // 1: code
                "\"name\" TEXT ," + // 2: name
                "\"enterpriseId\" INTEGER NOT NULL ," + // 3: enterpriseId
                "\"superiorCompanyId\" INTEGER ," + // 4: superiorCompanyId
                "\"hierarchy\" TEXT ," + // 5: hierarchy
                "\"disabled\" INTEGER NOT NULL ," + // 6: disabled
                "\"hasChildren\" INTEGER NOT NULL);"); // 7: hasChildren
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewCompany entity) {
        // Clearing first means a null string or null superiorCompanyId leaves its parameter
        // unbound and stored as NULL, not a value left from an earlier use of the statement.
        stmt.clearBindings();
        // Always bound, because the primitive id has no absent state.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getEnterpriseId());

        // A null superiorCompanyId gives NULL in parameter 5; readEntity checks isNull on offset+4
        // and restores null.
        Long superiorCompanyId = entity.getSuperiorCompanyId();
        if (superiorCompanyId != null) {
            stmt.bindLong(5, superiorCompanyId);
        }

        String hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindString(6, hierarchy);
        }
        // disabled and hasChildren go to parameters 7 and 8 as 1L or 0L.
        stmt.bindLong(7, entity.getDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasChildren() ? 1L : 0L);
    }

    /**
     * Same mapping for the plain Android SQLiteStatement; both overloads must stay in the same
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewCompany entity) {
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
        stmt.bindLong(4, entity.getEnterpriseId());

        Long superiorCompanyId = entity.getSuperiorCompanyId();
        if (superiorCompanyId != null) {
            stmt.bindLong(5, superiorCompanyId);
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
        // No NULL check because the id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NewCompany readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are tested with isNull. For offset 0, superiorCompanyId is
        // column 4 and becomes null when NULL, while enterpriseId at column 3 is read with
        // getLong. Flags are nonzero tests on getShort.
        NewCompany entity = new NewCompany( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getLong(offset + 3), // enterpriseId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // superiorCompanyId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hierarchy
                cursor.getShort(offset + 6) != 0, // disabled
                cursor.getShort(offset + 7) != 0 // hasChildren
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewCompany entity, int offset) {
        // In-place counterpart of the constructor read; its offsets must match.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnterpriseId(cursor.getLong(offset + 3));
        entity.setSuperiorCompanyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHierarchy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisabled(cursor.getShort(offset + 6) != 0);
        entity.setHasChildren(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewCompany entity, long rowId) {
        // The rowid of an INTEGER PRIMARY KEY row is its id, so this writes back the id already
        // bound.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewCompany entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewCompany entity) {
        // A primitive key always exists, so there is no missing-key state; this method always
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets existing instances be refreshed through the setter-based readEntity.
        return true;
    }

}
