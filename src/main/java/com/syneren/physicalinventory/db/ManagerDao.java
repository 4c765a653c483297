/*
 * Maps Manager objects to the MANAGER table through greenDAO's AbstractDao, with 23 columns in the
 * order fixed by Properties. Unlike the other tables here, the primary key is a primitive long
 * declared without AUTOINCREMENT. The id is therefore always bound from the entity, and the caller
 * supplies it. Three boolean flags are stored as INTEGER 1 or 0 and read back as true for any
 * nonzero value. createTable, the two bindValues overloads and the two readEntity overloads all
 * follow the same column order, so adding or moving a field means changing each of them together.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.Manager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MANAGER".
 */
public class ManagerDao extends AbstractDao<Manager, Long> {

    /**
     * Table name, matching the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "MANAGER";

    /**
     * Properties of entity Manager.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is declared as primitive long and flagged as primary key, which is why readKey and
         * both readEntity overloads read it without a null check.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property UserName = new Property(2, String.class, "userName", false, "userName");
        public final static Property Phone = new Property(3, String.class, "phone", false, "phone");
        public final static Property Email = new Property(4, String.class, "email", false, "email");
        public final static Property JobTitle = new Property(5, String.class, "jobTitle", false, "jobTitle");
        /**
         * The three flags use primitive boolean and map to NOT NULL INTEGER columns that hold 1 or
         * 0.
         */
        public final static Property IsAdmin = new Property(6, boolean.class, "isAdmin", false, "isAdmin");
        public final static Property IsCheck = new Property(7, boolean.class, "isCheck", false, "isCheck");
        public final static Property IsDelete = new Property(8, boolean.class, "isDelete", false, "isDelete");
        public final static Property Password = new Property(9, String.class, "password", false, "password");
        public final static Property OldPassword = new Property(10, String.class, "oldPassword", false, "oldPassword");
        public final static Property NewPassword = new Property(11, String.class, "newPassword", false, "newPassword");
        public final static Property NewPasswordConfirm = new Property(12, String.class, "newPasswordConfirm", false, "newPasswordConfirm");
        public final static Property UserCompanies = new Property(13, String.class, "userCompanies", false, "userCompanies");
        public final static Property UserMenus = new Property(14, String.class, "userMenus", false, "userMenus");
        /**
         * EKey is a nullable String column, while EId at index 16 is a primitive int backed by a
         * NOT NULL column.
         */
        public final static Property EKey = new Property(15, String.class, "EKey", false, "EKey");
        public final static Property EId = new Property(16, int.class, "EId", false, "EId");
        public final static Property Status = new Property(17, String.class, "status", false, "status");
        /**
         * Version is a primitive int stored in a NOT NULL column and is always bound.
         */
        public final static Property Version = new Property(18, int.class, "version", false, "version");
        public final static Property RelatedEmployeeNo = new Property(19, String.class, "relatedEmployeeNo", false, "relatedEmployeeNo");
        public final static Property RelatedEmployeeName = new Property(20, String.class, "relatedEmployeeName", false, "relatedEmployeeName");
        public final static Property PushClientId = new Property(21, String.class, "pushClientId", false, "pushClientId");
        public final static Property RelatedEmployeeId = new Property(22, String.class, "relatedEmployeeId", false, "relatedEmployeeId");
    }

    public ManagerDao(DaoConfig config) {
        super(config);
    }

    public ManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT. The NOT NULL columns are id,
        // isAdmin, isCheck, isDelete, EId and version, and every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MANAGER\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"name\" TEXT ," + // 1: name
                "\"userName\" TEXT ," + // 2: userName
                "\"phone\" TEXT ," + // 3: phone
                "\"email\" TEXT ," + // 4: email
                "\"jobTitle\" TEXT ," + // 5: jobTitle
                "\"isAdmin\" INTEGER NOT NULL ," + // 6: isAdmin
                "\"isCheck\" INTEGER NOT NULL ," + // 7: isCheck
                "\"isDelete\" INTEGER NOT NULL ," + // 8: isDelete
                "\"password\" TEXT ," + // 9: password
                "\"oldPassword\" TEXT ," + // 10: oldPassword
                "\"newPassword\" TEXT ," + // 11: newPassword
                "\"newPasswordConfirm\" TEXT ," + // 12: newPasswordConfirm
                "\"userCompanies\" TEXT ," + // 13: userCompanies
                "\"userMenus\" TEXT ," + // 14: userMenus
                "\"EKey\" TEXT ," + // 15: EKey
                "\"EId\" INTEGER NOT NULL ," + // 16: EId
                "\"status\" TEXT ," + // 17: status
                "\"version\" INTEGER NOT NULL ," + // 18: version
                "\"relatedEmployeeNo\" TEXT ," + // 19: relatedEmployeeNo
                "\"relatedEmployeeName\" TEXT ," + // 20: relatedEmployeeName
                "\"pushClientId\" TEXT ," + // 21: pushClientId
                "\"relatedEmployeeId\" TEXT);"); // 22: relatedEmployeeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing MANAGER table makes execSQL fail; passing true
        // adds IF EXISTS to avoid that.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANAGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Manager entity) {
        // Resets all 23 parameters so that any null String field below leaves its parameter NULL
        // instead of keeping the previous Manager's value.
        stmt.clearBindings();
        // The id is bound unconditionally at parameter 1, so the row gets exactly the id set on
        // the entity. An insert with an id already in the table conflicts on the primary key.
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(6, jobTitle);
        }
        // Booleans become 1L or 0L. Parameter numbers run one above the column index, so isAdmin
        // at column 6 binds to parameter 7 and isDelete at column 8 binds to 9.
        stmt.bindLong(7, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCheck() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsDelete() ? 1L : 0L);

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }

        String oldPassword = entity.getOldPassword();
        if (oldPassword != null) {
            stmt.bindString(11, oldPassword);
        }

        String newPassword = entity.getNewPassword();
        if (newPassword != null) {
            stmt.bindString(12, newPassword);
        }

        String newPasswordConfirm = entity.getNewPasswordConfirm();
        if (newPasswordConfirm != null) {
            stmt.bindString(13, newPasswordConfirm);
        }

        String userCompanies = entity.getUserCompanies();
        if (userCompanies != null) {
            stmt.bindString(14, userCompanies);
        }

        String userMenus = entity.getUserMenus();
        if (userMenus != null) {
            stmt.bindString(15, userMenus);
        }

        String EKey = entity.getEKey();
        if (EKey != null) {
            stmt.bindString(16, EKey);
        }
        // EId comes from a primitive getter and is always bound, at parameter 17 for column 16;
        // version below follows the same rule at parameter 19.
        stmt.bindLong(17, entity.getEId());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
        stmt.bindLong(19, entity.getVersion());

        String relatedEmployeeNo = entity.getRelatedEmployeeNo();
        if (relatedEmployeeNo != null) {
            stmt.bindString(20, relatedEmployeeNo);
        }

        String relatedEmployeeName = entity.getRelatedEmployeeName();
        if (relatedEmployeeName != null) {
            stmt.bindString(21, relatedEmployeeName);
        }

        String pushClientId = entity.getPushClientId();
        if (pushClientId != null) {
            stmt.bindString(22, pushClientId);
        }

        // The last column, index 22, binds at parameter 23, the highest parameter number in this
        // statement.
        String relatedEmployeeId = entity.getRelatedEmployeeId();
        if (relatedEmployeeId != null) {
            stmt.bindString(23, relatedEmployeeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Manager entity) {
        // Same 23 bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // must list fields in the same order with the same parameter numbers.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(6, jobTitle);
        }
        // Flags are written as 1L or 0L here as well, so the SQLiteStatement path stores the same
        // values as the DatabaseStatement path.
        stmt.bindLong(7, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCheck() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsDelete() ? 1L : 0L);

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }

        String oldPassword = entity.getOldPassword();
        if (oldPassword != null) {
            stmt.bindString(11, oldPassword);
        }

        String newPassword = entity.getNewPassword();
        if (newPassword != null) {
            stmt.bindString(12, newPassword);
        }

        String newPasswordConfirm = entity.getNewPasswordConfirm();
        if (newPasswordConfirm != null) {
            stmt.bindString(13, newPasswordConfirm);
        }

        String userCompanies = entity.getUserCompanies();
        if (userCompanies != null) {
            stmt.bindString(14, userCompanies);
        }

        String userMenus = entity.getUserMenus();
        if (userMenus != null) {
            stmt.bindString(15, userMenus);
        }

        String EKey = entity.getEKey();
        if (EKey != null) {
            stmt.bindString(16, EKey);
        }
        stmt.bindLong(17, entity.getEId());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
        stmt.bindLong(19, entity.getVersion());

        String relatedEmployeeNo = entity.getRelatedEmployeeNo();
        if (relatedEmployeeNo != null) {
            stmt.bindString(20, relatedEmployeeNo);
        }

        String relatedEmployeeName = entity.getRelatedEmployeeName();
        if (relatedEmployeeName != null) {
            stmt.bindString(21, relatedEmployeeName);
        }

        String pushClientId = entity.getPushClientId();
        if (pushClientId != null) {
            stmt.bindString(22, pushClientId);
        }

        String relatedEmployeeId = entity.getRelatedEmployeeId();
        if (relatedEmployeeId != null) {
            stmt.bindString(23, relatedEmployeeId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column is NOT NULL, so the key is read directly as a long at offset and then
        // boxed to Long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Manager readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 22; with offset 0, isAdmin is column 6 and
        // relatedEmployeeId is column 22. Nullable text goes through isNull first, while id, the
        // three flags, EId and version are read directly.
        Manager entity = new Manager( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jobTitle
                cursor.getShort(offset + 6) != 0, // isAdmin
                cursor.getShort(offset + 7) != 0, // isCheck
                cursor.getShort(offset + 8) != 0, // isDelete
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // password
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // oldPassword
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // newPassword
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // newPasswordConfirm
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userCompanies
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userMenus
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EKey
                cursor.getInt(offset + 16), // EId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
                cursor.getInt(offset + 18), // version
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // relatedEmployeeNo
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // relatedEmployeeName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pushClientId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // relatedEmployeeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Manager entity, int offset) {
        // Fills an existing Manager in place from the same column layout as the constructor path,
        // overwriting every field including the id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJobTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored flag turns true, so both 1 and 2 read as true and only 0 reads as
        // false; getShort reads the INTEGER column.
        entity.setIsAdmin(cursor.getShort(offset + 6) != 0);
        entity.setIsCheck(cursor.getShort(offset + 7) != 0);
        entity.setIsDelete(cursor.getShort(offset + 8) != 0);
        entity.setPassword(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOldPassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewPassword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNewPasswordConfirm(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserCompanies(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserMenus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // EId and version below have NOT NULL columns, so their ints are read without an isNull
        // check.
        entity.setEId(cursor.getInt(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVersion(cursor.getInt(offset + 18));
        entity.setRelatedEmployeeNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRelatedEmployeeName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPushClientId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRelatedEmployeeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(Manager entity, long rowId) {
        // The id was bound explicitly, and an INTEGER PRIMARY KEY column is the row id in SQLite.
        // The rowId passed here therefore equals the id already on the entity, and storing it
        // again leaves the entity unchanged.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Manager entity) {
        // Returns the id boxed as Long, or null when no entity is given.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Manager entity) {
        // Always throws UnsupportedOperationException, because a primitive long id has no null
        // value that could mark an entity as not yet having a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true so the base class may set fields on existing instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
