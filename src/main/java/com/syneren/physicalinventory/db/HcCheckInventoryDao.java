/*
 * Maps HcCheckInventory objects to and from rows of the SQLite table HC_CHECK_INVENTORY for
 * greenDAO's AbstractDao. The local key hcInventoryId lives in the _id column and is filled in by
 * SQLite on insert, while Id is an ordinary required number stored beside it. bindValues writes
 * nineteen fields by parameter index and the readEntity methods read them back by cursor offset.
 * The Properties ordinals, the createTable column order, the bind indexes (ordinal plus one) and
 * the offsets must stay in step. The assignees list passes through one ListStr_Converter, turned
 * into text on write and back into a list on read.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.db.helper.ListStr_Converter;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HC_CHECK_INVENTORY".
*/
public class HcCheckInventoryDao extends AbstractDao<HcCheckInventory, Long> {

    /**
     * Table name used by AbstractDao; createTable and dropTable repeat it as literal text, so a
     * rename must change both.
     */
    public static final String TABLENAME = "HC_CHECK_INVENTORY";

    /**
     * Properties of entity HcCheckInventory.<br/>
     * 方便查询映射.
     */
    public static class Properties {
        /**
         * The primary key property. Its Java name hcInventoryId differs from its column _id, so
         * raw SQL must use _id, while greenDAO queries can use this Property.
         */
        public final static Property HcInventoryId = new Property(0, Long.class, "hcInventoryId", true, "_id");
        /**
         * Not the key despite its name: its fourth argument is false, it is a primitive long in a
         * NOT NULL column, and nothing in the table definition makes it unique, so several rows
         * may carry the same value.
         */
        public final static Property Id = new Property(1, long.class, "Id", false, "Id");
        public final static Property Eid = new Property(2, int.class, "Eid", false, "Eid");
        public final static Property Year = new Property(3, int.class, "Year", false, "Year");
        public final static Property Name = new Property(4, String.class, "Name", false, "Name");
        public final static Property CreateUserId = new Property(5, int.class, "CreateUserId", false, "CreateUserId");
        public final static Property CreateUserName = new Property(6, String.class, "CreateUserName", false, "CreateUserName");
        public final static Property RepertoryId = new Property(7, int.class, "RepertoryId", false, "RepertoryId");
        public final static Property RepertoryCode = new Property(8, String.class, "repertoryCode", false, "repertoryCode");
        public final static Property RepertoryName = new Property(9, String.class, "RepertoryName", false, "RepertoryName");
        public final static Property StartTime = new Property(10, String.class, "StartTime", false, "StartTime");
        public final static Property EndTime = new Property(11, String.class, "EndTime", false, "EndTime");
        public final static Property CreateTime = new Property(12, String.class, "CreateTime", false, "CreateTime");
        public final static Property State = new Property(13, boolean.class, "State", false, "State");
        public final static Property StateName = new Property(14, String.class, "stateName", false, "stateName");
        public final static Property Down = new Property(15, int.class, "Down", false, "Down");
        /**
         * The property name downUserId and the column name DownUserId differ in the case of the
         * first letter; each is used where the Property is used.
         */
        public final static Property DownUserId = new Property(16, int.class, "downUserId", false, "DownUserId");
        /**
         * The only wrapper Boolean here, so it has three states (null, true and false), and its
         * column is left nullable to hold the null.
         */
        public final static Property IsManualCheck = new Property(17, Boolean.class, "IsManualCheck", false, "IsManualCheck");
        /**
         * Typed as String because that is the stored column type; the entity field is a
         * List<String> that assigneesConverter converts.
         */
        public final static Property Assignees = new Property(18, String.class, "assignees", false, "assignees");
    }

    /**
     * One converter instance per DAO, shared by both bindValues methods and both readEntity
     * methods. It is called only with non-null values, because nulls are handled before each call.
     */
    private final ListStr_Converter assigneesConverter = new ListStr_Converter();

    public HcCheckInventoryDao(DaoConfig config) {
        super(config);
    }
    
    public HcCheckInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建数据库表. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call leaves an existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never gives a new row the id of a deleted one.
        // IsManualCheck and the TEXT columns are the only ones without NOT NULL, which matches the
        // nullable Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"HC_CHECK_INVENTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: hcInventoryId
                "\"Id\" INTEGER NOT NULL ," + // 1: id
                "\"Eid\" INTEGER NOT NULL ," + // 2: eid
                "\"Year\" INTEGER NOT NULL ," + // 3: year
                "\"Name\" TEXT," + // 4: name
                "\"CreateUserId\" INTEGER NOT NULL ," + // 5: createUserId
                "\"CreateUserName\" TEXT," + // 6: createUserName
                "\"RepertoryId\" INTEGER NOT NULL ," + // 7: repertoryId
                "\"repertoryCode\" TEXT," + // 8: repertoryCode
                "\"RepertoryName\" TEXT," + // 9: repertoryName
                "\"StartTime\" TEXT," + // 10: startTime
                "\"EndTime\" TEXT," + // 11: endTime
                "\"CreateTime\" TEXT," + // 12: createTime
                "\"State\" INTEGER NOT NULL ," + // 13: state
                "\"stateName\" TEXT," + // 14: stateName
                "\"Down\" INTEGER NOT NULL ," + // 15: down
                "\"DownUserId\" INTEGER NOT NULL ," + // 16: downUserId
                "\"IsManualCheck\" INTEGER," + // 17: isManualCheck
                "\"assignees\" TEXT);"); // 18: assignees
    }

    /** 删除数据库表. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HC_CHECK_INVENTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HcCheckInventory entity) {
        // Clears old parameters first because the statement can be reused. Any null field below
        // stays unbound, so it must start as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        // A null hcInventoryId leaves parameter 1 NULL, so an insert gets a fresh _id from SQLite.
        // Id at parameter 2 is always bound from the entity's primitive value.
        Long hcInventoryId = entity.getHcInventoryId();
        if (hcInventoryId != null) {
            stmt.bindLong(1, hcInventoryId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getEid());
        stmt.bindLong(4, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getCreateUserId());
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(7, createUserName);
        }
        stmt.bindLong(8, entity.getRepertoryId());
 
        String repertoryCode = entity.getRepertoryCode();
        if (repertoryCode != null) {
            stmt.bindString(9, repertoryCode);
        }
 
        String repertoryName = entity.getRepertoryName();
        if (repertoryName != null) {
            stmt.bindString(10, repertoryName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        // State is stored as 1L for true and 0L for false.
        stmt.bindLong(14, entity.getState() ? 1L: 0L);
 
        String stateName = entity.getStateName();
        if (stateName != null) {
            stmt.bindString(15, stateName);
        }
        stmt.bindLong(16, entity.getDown());
        stmt.bindLong(17, entity.getDownUserId());
 
        // A null isManualCheck leaves parameter 18 NULL, which keeps the third state; true binds 1
        // and false binds 0.
        Boolean isManualCheck = entity.getIsManualCheck();
        if (isManualCheck != null) {
            stmt.bindLong(18, isManualCheck ? 1L: 0L);
        }
 
        // A null list is stored as NULL. Otherwise the converter turns the list into a single
        // string for the TEXT column at parameter 19.
        List<String> assignees = entity.getAssignees();
        if (assignees != null) {
            stmt.bindString(19, assigneesConverter.convertToDatabaseValue(assignees));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HcCheckInventory entity) {
        // Same bindings as the DatabaseStatement version above, for callers that pass a plain
        // Android SQLiteStatement; the two methods must stay identical.
        stmt.clearBindings();
 
        Long hcInventoryId = entity.getHcInventoryId();
        if (hcInventoryId != null) {
            stmt.bindLong(1, hcInventoryId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getEid());
        stmt.bindLong(4, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getCreateUserId());
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(7, createUserName);
        }
        stmt.bindLong(8, entity.getRepertoryId());
 
        String repertoryCode = entity.getRepertoryCode();
        if (repertoryCode != null) {
            stmt.bindString(9, repertoryCode);
        }
 
        String repertoryName = entity.getRepertoryName();
        if (repertoryName != null) {
            stmt.bindString(10, repertoryName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        stmt.bindLong(14, entity.getState() ? 1L: 0L);
 
        String stateName = entity.getStateName();
        if (stateName != null) {
            stmt.bindString(15, stateName);
        }
        stmt.bindLong(16, entity.getDown());
        stmt.bindLong(17, entity.getDownUserId());
 
        Boolean isManualCheck = entity.getIsManualCheck();
        if (isManualCheck != null) {
            stmt.bindLong(18, isManualCheck ? 1L: 0L);
        }
 
        List<String> assignees = entity.getAssignees();
        if (assignees != null) {
            stmt.bindString(19, assigneesConverter.convertToDatabaseValue(assignees));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset 0; a NULL there returns null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HcCheckInventory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading property ordinal i at column offset+i. With
        // offset 0, for example, assignees comes from column 18. A NULL IsManualCheck gives null
        // rather than false, and NULL assignees text gives a null list without calling the
        // converter.
        HcCheckInventory entity = new HcCheckInventory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // hcInventoryId
            cursor.getLong(offset + 1), // id
            cursor.getInt(offset + 2), // eid
            cursor.getInt(offset + 3), // year
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // createUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createUserName
            cursor.getInt(offset + 7), // repertoryId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // repertoryCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // repertoryName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.getShort(offset + 13) != 0, // state
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // stateName
            cursor.getInt(offset + 15), // down
            cursor.getInt(offset + 16), // downUserId
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isManualCheck
            cursor.isNull(offset + 18) ? null : assigneesConverter.convertToEntityProperty(cursor.getString(offset + 18)) // assignees
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HcCheckInventory entity, int offset) {
        // Refills an existing entity in place with the same offsets and null handling as the
        // constructor-based readEntity above.
        entity.setHcInventoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setEid(cursor.getInt(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateUserId(cursor.getInt(offset + 5));
        entity.setCreateUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepertoryId(cursor.getInt(offset + 7));
        entity.setRepertoryCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepertoryName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.getShort(offset + 13) != 0);
        entity.setStateName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDown(cursor.getInt(offset + 15));
        entity.setDownUserId(cursor.getInt(offset + 16));
        // Nullable boolean read: NULL becomes null, and otherwise any non-zero value becomes true.
        entity.setIsManualCheck(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        // The converter runs only on non-NULL text and rebuilds the list from the stored string.
        entity.setAssignees(cursor.isNull(offset + 18) ? null : assigneesConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HcCheckInventory entity, long rowId) {
        // The row id returned by the insert goes into hcInventoryId, not Id. For example, rowId 12
        // sets hcInventoryId to 12 and leaves Id unchanged.
        entity.setHcInventoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HcCheckInventory entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getHcInventoryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HcCheckInventory entity) {
        // Requires a non-null entity. It returns true once an insert or a read has filled
        // hcInventoryId.
        return entity.getHcInventoryId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
