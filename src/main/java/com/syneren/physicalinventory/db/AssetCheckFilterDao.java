/*
 * Maps AssetCheckFilter objects to rows of the ASSET_CHECK_FILTER SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads and updates entities. createTable
 * and dropTable manage the schema, the two bindValues overloads copy an entity into a prepared
 * statement, and readEntity and readKey copy a cursor row back. One column order is shared by the
 * CREATE TABLE text, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets, so adding or moving a column means changing all four together. The nullable filterId is
 * the key and is filled from the SQLite row id after an insert.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.AssetCheckFilter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSET_CHECK_FILTER".
 */
public class AssetCheckFilterDao extends AbstractDao<AssetCheckFilter, Long> {

    /**
     * Same name as the one createTable and dropTable write out literally instead of using this
     * constant.
     */
    public static final String TABLENAME = "ASSET_CHECK_FILTER";

    /**
     * Properties of entity AssetCheckFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the column order of createTable and the cursor offsets in
         * readEntity; filterId is the only property marked as primary key, and as a Long it is
         * null until the entity is inserted.
         */
        public final static Property FilterId = new Property(0, Long.class, "filterId", true, "filterId");
        /**
         * Despite its name this is an ordinary NOT NULL column, not the table key.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "id");
        public final static Property FilterName = new Property(2, String.class, "filterName", false, "filterName");
        public final static Property PId = new Property(3, long.class, "pId", false, "pId");
        public final static Property TypeId = new Property(4, int.class, "typeId", false, "typeId");
        public final static Property FilterTypeId = new Property(5, int.class, "filterTypeId", false, "filterTypeId");
    }

    public AssetCheckFilterDao(DaoConfig config) {
        super(config);
    }

    public AssetCheckFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false a second call fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_CHECK_FILTER\" (" + //
                "\"filterId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: filterId
                "\"id\" INTEGER NOT NULL ," + // 1: id
                "\"filterName\" TEXT ," + // 2: filterName
                "\"pId\" INTEGER NOT NULL ," + // 3: pId
                "\"typeId\" INTEGER NOT NULL ," + // 4: typeId
                "\"filterTypeId\" INTEGER NOT NULL);"); // 5: filterTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_CHECK_FILTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetCheckFilter entity) {
        // Statements are reused from one entity to the next, so without clearing, a null filterId
        // or filterName would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long filterId = entity.getFilterId();
        // A null filterId leaves slot 1 NULL, so AUTOINCREMENT picks the next key, for example 7
        // after keys 1 to 6, which updateKeyAfterInsert then stores back.
        if (filterId != null) {
            stmt.bindLong(1, filterId);
        }
        // Bind indexes are the property ordinals plus one, because statement parameters count from
        // 1.
        stmt.bindLong(2, entity.getId());

        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(3, filterName);
        }
        stmt.bindLong(4, entity.getPId());
        stmt.bindLong(5, entity.getTypeId());
        stmt.bindLong(6, entity.getFilterTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetCheckFilter entity) {
        // Same bindings as the DatabaseStatement overload; the two must be changed together.
        stmt.clearBindings();

        Long filterId = entity.getFilterId();
        if (filterId != null) {
            stmt.bindLong(1, filterId);
        }
        stmt.bindLong(2, entity.getId());

        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(3, filterName);
        }
        stmt.bindLong(4, entity.getPId());
        stmt.bindLong(5, entity.getTypeId());
        stmt.bindLong(6, entity.getFilterTypeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so reading at offset lets it also come
        // from a joined cursor whose entity columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetCheckFilter readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; the NOT NULL columns are read straight
        // as long or int.
        AssetCheckFilter entity = new AssetCheckFilter( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // filterId
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filterName
                cursor.getLong(offset + 3), // pId
                cursor.getInt(offset + 4), // typeId
                cursor.getInt(offset + 5) // filterTypeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssetCheckFilter entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the
        // constructor-based readEntity.
        entity.setFilterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setFilterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPId(cursor.getLong(offset + 3));
        entity.setTypeId(cursor.getInt(offset + 4));
        entity.setFilterTypeId(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetCheckFilter entity, long rowId) {
        // rowId is the SQLite row id of the new row, which for an INTEGER PRIMARY KEY column is
        // the filterId itself.
        entity.setFilterId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetCheckFilter entity) {
        // A null entity gives null here, while hasKey below dereferences its argument and so needs
        // a non-null entity.
        if (entity != null) {
            return entity.getFilterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetCheckFilter entity) {
        return entity.getFilterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao call updateKeyAfterInsert, so an inserted entity
        // receives its generated key.
        return true;
    }

}
