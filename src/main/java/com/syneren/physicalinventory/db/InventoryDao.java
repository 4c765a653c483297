/*
 * Maps Inventory objects to rows of the INVENTORY table through the greenDAO base class, which
 * calls the methods below when it inserts, updates, loads and refreshes entities. Each of the 39
 * fields has one fixed position, and the same position is used everywhere: the Properties ordinal,
 * the table column order, the statement parameter index minus one, and the cursor offset. The
 * surrogate key column "_id" (inventoryId) is distinct from the separate, mandatory "Id" column.
 * Booleans are stored as 1 or 0, and boxed fields (Boolean, Integer, String, the key) may be NULL,
 * while primitive fields have NOT NULL columns. createTable must have run on the database before
 * any insert or query through this DAO.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.Inventory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INVENTORY".
*/
public class InventoryDao extends AbstractDao<Inventory, Long> {

    /**
     * Table name the base class uses to build its SQL, and the same name hard-coded in createTable
     * and dropTable, so changing one means changing all three.
     */
    public static final String TABLENAME = "INVENTORY";

    /**
     * Properties of entity Inventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
         * column name. Ordinal 0 is the only key, marked true and stored in "_id", so inventoryId
         * is the identity the base class uses for lookups and caching.
         */
        public final static Property InventoryId = new Property(0, Long.class, "inventoryId", true, "_id");
        /**
         * Despite its name, this is an ordinary NOT NULL long column and not the row key; queries
         * by row identity must use InventoryId, while this one filters on the stored value.
         */
        public final static Property Id = new Property(1, long.class, "Id", false, "Id");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        public final static Property Year = new Property(3, String.class, "Year", false, "Year");
        /**
         * A primitive boolean property, stored as an INTEGER 1 or 0 and read back as true when the
         * stored number is non-zero.
         */
        public final static Property State = new Property(4, boolean.class, "State", false, "State");
        public final static Property Number = new Property(5, String.class, "Number", false, "Number");
        public final static Property CreateTime = new Property(6, String.class, "CreateTime", false, "CreateTime");
        public final static Property CreateUserId = new Property(7, int.class, "CreateUserId", false, "CreateUserId");
        public final static Property UserName = new Property(8, String.class, "UserName", false, "UserName");
        /**
         * The property name here ("isDown") and the column name coincide, but on the next line the
         * property name "downUserId" and the column "DownUserId" differ in case, so query code
         * should go through these constants rather than raw strings.
         */
        public final static Property IsDown = new Property(9, int.class, "isDown", false, "isDown");
        public final static Property DownUserId = new Property(10, int.class, "downUserId", false, "DownUserId");
        public final static Property DownLoadTime = new Property(11, String.class, "DownLoadTime", false, "DownLoadTime");
        public final static Property IsAllCheck = new Property(12, boolean.class, "IsAllCheck", false, "IsAllCheck");
        public final static Property CompleteDate = new Property(13, String.class, "CompleteDate", false, "CompleteDate");
        public final static Property DownedPageIndex = new Property(14, int.class, "DownedPageIndex", false, "DownedPageIndex");
        /**
         * Boxed Boolean, unlike State, so it has three states: true, false, or null, which is
         * stored as a NULL column and read back as null.
         */
        public final static Property IsManualCheck = new Property(15, Boolean.class, "IsManualCheck", false, "IsManualCheck");
        public final static Property CheckTotal = new Property(16, int.class, "CheckTotal", false, "CheckTotal");
        public final static Property CheckedCount = new Property(17, int.class, "CheckedCount", false, "CheckedCount");
        public final static Property NoCheckCount = new Property(18, int.class, "NoCheckCount", false, "NoCheckCount");
        public final static Property CheckProfitCount = new Property(19, int.class, "CheckProfitCount", false, "CheckProfitCount");
        public final static Property LossCheckCount = new Property(20, int.class, "LossCheckCount", false, "LossCheckCount");
        public final static Property ItemMarked = new Property(21, int.class, "itemMarked", false, "itemMarked");
        public final static Property PurchasedDateRange = new Property(22, String.class, "purchasedDateRange", false, "purchasedDateRange");
        public final static Property UseCompanyRange = new Property(23, String.class, "useCompanyRange", false, "useCompanyRange");
        public final static Property UseDepartRange = new Property(24, String.class, "useDepartRange", false, "useDepartRange");
        public final static Property OwnCompanyRange = new Property(25, String.class, "ownCompanyRange", false, "ownCompanyRange");
        public final static Property AssetTypeRange = new Property(26, String.class, "assetTypeRange", false, "assetTypeRange");
        public final static Property DistrictRange = new Property(27, String.class, "districtRange", false, "districtRange");
        public final static Property SupervisorRange = new Property(28, String.class, "supervisorRange", false, "supervisorRange");
        public final static Property IncludeSubsidiary = new Property(29, boolean.class, "includeSubsidiary", false, "includeSubsidiary");
        public final static Property NeedPhotograph = new Property(30, boolean.class, "needPhotograph", false, "needPhotograph");
        public final static Property PhotoFromCameraOnly = new Property(31, boolean.class, "photoFromCameraOnly", false, "photoFromCameraOnly");
        public final static Property EnableImageComparison = new Property(32, boolean.class, "enableImageComparison", false, "enableImageComparison");
        public final static Property SupportEmployeeManualCheck = new Property(33, Boolean.class, "supportEmployeeManualCheck", false, "supportEmployeeManualCheck");
        public final static Property SupportEmployeeScanCheck = new Property(34, Boolean.class, "supportEmployeeScanCheck", false, "supportEmployeeScanCheck");
        public final static Property SupportAdminCheck = new Property(35, Boolean.class, "supportAdminCheck", false, "supportAdminCheck");
        public final static Property SupportAdminScanCheck = new Property(36, Boolean.class, "supportAdminScanCheck", false, "supportAdminScanCheck");
        public final static Property SupportAdminRFIDCheck = new Property(37, Boolean.class, "supportAdminRFIDCheck", false, "supportAdminRFIDCheck");
        /**
         * Last ordinal, 38, so there are 39 properties; a new field must take ordinal 39,
         * parameter index 40 in both bindValues methods, offset + 39 in both readEntity methods,
         * and a column at the end of createTable.
         */
        public final static Property OrderState = new Property(38, Integer.class, "orderState", false, "orderState");
    }


    /**
     * Builds the DAO from a configuration alone, with no session passed to the base class.
     */
    public InventoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class together with the configuration.
     */
    public InventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INVENTORY"
        // (...), so a repeat call on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because readEntity reads by position
        // (offset + ordinal), not by name. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // fills it when an insert leaves it NULL. Primitive fields get NOT NULL, and boxed or
        // String fields allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: inventoryId
                "\"Id\" INTEGER NOT NULL ," + // 1: Id
                "\"Name\" TEXT," + // 2: Name
                "\"Year\" TEXT," + // 3: Year
                "\"State\" INTEGER NOT NULL ," + // 4: State
                "\"Number\" TEXT," + // 5: Number
                "\"CreateTime\" TEXT," + // 6: CreateTime
                "\"CreateUserId\" INTEGER NOT NULL ," + // 7: CreateUserId
                "\"UserName\" TEXT," + // 8: UserName
                "\"isDown\" INTEGER NOT NULL ," + // 9: isDown
                "\"DownUserId\" INTEGER NOT NULL ," + // 10: DownUserId
                "\"DownLoadTime\" TEXT," + // 11: DownLoadTime
                "\"IsAllCheck\" INTEGER NOT NULL ," + // 12: IsAllCheck
                "\"CompleteDate\" TEXT," + // 13: CompleteDate
                "\"DownedPageIndex\" INTEGER NOT NULL ," + // 14: DownedPageIndex
                "\"IsManualCheck\" INTEGER," + // 15: IsManualCheck
                "\"CheckTotal\" INTEGER NOT NULL ," + // 16: CheckTotal
                "\"CheckedCount\" INTEGER NOT NULL ," + // 17: CheckedCount
                "\"NoCheckCount\" INTEGER NOT NULL ," + // 18: NoCheckCount
                "\"CheckProfitCount\" INTEGER NOT NULL ," + // 19: CheckProfitCount
                "\"LossCheckCount\" INTEGER NOT NULL ," + // 20: LossCheckCount
                "\"itemMarked\" INTEGER NOT NULL ," + // 21: itemMarked
                "\"purchasedDateRange\" TEXT," + // 22: purchasedDateRange
                "\"useCompanyRange\" TEXT," + // 23: useCompanyRange
                "\"useDepartRange\" TEXT," + // 24: useDepartRange
                "\"ownCompanyRange\" TEXT," + // 25: ownCompanyRange
                "\"assetTypeRange\" TEXT," + // 26: assetTypeRange
                "\"districtRange\" TEXT," + // 27: districtRange
                "\"supervisorRange\" TEXT," + // 28: supervisorRange
                "\"includeSubsidiary\" INTEGER NOT NULL ," + // 29: includeSubsidiary
                "\"needPhotograph\" INTEGER NOT NULL ," + // 30: needPhotograph
                "\"photoFromCameraOnly\" INTEGER NOT NULL ," + // 31: photoFromCameraOnly
                "\"enableImageComparison\" INTEGER NOT NULL ," + // 32: enableImageComparison
                "\"supportEmployeeManualCheck\" INTEGER," + // 33: supportEmployeeManualCheck
                "\"supportEmployeeScanCheck\" INTEGER," + // 34: supportEmployeeScanCheck
                "\"supportAdminCheck\" INTEGER," + // 35: supportAdminCheck
                "\"supportAdminScanCheck\" INTEGER," + // 36: supportAdminScanCheck
                "\"supportAdminRFIDCheck\" INTEGER," + // 37: supportAdminRFIDCheck
                "\"orderState\" INTEGER);"); // 38: orderState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE "INVENTORY", and SQLite raises an
        // error if the table is absent; with true, that case is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Inventory entity) {
        // Clearing first is needed because each null field below skips its bind call. Without the
        // clear, a reused statement would keep the previous entity's value in that parameter
        // instead of NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound and therefore NULL, which lets SQLite assign the
        // next "_id" on insert; a non-null key is written as given.
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(1, inventoryId);
        }
        // Parameter indexes are 1-based, so each one is its Property ordinal plus one; "Id" is
        // ordinal 1 and parameter 2.
        stmt.bindLong(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Year = entity.getYear();
        if (Year != null) {
            stmt.bindString(4, Year);
        }
        // Primitive booleans become 1L or 0L. For example, State true binds 1 at parameter 5, and
        // readEntity later reads column offset + 4 as 1 and turns it back into true.
        stmt.bindLong(5, entity.getState() ? 1L: 0L);
 
        String Number = entity.getNumber();
        if (Number != null) {
            stmt.bindString(6, Number);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(7, CreateTime);
        }
        stmt.bindLong(8, entity.getCreateUserId());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(9, UserName);
        }
        // Primitive int fields are always bound, widened to long, since their columns are NOT NULL
        // and the Java types cannot be null.
        stmt.bindLong(10, entity.getIsDown());
        stmt.bindLong(11, entity.getDownUserId());
 
        String DownLoadTime = entity.getDownLoadTime();
        if (DownLoadTime != null) {
            stmt.bindString(12, DownLoadTime);
        }
        stmt.bindLong(13, entity.getIsAllCheck() ? 1L: 0L);
 
        String CompleteDate = entity.getCompleteDate();
        if (CompleteDate != null) {
            stmt.bindString(14, CompleteDate);
        }
        stmt.bindLong(15, entity.getDownedPageIndex());
 
        // The three-way boxed flag maps true to 1, false to 0, and null to no bind at all, which
        // stays NULL after clearBindings; readEntity's isNull check then restores null.
        Boolean IsManualCheck = entity.getIsManualCheck();
        if (IsManualCheck != null) {
            stmt.bindLong(16, IsManualCheck ? 1L: 0L);
        }
        // These six primitive counters are always written; a value of zero is stored as 0, not as
        // NULL.
        stmt.bindLong(17, entity.getCheckTotal());
        stmt.bindLong(18, entity.getCheckedCount());
        stmt.bindLong(19, entity.getNoCheckCount());
        stmt.bindLong(20, entity.getCheckProfitCount());
        stmt.bindLong(21, entity.getLossCheckCount());
        stmt.bindLong(22, entity.getItemMarked());
 
        String purchasedDateRange = entity.getPurchasedDateRange();
        if (purchasedDateRange != null) {
            stmt.bindString(23, purchasedDateRange);
        }
 
        String useCompanyRange = entity.getUseCompanyRange();
        if (useCompanyRange != null) {
            stmt.bindString(24, useCompanyRange);
        }
 
        String useDepartRange = entity.getUseDepartRange();
        if (useDepartRange != null) {
            stmt.bindString(25, useDepartRange);
        }
 
        String ownCompanyRange = entity.getOwnCompanyRange();
        if (ownCompanyRange != null) {
            stmt.bindString(26, ownCompanyRange);
        }
 
        String assetTypeRange = entity.getAssetTypeRange();
        if (assetTypeRange != null) {
            stmt.bindString(27, assetTypeRange);
        }
 
        String districtRange = entity.getDistrictRange();
        if (districtRange != null) {
            stmt.bindString(28, districtRange);
        }
 
        String supervisorRange = entity.getSupervisorRange();
        if (supervisorRange != null) {
            stmt.bindString(29, supervisorRange);
        }
        // These four flags are primitive booleans with NOT NULL columns, so each write stores
        // exactly 1 or 0.
        stmt.bindLong(30, entity.getIncludeSubsidiary() ? 1L: 0L);
        stmt.bindLong(31, entity.getNeedPhotograph() ? 1L: 0L);
        stmt.bindLong(32, entity.getPhotoFromCameraOnly() ? 1L: 0L);
        stmt.bindLong(33, entity.getEnableImageComparison() ? 1L: 0L);
 
        // The five boxed permission flags at parameters 34 through 38 share one rule: a null value
        // leaves the column NULL, and a set value is stored as 1 or 0.
        Boolean supportEmployeeManualCheck = entity.getSupportEmployeeManualCheck();
        if (supportEmployeeManualCheck != null) {
            stmt.bindLong(34, supportEmployeeManualCheck ? 1L: 0L);
        }
 
        Boolean supportEmployeeScanCheck = entity.getSupportEmployeeScanCheck();
        if (supportEmployeeScanCheck != null) {
            stmt.bindLong(35, supportEmployeeScanCheck ? 1L: 0L);
        }
 
        Boolean supportAdminCheck = entity.getSupportAdminCheck();
        if (supportAdminCheck != null) {
            stmt.bindLong(36, supportAdminCheck ? 1L: 0L);
        }
 
        Boolean supportAdminScanCheck = entity.getSupportAdminScanCheck();
        if (supportAdminScanCheck != null) {
            stmt.bindLong(37, supportAdminScanCheck ? 1L: 0L);
        }
 
        Boolean supportAdminRFIDCheck = entity.getSupportAdminRFIDCheck();
        if (supportAdminRFIDCheck != null) {
            stmt.bindLong(38, supportAdminRFIDCheck ? 1L: 0L);
        }
 
        // The last parameter, 39, matches ordinal 38; a null orderState is stored as NULL, so it
        // is not confused with 0.
        Integer orderState = entity.getOrderState();
        if (orderState != null) {
            stmt.bindLong(39, orderState);
        }
    }

    /**
     * Same binding as the method above, written against Android's SQLiteStatement instead of the
     * greenDAO DatabaseStatement wrapper; any change to the parameter order must be made in both
     * methods or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Inventory entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must not inherit
        // values bound for an earlier entity.
        stmt.clearBindings();
 
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(1, inventoryId);
        }
        stmt.bindLong(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Year = entity.getYear();
        if (Year != null) {
            stmt.bindString(4, Year);
        }
        stmt.bindLong(5, entity.getState() ? 1L: 0L);
 
        String Number = entity.getNumber();
        if (Number != null) {
            stmt.bindString(6, Number);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(7, CreateTime);
        }
        stmt.bindLong(8, entity.getCreateUserId());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(9, UserName);
        }
        stmt.bindLong(10, entity.getIsDown());
        stmt.bindLong(11, entity.getDownUserId());
 
        String DownLoadTime = entity.getDownLoadTime();
        if (DownLoadTime != null) {
            stmt.bindString(12, DownLoadTime);
        }
        stmt.bindLong(13, entity.getIsAllCheck() ? 1L: 0L);
 
        String CompleteDate = entity.getCompleteDate();
        if (CompleteDate != null) {
            stmt.bindString(14, CompleteDate);
        }
        stmt.bindLong(15, entity.getDownedPageIndex());
 
        Boolean IsManualCheck = entity.getIsManualCheck();
        if (IsManualCheck != null) {
            stmt.bindLong(16, IsManualCheck ? 1L: 0L);
        }
        stmt.bindLong(17, entity.getCheckTotal());
        stmt.bindLong(18, entity.getCheckedCount());
        stmt.bindLong(19, entity.getNoCheckCount());
        stmt.bindLong(20, entity.getCheckProfitCount());
        stmt.bindLong(21, entity.getLossCheckCount());
        stmt.bindLong(22, entity.getItemMarked());
 
        String purchasedDateRange = entity.getPurchasedDateRange();
        if (purchasedDateRange != null) {
            stmt.bindString(23, purchasedDateRange);
        }
 
        String useCompanyRange = entity.getUseCompanyRange();
        if (useCompanyRange != null) {
            stmt.bindString(24, useCompanyRange);
        }
 
        String useDepartRange = entity.getUseDepartRange();
        if (useDepartRange != null) {
            stmt.bindString(25, useDepartRange);
        }
 
        String ownCompanyRange = entity.getOwnCompanyRange();
        if (ownCompanyRange != null) {
            stmt.bindString(26, ownCompanyRange);
        }
 
        String assetTypeRange = entity.getAssetTypeRange();
        if (assetTypeRange != null) {
            stmt.bindString(27, assetTypeRange);
        }
 
        String districtRange = entity.getDistrictRange();
        if (districtRange != null) {
            stmt.bindString(28, districtRange);
        }
 
        String supervisorRange = entity.getSupervisorRange();
        if (supervisorRange != null) {
            stmt.bindString(29, supervisorRange);
        }
        stmt.bindLong(30, entity.getIncludeSubsidiary() ? 1L: 0L);
        stmt.bindLong(31, entity.getNeedPhotograph() ? 1L: 0L);
        stmt.bindLong(32, entity.getPhotoFromCameraOnly() ? 1L: 0L);
        stmt.bindLong(33, entity.getEnableImageComparison() ? 1L: 0L);
 
        Boolean supportEmployeeManualCheck = entity.getSupportEmployeeManualCheck();
        if (supportEmployeeManualCheck != null) {
            stmt.bindLong(34, supportEmployeeManualCheck ? 1L: 0L);
        }
 
        Boolean supportEmployeeScanCheck = entity.getSupportEmployeeScanCheck();
        if (supportEmployeeScanCheck != null) {
            stmt.bindLong(35, supportEmployeeScanCheck ? 1L: 0L);
        }
 
        Boolean supportAdminCheck = entity.getSupportAdminCheck();
        if (supportAdminCheck != null) {
            stmt.bindLong(36, supportAdminCheck ? 1L: 0L);
        }
 
        Boolean supportAdminScanCheck = entity.getSupportAdminScanCheck();
        if (supportAdminScanCheck != null) {
            stmt.bindLong(37, supportAdminScanCheck ? 1L: 0L);
        }
 
        Boolean supportAdminRFIDCheck = entity.getSupportAdminRFIDCheck();
        if (supportAdminRFIDCheck != null) {
            stmt.bindLong(38, supportAdminRFIDCheck ? 1L: 0L);
        }
 
        Integer orderState = entity.getOrderState();
        if (orderState != null) {
            stmt.bindLong(39, orderState);
        }
    }

    /**
     * Reads only the key column at the given offset, so the base class can find an entity in its
     * identity scope before building a whole object; a NULL "_id" gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the columns start partway into a wider row. With offset 0 the key is
        // column 0; with offset 5, for example, it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Inventory readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 39 values to the constructor in ordinal order, so the
        // argument order must match the Inventory constructor exactly. Nullable columns go through
        // isNull to yield null, primitives are read directly, and booleans come from getShort(...)
        // != 0, so any non-zero number reads as true.
        Inventory entity = new Inventory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // inventoryId
            cursor.getLong(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Year
            cursor.getShort(offset + 4) != 0, // State
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreateTime
            cursor.getInt(offset + 7), // CreateUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // UserName
            cursor.getInt(offset + 9), // isDown
            cursor.getInt(offset + 10), // downUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // DownLoadTime
            cursor.getShort(offset + 12) != 0, // IsAllCheck
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CompleteDate
            cursor.getInt(offset + 14), // DownedPageIndex
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // IsManualCheck
            cursor.getInt(offset + 16), // CheckTotal
            cursor.getInt(offset + 17), // CheckedCount
            cursor.getInt(offset + 18), // NoCheckCount
            cursor.getInt(offset + 19), // CheckProfitCount
            cursor.getInt(offset + 20), // LossCheckCount
            cursor.getInt(offset + 21), // itemMarked
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // purchasedDateRange
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // useCompanyRange
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // useDepartRange
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ownCompanyRange
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // assetTypeRange
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // districtRange
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // supervisorRange
            cursor.getShort(offset + 29) != 0, // includeSubsidiary
            cursor.getShort(offset + 30) != 0, // needPhotograph
            cursor.getShort(offset + 31) != 0, // photoFromCameraOnly
            cursor.getShort(offset + 32) != 0, // enableImageComparison
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // supportEmployeeManualCheck
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // supportEmployeeScanCheck
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // supportAdminCheck
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // supportAdminScanCheck
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // supportAdminRFIDCheck
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38) // orderState
        );
        // The returned object is newly created and filled from the current cursor row only; the
        // cursor's position is not moved.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, which the base class uses
     * to refresh an object in place rather than replace it.
     */
    @Override
    public void readEntity(Cursor cursor, Inventory entity, int offset) {
        // The key is reloaded too, so after a refresh the entity carries the "_id" stored in the
        // row, or null if that column is NULL.
        entity.setInventoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same conversion as the constructor path: a stored 0 gives false, and any other number
        // gives true.
        entity.setState(cursor.getShort(offset + 4) != 0);
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateUserId(cursor.getInt(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDown(cursor.getInt(offset + 9));
        entity.setDownUserId(cursor.getInt(offset + 10));
        entity.setDownLoadTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsAllCheck(cursor.getShort(offset + 12) != 0);
        entity.setCompleteDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownedPageIndex(cursor.getInt(offset + 14));
        // A NULL column yields null instead of false, which keeps the three-way state that
        // bindValues wrote.
        entity.setIsManualCheck(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCheckTotal(cursor.getInt(offset + 16));
        entity.setCheckedCount(cursor.getInt(offset + 17));
        entity.setNoCheckCount(cursor.getInt(offset + 18));
        entity.setCheckProfitCount(cursor.getInt(offset + 19));
        entity.setLossCheckCount(cursor.getInt(offset + 20));
        entity.setItemMarked(cursor.getInt(offset + 21));
        entity.setPurchasedDateRange(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUseCompanyRange(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUseDepartRange(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOwnCompanyRange(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAssetTypeRange(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDistrictRange(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSupervisorRange(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIncludeSubsidiary(cursor.getShort(offset + 29) != 0);
        entity.setNeedPhotograph(cursor.getShort(offset + 30) != 0);
        entity.setPhotoFromCameraOnly(cursor.getShort(offset + 31) != 0);
        entity.setEnableImageComparison(cursor.getShort(offset + 32) != 0);
        entity.setSupportEmployeeManualCheck(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setSupportEmployeeScanCheck(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setSupportAdminCheck(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setSupportAdminScanCheck(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setSupportAdminRFIDCheck(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        // Each setter uses the same offset + ordinal position as the constructor path in
        // readEntity, so the two readers must be changed together.
        entity.setOrderState(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
     }
    
    /**
     * Called by the base class after an insert with the row id SQLite returned. Because "_id" is
     * an INTEGER PRIMARY KEY, that row id is the stored "_id". Writing it into the entity gives a
     * newly inserted object its key without a second query.
     */
    @Override
    protected final Long updateKeyAfterInsert(Inventory entity, long rowId) {
        // For example, inserting an entity with a null inventoryId into a table whose highest
        // "_id" is 7 usually yields rowId 8, and the entity's inventoryId becomes 8.
        entity.setInventoryId(rowId);
        return rowId;
    }
    
    /**
     * Returns the surrogate key, not the "Id" field, which is the identity the base class uses for
     * updates, deletes and its cache.
     */
    @Override
    public Long getKey(Inventory entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getInventoryId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already holds a key, which separates objects that have been
     * stored or given a key from new ones.
     */
    @Override
    public boolean hasKey(Inventory entity) {
        // Unlike getKey, this reads the entity directly, so the caller must pass a non-null
        // entity.
        return entity.getInventoryId() != null;
    }

    /**
     * Tells the base class that Inventory rows may be changed after insertion, which allows update
     * calls on this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant true, so updatability does not depend on any entity's state.
        return true;
    }
    
}
