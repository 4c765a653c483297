/*
 * Maps HcCategory objects to and from rows of the SQLite table HC_CATEGORY for greenDAO's
 * AbstractDao, which drives the calls. createTable and dropTable manage the schema. bindValues
 * writes an entity's seventeen fields into a prepared statement by parameter index, and readKey
 * and the two readEntity methods read them back from a cursor by column offset. The Properties
 * ordinals, the column order in createTable, the bind indexes (ordinal plus one) and the cursor
 * offsets must all agree, so a column that is added or moved has to change in each of these
 * places. After an insert, updateKeyAfterInsert copies the database row id into the entity so that
 * getKey and hasKey see it.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.consumable.HcCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HC_CATEGORY".
*/
public class HcCategoryDao extends AbstractDao<HcCategory, Long> {

    /**
     * Table name used by AbstractDao; the SQL strings below repeat it quoted rather than reading
     * this constant, so a rename must change both.
     */
    public static final String TABLENAME = "HC_CATEGORY";

    /**
     * Properties of entity HcCategory.<br/>
     * 方便查询映射.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, since its fourth argument is true. Ordinal 0
         * is also the cursor offset and bind index 1 used for it throughout, and its Long type
         * lets it be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property Eid = new Property(1, int.class, "Eid", false, "Eid");
        public final static Property Code = new Property(2, String.class, "Code", false, "Code");
        public final static Property Name = new Property(3, String.class, "Name", false, "Name");
        /**
         * Declared as a primitive long, so it maps to a NOT NULL column and is bound and read
         * without null checks, unlike the String properties.
         */
        public final static Property Pid = new Property(4, long.class, "Pid", false, "Pid");
        /**
         * Property and column are spelled parentCode with a lower-case p, so raw SQL must use that
         * exact name.
         */
        public final static Property ParentCode = new Property(5, String.class, "parentCode", false, "parentCode");
        public final static Property Remark = new Property(6, String.class, "Remark", false, "Remark");
        public final static Property CreateTime = new Property(7, String.class, "CreateTime", false, "CreateTime");
        public final static Property CreateUserID = new Property(8, int.class, "CreateUserID", false, "CreateUserID");
        public final static Property CreateUser = new Property(9, String.class, "CreateUser", false, "CreateUser");
        public final static Property LastTime = new Property(10, String.class, "LastTime", false, "LastTime");
        public final static Property LastUserID = new Property(11, int.class, "LastUserID", false, "LastUserID");
        public final static Property LastUser = new Property(12, String.class, "LastUser", false, "LastUser");
        public final static Property Enterprise = new Property(13, String.class, "Enterprise", false, "Enterprise");
        /**
         * Boolean stored as INTEGER: bindValues writes 1 or 0, and readEntity turns any non-zero
         * value back into true.
         */
        public final static Property HasChildren = new Property(14, boolean.class, "HasChildren", false, "HasChildren");
        public final static Property Level = new Property(15, int.class, "Level", false, "Level");
        public final static Property Disabled = new Property(16, boolean.class, "disabled", false, "disabled");
    }


    /**
     * Builds the DAO from the table configuration alone; the constructor below also attaches the
     * owning DaoSession.
     */
    public HcCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public HcCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建数据库表. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the row id and
        // assigns one itself when it is inserted as NULL. Each column mapped to a primitive Java
        // type is NOT NULL, while the String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HC_CATEGORY\" (" +
                "\"Id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"Eid\" INTEGER NOT NULL ," + // 1: Eid
                "\"Code\" TEXT," + // 2: Code
                "\"Name\" TEXT," + // 3: Name
                "\"Pid\" INTEGER NOT NULL ," + // 4: Pid
                "\"parentCode\" TEXT," + // 5: parentCode
                "\"Remark\" TEXT," + // 6: Remark
                "\"CreateTime\" TEXT," + // 7: CreateTime
                "\"CreateUserID\" INTEGER NOT NULL ," + // 8: CreateUserID
                "\"CreateUser\" TEXT," + // 9: CreateUser
                "\"LastTime\" TEXT," + // 10: LastTime
                "\"LastUserID\" INTEGER NOT NULL ," + // 11: LastUserID
                "\"LastUser\" TEXT," + // 12: LastUser
                "\"Enterprise\" TEXT," + // 13: Enterprise
                "\"HasChildren\" INTEGER NOT NULL ," + // 14: HasChildren
                "\"Level\" INTEGER NOT NULL ," + // 15: Level
                "\"disabled\" INTEGER NOT NULL );"); // 16: disabled
    }

    /** 删除数据库表. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HC_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HcCategory entity) {
        // Clears every parameter first because a prepared statement can be reused for several
        // entities. A null field below is simply not bound, so without this step it would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, and therefore NULL, which lets SQLite choose the
        // key on insert. A set Id is written as given, so Id 42 targets the row with key 42.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The bind index is the Property ordinal plus one: Eid is ordinal 1, so it is parameter 2.
        stmt.bindLong(2, entity.getEid());
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        stmt.bindLong(5, entity.getPid());
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(6, parentCode);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(8, CreateTime);
        }
        stmt.bindLong(9, entity.getCreateUserID());
 
        String CreateUser = entity.getCreateUser();
        if (CreateUser != null) {
            stmt.bindString(10, CreateUser);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(11, LastTime);
        }
        stmt.bindLong(12, entity.getLastUserID());
 
        String LastUser = entity.getLastUser();
        if (LastUser != null) {
            stmt.bindString(13, LastUser);
        }
 
        String Enterprise = entity.getEnterprise();
        if (Enterprise != null) {
            stmt.bindString(14, Enterprise);
        }
        // HasChildren goes in as 1L for true and 0L for false, since SQLite has no boolean type;
        // disabled at index 17 follows the same rule.
        stmt.bindLong(15, entity.getHasChildren() ? 1L: 0L);
        stmt.bindLong(16, entity.getLevel());
        stmt.bindLong(17, entity.getDisabled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HcCategory entity) {
        // Same bindings as the DatabaseStatement version above, for the path that passes a plain
        // Android SQLiteStatement; the two methods must stay identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getEid());
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        stmt.bindLong(5, entity.getPid());
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(6, parentCode);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(8, CreateTime);
        }
        stmt.bindLong(9, entity.getCreateUserID());
 
        String CreateUser = entity.getCreateUser();
        if (CreateUser != null) {
            stmt.bindString(10, CreateUser);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(11, LastTime);
        }
        stmt.bindLong(12, entity.getLastUserID());
 
        String LastUser = entity.getLastUser();
        if (LastUser != null) {
            stmt.bindString(13, LastUser);
        }
 
        String Enterprise = entity.getEnterprise();
        if (Enterprise != null) {
            stmt.bindString(14, Enterprise);
        }
        stmt.bindLong(15, entity.getHasChildren() ? 1L: 0L);
        stmt.bindLong(16, entity.getLevel());
        stmt.bindLong(17, entity.getDisabled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only offset 0 because the key is the first column of the row; a NULL there returns
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HcCategory readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, reading column offset+i for
        // property ordinal i. The offset lets the row start further right in a wider cursor; with
        // offset 3, for example, Code is read from column 5. String columns pass through isNull so
        // that NULL becomes null, while the NOT NULL numeric columns are read directly.
        HcCategory entity = new HcCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // Eid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.getLong(offset + 4), // Pid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTime
            cursor.getInt(offset + 8), // CreateUserID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateUser
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LastTime
            cursor.getInt(offset + 11), // LastUserID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LastUser
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Enterprise
            cursor.getShort(offset + 14) != 0, // HasChildren
            cursor.getInt(offset + 15), // Level
            cursor.getShort(offset + 16) != 0 // disabled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HcCategory entity, int offset) {
        // Refills an existing entity in place, field by field, using the same offsets and null
        // handling as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEid(cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPid(cursor.getLong(offset + 4));
        entity.setParentCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateUserID(cursor.getInt(offset + 8));
        entity.setCreateUser(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastUserID(cursor.getInt(offset + 11));
        entity.setLastUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEnterprise(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero stored value reads as true, so the 1 written by bindValues comes back as
        // true and 0 as false.
        entity.setHasChildren(cursor.getShort(offset + 14) != 0);
        entity.setLevel(cursor.getInt(offset + 15));
        entity.setDisabled(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HcCategory entity, long rowId) {
        // Receives the row id that SQLite returned for the insert. Because Id is the row id,
        // storing it here gives the entity its real key: rowId 7 sets Id to 7, and getKey then
        // returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HcCategory entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HcCategory entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. An unsaved entity whose Id is null returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
