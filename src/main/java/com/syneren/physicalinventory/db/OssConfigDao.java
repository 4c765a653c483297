/*
 * Stores OssConfig records in the OSS_CONFIG table through greenDAO's AbstractDao. Each record
 * holds four text values (accessKeyId, accessKeySecret, securityToken and expires) plus a
 * database-assigned id. The id is a nullable Long: an entity without one is inserted with the id
 * parameter left NULL, SQLite assigns the key, and updateKeyAfterInsert copies it back. Every
 * non-key column is nullable text, so each bind and each read pairs a null check with the column's
 * fixed ordinal.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.OssConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OSS_CONFIG".
 */
public class OssConfigDao extends AbstractDao<OssConfig, Long> {

    public static final String TABLENAME = "OSS_CONFIG";

    /**
     * Properties of entity OssConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id uses the wrapper Long so that an unsaved entity can hold null. Expires is kept as a
         * String and is not parsed into a time here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property AccessKeyId = new Property(1, String.class, "accessKeyId", false, "accessKeyId");
        public final static Property AccessKeySecret = new Property(2, String.class, "accessKeySecret", false, "accessKeySecret");
        public final static Property SecurityToken = new Property(3, String.class, "securityToken", false, "securityToken");
        public final static Property Expires = new Property(4, String.class, "expires", false, "expires");
    }

    public OssConfigDao(DaoConfig config) {
        super(config);
    }

    public OssConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used in this table, so a
        // deleted row's id is not reused. For example, with rows 1 to 3 and row 3 deleted, the
        // next insert gets 4.
        db.execSQL("CREATE TABLE " + constraint + "\"OSS_CONFIG\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"accessKeyId\" TEXT ," + // 1: accessKeyId
                "\"accessKeySecret\" TEXT ," + // 2: accessKeySecret
                "\"securityToken\" TEXT ," + // 3: securityToken
                "\"expires\" TEXT);"); // 4: expires
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes every stored record. With ifExists false, a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OSS_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OssConfig entity) {
        // Every column here can be skipped. For an entity whose fields are all null, nothing is
        // bound, so clearing is what makes each parameter NULL instead of a value left from an
        // earlier row.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which on insert lets SQLite pick the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessKeyId = entity.getAccessKeyId();
        if (accessKeyId != null) {
            stmt.bindString(2, accessKeyId);
        }

        String accessKeySecret = entity.getAccessKeySecret();
        if (accessKeySecret != null) {
            stmt.bindString(3, accessKeySecret);
        }

        String securityToken = entity.getSecurityToken();
        if (securityToken != null) {
            stmt.bindString(4, securityToken);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(5, expires);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement. Keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OssConfig entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessKeyId = entity.getAccessKeyId();
        if (accessKeyId != null) {
            stmt.bindString(2, accessKeyId);
        }

        String accessKeySecret = entity.getAccessKeySecret();
        if (accessKeySecret != null) {
            stmt.bindString(3, accessKeySecret);
        }

        String securityToken = entity.getSecurityToken();
        if (securityToken != null) {
            stmt.bindString(4, securityToken);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(5, expires);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OssConfig readEntity(Cursor cursor, int offset) {
        // All five columns are nullable, so each one is guarded by isNull and passed to the
        // constructor in ordinal order.
        OssConfig entity = new OssConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessKeyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accessKeySecret
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // securityToken
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // expires
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OssConfig entity, int offset) {
        // Refreshes the entity in place with the same offsets as the constructor path. A NULL
        // column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessKeyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccessKeySecret(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecurityToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpires(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(OssConfig entity, long rowId) {
        // Copies the id that SQLite assigned back into the entity, so hasKey returns true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OssConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OssConfig entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert. A fresh entity
        // with a null id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
