/*
 * Maps HcCheckItem objects to rows of the SQLite table HC_CHECK_ITEM and back, as a greenDAO
 * AbstractDao keyed by a nullable Long. The Properties ordinals, the column order in createTable,
 * the bind indices in both bindValues methods and the cursor offsets in readEntity form one shared
 * layout: ordinal n is column n, cursor offset n and bind index n + 1. On save, greenDAO calls a
 * bindValues overload to fill an insert or update statement. After an insert it calls
 * updateKeyAfterInsert to copy the new row id into the entity. On load, readKey and readEntity
 * turn cursor columns back into the key and field values, so changing any column means changing
 * every one of these places together.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.consumable.HcCheckItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HC_CHECK_ITEM".
*/
public class HcCheckItemDao extends AbstractDao<HcCheckItem, Long> {

    /**
     * The same table name is also written out literally inside the SQL of createTable and
     * dropTable, so a rename has to touch all three strings.
     */
    public static final String TABLENAME = "HC_CHECK_ITEM";

    /**
     * Properties of entity HcCheckItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and only this property passes true for the primary-key
         * flag; it maps to column "_id", is read from cursor offset 0 and is bound at statement
         * index 1.
         */
        public final static Property HcCheckItemId = new Property(0, Long.class, "hcCheckItemId", true, "_id");
        /**
         * Id is an ordinary NOT NULL column with a primitive long, separate from the "_id" row key
         * above, so two rows can hold the same Id unless the table gains a constraint elsewhere.
         */
        public final static Property Id = new Property(1, long.class, "Id", false, "Id");
        public final static Property CheckId = new Property(2, long.class, "CheckId", false, "CheckId");
        /**
         * The Java property name "downUserId" differs in case from the column name "DownUserId";
         * SQL built from this Property uses the column name, the last constructor argument.
         */
        public final static Property DownUserId = new Property(3, int.class, "downUserId", false, "DownUserId");
        public final static Property PicPath = new Property(4, String.class, "PicPath", false, "PicPath");
        public final static Property SmallPicPath = new Property(5, String.class, "SmallPicPath", false, "SmallPicPath");
        public final static Property CategoryId = new Property(6, int.class, "CategoryId", false, "CategoryId");
        public final static Property CategoryCode = new Property(7, String.class, "categoryCode", false, "categoryCode");
        public final static Property CategoryName = new Property(8, String.class, "CategoryName", false, "CategoryName");
        public final static Property ProductId = new Property(9, int.class, "ProductId", false, "ProductId");
        public final static Property ProductCode = new Property(10, String.class, "ProductCode", false, "ProductCode");
        public final static Property ProductName = new Property(11, String.class, "ProductName", false, "ProductName");
        public final static Property CommodityCode = new Property(12, String.class, "CommodityCode", false, "CommodityCode");
        public final static Property Logo = new Property(13, String.class, "Logo", false, "Logo");
        public final static Property Specs = new Property(14, String.class, "Specs", false, "Specs");
        public final static Property MeasureUnit = new Property(15, String.class, "MeasureUnit", false, "MeasureUnit");
        /**
         * SSLimit and SSLower are primitive ints stored in INTEGER NOT NULL columns, so they read
         * back as 0 rather than null when nothing meaningful was set.
         */
        public final static Property SSLimit = new Property(16, int.class, "SSLimit", false, "SSLimit");
        public final static Property SSLower = new Property(17, int.class, "SSLower", false, "SSLower");
        /**
         * StockNum, StockMoney, StockPrice, RealNum and RealMoney are Java floats held in REAL
         * columns; they are bound through bindDouble and read back with getFloat, so the stored
         * double is narrowed to float precision again on every load.
         */
        public final static Property StockNum = new Property(18, float.class, "StockNum", false, "StockNum");
        public final static Property StockMoney = new Property(19, float.class, "StockMoney", false, "StockMoney");
        public final static Property StockPrice = new Property(20, float.class, "StockPrice", false, "StockPrice");
        public final static Property ProductRemark = new Property(21, String.class, "ProductRemark", false, "ProductRemark");
        public final static Property RepertoryId = new Property(22, int.class, "RepertoryId", false, "RepertoryId");
        public final static Property WarehouseCode = new Property(23, String.class, "warehouseCode", false, "warehouseCode");
        public final static Property RepertoryName = new Property(24, String.class, "RepertoryName", false, "RepertoryName");
        public final static Property BatchID = new Property(25, String.class, "BatchID", false, "BatchID");
        public final static Property RealNum = new Property(26, float.class, "RealNum", false, "RealNum");
        public final static Property RealMoney = new Property(27, float.class, "RealMoney", false, "RealMoney");
        public final static Property Remarks = new Property(28, String.class, "Remarks", false, "Remarks");
        public final static Property CheckState = new Property(29, int.class, "CheckState", false, "CheckState");
        public final static Property CheckStateName = new Property(30, String.class, "checkStateName", false, "checkStateName");
        public final static Property UserId = new Property(31, int.class, "UserId", false, "UserId");
        public final static Property UserName = new Property(32, String.class, "UserName", false, "UserName");
        public final static Property CreateTime = new Property(33, String.class, "CreateTime", false, "CreateTime");
        /**
         * Booleans such as Change, isHave and IsMarked live in INTEGER NOT NULL columns as 1 for
         * true and 0 for false.
         */
        public final static Property Change = new Property(34, boolean.class, "Change", false, "Change");
        public final static Property PicUrl = new Property(35, String.class, "picUrl", false, "picUrl");
        public final static Property ThumbUrl = new Property(36, String.class, "thumbUrl", false, "thumbUrl");
        public final static Property Pic = new Property(37, String.class, "Pic", false, "Pic");
        public final static Property CheckDate = new Property(38, String.class, "CheckDate", false, "CheckDate");
        public final static Property IsHave = new Property(39, boolean.class, "isHave", false, "isHave");
        public final static Property IsMarked = new Property(40, boolean.class, "IsMarked", false, "IsMarked");
        public final static Property PictureMediaResourceNo = new Property(41, String.class, "pictureMediaResourceNo", false, "pictureMediaResourceNo");
        public final static Property ThumbnailMediaResourceNo = new Property(42, String.class, "thumbnailMediaResourceNo", false, "thumbnailMediaResourceNo");
        public final static Property PicUploadStatus = new Property(43, int.class, "PicUploadStatus", false, "PicUploadStatus");
        /**
         * dataJson has the highest ordinal, 44, so the table has 45 columns and statement bind
         * indices run from 1 to 45.
         */
        public final static Property DataJson = new Property(44, String.class, "dataJson", false, "dataJson");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public HcCheckItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps for session-level work such as
     * identity scope and entity attachment.
     */
    public HcCheckItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must match the Properties ordinals, because readEntity
        // reads by position. For example, StockNum is the nineteenth column here, ordinal 18,
        // cursor offset + 18 and bind index 19. AUTOINCREMENT on "_id" makes SQLite hand out row
        // ids that are never reused, even after deletions.
        db.execSQL("CREATE TABLE " + constraint + "\"HC_CHECK_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: hcCheckItemId
                "\"Id\" INTEGER NOT NULL ," + // 1: Id
                "\"CheckId\" INTEGER NOT NULL ," + // 2: CheckId
                "\"DownUserId\" INTEGER NOT NULL ," + // 3: downUserId
                "\"PicPath\" TEXT," + // 4: PicPath
                "\"SmallPicPath\" TEXT," + // 5: SmallPicPath
                "\"CategoryId\" INTEGER NOT NULL ," + // 6: CategoryId
                "\"categoryCode\" TEXT," + // 7: categoryCode
                "\"CategoryName\" TEXT," + // 8: CategoryName
                "\"ProductId\" INTEGER NOT NULL ," + // 9: ProductId
                "\"ProductCode\" TEXT," + // 10: ProductCode
                "\"ProductName\" TEXT," + // 11: ProductName
                "\"CommodityCode\" TEXT," + // 12: CommodityCode
                "\"Logo\" TEXT," + // 13: Logo
                "\"Specs\" TEXT," + // 14: Specs
                "\"MeasureUnit\" TEXT," + // 15: MeasureUnit
                "\"SSLimit\" INTEGER NOT NULL ," + // 16: SSLimit
                "\"SSLower\" INTEGER NOT NULL ," + // 17: SSLower
                "\"StockNum\" REAL NOT NULL ," + // 18: StockNum
                "\"StockMoney\" REAL NOT NULL ," + // 19: StockMoney
                "\"StockPrice\" REAL NOT NULL ," + // 20: StockPrice
                "\"ProductRemark\" TEXT," + // 21: ProductRemark
                "\"RepertoryId\" INTEGER NOT NULL ," + // 22: RepertoryId
                "\"warehouseCode\" TEXT," + // 23: warehouseCode
                "\"RepertoryName\" TEXT," + // 24: RepertoryName
                "\"BatchID\" TEXT," + // 25: BatchID
                "\"RealNum\" REAL NOT NULL ," + // 26: RealNum
                "\"RealMoney\" REAL NOT NULL ," + // 27: RealMoney
                "\"Remarks\" TEXT," + // 28: Remarks
                "\"CheckState\" INTEGER NOT NULL ," + // 29: CheckState
                "\"checkStateName\" TEXT," + // 30: checkStateName
                "\"UserId\" INTEGER NOT NULL ," + // 31: UserId
                "\"UserName\" TEXT," + // 32: UserName
                "\"CreateTime\" TEXT," + // 33: CreateTime
                "\"Change\" INTEGER NOT NULL ," + // 34: Change
                "\"picUrl\" TEXT," + // 35: picUrl
                "\"thumbUrl\" TEXT," + // 36: thumbUrl
                "\"Pic\" TEXT," + // 37: Pic
                "\"CheckDate\" TEXT," + // 38: CheckDate
                "\"isHave\" INTEGER NOT NULL ," + // 39: isHave
                "\"IsMarked\" INTEGER NOT NULL ," + // 40: IsMarked
                "\"pictureMediaResourceNo\" TEXT," + // 41: pictureMediaResourceNo
                "\"thumbnailMediaResourceNo\" TEXT," + // 42: thumbnailMediaResourceNo
                "\"PicUploadStatus\" INTEGER NOT NULL ," + // 43: PicUploadStatus
                "\"dataJson\" TEXT);"); // 44: dataJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent succeeds silently; with false,
        // SQLite raises an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HC_CHECK_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update, binding each entity field at its
     * ordinal + 1; the SQLiteStatement overload below must stay identical in order and null
     * handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HcCheckItem entity) {
        // Compiled statements can be reused across entities, so bindings are cleared first;
        // otherwise a String getter returning null would leave the previous entity's value bound
        // instead of NULL.
        stmt.clearBindings();
 
        // A null key is left unbound, so column 1 becomes NULL. On insert, the INTEGER PRIMARY KEY
        // AUTOINCREMENT column then receives a fresh row id, which updateKeyAfterInsert writes
        // back.
        Long hcCheckItemId = entity.getHcCheckItemId();
        if (hcCheckItemId != null) {
            stmt.bindLong(1, hcCheckItemId);
        }
        // Primitive fields cannot be null, so they are always bound; int getters such as
        // getDownUserId widen to long for bindLong.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCheckId());
        stmt.bindLong(4, entity.getDownUserId());
 
        // Nullable text fields are bound only when non-null; after clearBindings an unbound index
        // is stored as NULL, which the TEXT columns allow.
        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(5, PicPath);
        }
 
        String SmallPicPath = entity.getSmallPicPath();
        if (SmallPicPath != null) {
            stmt.bindString(6, SmallPicPath);
        }
        // CategoryId sits at bind index 7 because its ordinal is 6, between the two path strings
        // before it and categoryCode after it.
        stmt.bindLong(7, entity.getCategoryId());
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(8, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }
        stmt.bindLong(10, entity.getProductId());
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(11, productCode);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(12, productName);
        }
 
        String commodityCode = entity.getCommodityCode();
        if (commodityCode != null) {
            stmt.bindString(13, commodityCode);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(14, logo);
        }
 
        String specs = entity.getSpecs();
        if (specs != null) {
            stmt.bindString(15, specs);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(16, measureUnit);
        }
        stmt.bindLong(17, entity.getSSLimit());
        stmt.bindLong(18, entity.getSSLower());
        // Float values widen to double here and are stored as REAL; a stock of 2.5f is bound as
        // 2.5.
        stmt.bindDouble(19, entity.getStockNum());
        stmt.bindDouble(20, entity.getStockMoney());
        stmt.bindDouble(21, entity.getStockPrice());
 
        String productRemark = entity.getProductRemark();
        if (productRemark != null) {
            stmt.bindString(22, productRemark);
        }
        // RepertoryId is a primitive int and is always written, so an unset value is stored as 0
        // rather than NULL.
        stmt.bindLong(23, entity.getRepertoryId());
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(24, warehouseCode);
        }
 
        String repertoryName = entity.getRepertoryName();
        if (repertoryName != null) {
            stmt.bindString(25, repertoryName);
        }
 
        String batchID = entity.getBatchID();
        if (batchID != null) {
            stmt.bindString(26, batchID);
        }
        // RealNum and RealMoney are bound at indices 27 and 28, matching ordinals 26 and 27 and
        // the columns created in that position.
        stmt.bindDouble(27, entity.getRealNum());
        stmt.bindDouble(28, entity.getRealMoney());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(29, remarks);
        }
        stmt.bindLong(30, entity.getCheckState());
 
        String checkStateName = entity.getCheckStateName();
        if (checkStateName != null) {
            stmt.bindString(31, checkStateName);
        }
        stmt.bindLong(32, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(33, userName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(34, createTime);
        }
        // Booleans become 1L or 0L because the column is INTEGER; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(35, entity.getChange() ? 1L: 0L);
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(36, picUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(37, thumbUrl);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(38, pic);
        }
 
        String checkDate = entity.getCheckDate();
        if (checkDate != null) {
            stmt.bindString(39, checkDate);
        }
        // isHave and IsMarked use the same 1/0 encoding at indices 40 and 41 for ordinals 39 and
        // 40.
        stmt.bindLong(40, entity.getIsHave() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsMarked() ? 1L: 0L);
 
        String pictureMediaResourceNo = entity.getPictureMediaResourceNo();
        if (pictureMediaResourceNo != null) {
            stmt.bindString(42, pictureMediaResourceNo);
        }
 
        String thumbnailMediaResourceNo = entity.getThumbnailMediaResourceNo();
        if (thumbnailMediaResourceNo != null) {
            stmt.bindString(43, thumbnailMediaResourceNo);
        }
        // PicUploadStatus is a primitive int bound at index 44, so it is never NULL in the row.
        stmt.bindLong(44, entity.getPicUploadStatus());
 
        // dataJson is the last column, bind index 45 for ordinal 44; a null value leaves the
        // column NULL.
        String dataJson = entity.getDataJson();
        if (dataJson != null) {
            stmt.bindString(45, dataJson);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement. Any column
     * added or reordered above has to be changed here too, or the two write paths store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HcCheckItem entity) {
        // Cleared for the same reason as in the other overload: a reused statement must not carry
        // over a value for a field that is now null.
        stmt.clearBindings();
 
        Long hcCheckItemId = entity.getHcCheckItemId();
        if (hcCheckItemId != null) {
            stmt.bindLong(1, hcCheckItemId);
        }
        // Id, CheckId and DownUserId are always bound, at indices 2 to 4.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCheckId());
        stmt.bindLong(4, entity.getDownUserId());
 
        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(5, PicPath);
        }
 
        String SmallPicPath = entity.getSmallPicPath();
        if (SmallPicPath != null) {
            stmt.bindString(6, SmallPicPath);
        }
        stmt.bindLong(7, entity.getCategoryId());
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(8, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }
        stmt.bindLong(10, entity.getProductId());
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(11, productCode);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(12, productName);
        }
 
        String commodityCode = entity.getCommodityCode();
        if (commodityCode != null) {
            stmt.bindString(13, commodityCode);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(14, logo);
        }
 
        String specs = entity.getSpecs();
        if (specs != null) {
            stmt.bindString(15, specs);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(16, measureUnit);
        }
        stmt.bindLong(17, entity.getSSLimit());
        stmt.bindLong(18, entity.getSSLower());
        // StockNum, StockMoney and StockPrice are widened from float to double at indices 19 to
        // 21, as in the other overload.
        stmt.bindDouble(19, entity.getStockNum());
        stmt.bindDouble(20, entity.getStockMoney());
        stmt.bindDouble(21, entity.getStockPrice());
 
        String productRemark = entity.getProductRemark();
        if (productRemark != null) {
            stmt.bindString(22, productRemark);
        }
        stmt.bindLong(23, entity.getRepertoryId());
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(24, warehouseCode);
        }
 
        String repertoryName = entity.getRepertoryName();
        if (repertoryName != null) {
            stmt.bindString(25, repertoryName);
        }
 
        String batchID = entity.getBatchID();
        if (batchID != null) {
            stmt.bindString(26, batchID);
        }
        stmt.bindDouble(27, entity.getRealNum());
        stmt.bindDouble(28, entity.getRealMoney());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(29, remarks);
        }
        stmt.bindLong(30, entity.getCheckState());
 
        String checkStateName = entity.getCheckStateName();
        if (checkStateName != null) {
            stmt.bindString(31, checkStateName);
        }
        stmt.bindLong(32, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(33, userName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(34, createTime);
        }
        // Change is encoded as 1L or 0L here as well, keeping both write paths consistent with the
        // read side.
        stmt.bindLong(35, entity.getChange() ? 1L: 0L);
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(36, picUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(37, thumbUrl);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(38, pic);
        }
 
        String checkDate = entity.getCheckDate();
        if (checkDate != null) {
            stmt.bindString(39, checkDate);
        }
        stmt.bindLong(40, entity.getIsHave() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsMarked() ? 1L: 0L);
 
        String pictureMediaResourceNo = entity.getPictureMediaResourceNo();
        if (pictureMediaResourceNo != null) {
            stmt.bindString(42, pictureMediaResourceNo);
        }
 
        String thumbnailMediaResourceNo = entity.getThumbnailMediaResourceNo();
        if (thumbnailMediaResourceNo != null) {
            stmt.bindString(43, thumbnailMediaResourceNo);
        }
        // PicUploadStatus at index 44 and dataJson at index 45 close the row, exactly as in the
        // first overload.
        stmt.bindLong(44, entity.getPicUploadStatus());
 
        String dataJson = entity.getDataJson();
        if (dataJson != null) {
            stmt.bindString(45, dataJson);
        }
    }

    /**
     * Reads only the key column at offset + 0. A NULL there yields null rather than 0, because
     * getLong would return 0 for a NULL cell.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0 the key is
        // column 0, and in a wider cursor it shifts by the same amount.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new HcCheckItem through its 45-argument constructor, passing values in ordinal
     * order, so argument position must match both the constructor's parameter order and the column
     * order.
     */
    @Override
    public HcCheckItem readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull before being read, so NULL becomes Java null;
        // primitive columns are read directly, and for INTEGER or REAL cells a NULL would come
        // back as 0 or 0.0.
        HcCheckItem entity = new HcCheckItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // hcCheckItemId
            cursor.getLong(offset + 1), // Id
            cursor.getLong(offset + 2), // CheckId
            cursor.getInt(offset + 3), // downUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PicPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SmallPicPath
            cursor.getInt(offset + 6), // CategoryId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // categoryCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CategoryName
            cursor.getInt(offset + 9), // ProductId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ProductCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ProductName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CommodityCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Logo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Specs
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MeasureUnit
            cursor.getInt(offset + 16), // SSLimit
            cursor.getInt(offset + 17), // SSLower
            cursor.getFloat(offset + 18), // StockNum
            cursor.getFloat(offset + 19), // StockMoney
            cursor.getFloat(offset + 20), // StockPrice
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ProductRemark
            cursor.getInt(offset + 22), // RepertoryId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // warehouseCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // RepertoryName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // BatchID
            cursor.getFloat(offset + 26), // RealNum
            cursor.getFloat(offset + 27), // RealMoney
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // Remarks
            cursor.getInt(offset + 29), // CheckState
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // checkStateName
            cursor.getInt(offset + 31), // UserId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // UserName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // CreateTime
            cursor.getShort(offset + 34) != 0, // Change
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // picUrl
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // thumbUrl
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // Pic
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // CheckDate
            cursor.getShort(offset + 39) != 0, // isHave
            cursor.getShort(offset + 40) != 0, // IsMarked
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // pictureMediaResourceNo
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // thumbnailMediaResourceNo
            cursor.getInt(offset + 43), // PicUploadStatus
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // dataJson
        );
        // The returned entity is detached from the cursor; all values have already been copied out
        // of it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null handling as the constructor-based readEntity above, so the two readers must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, HcCheckItem entity, int offset) {
        // The key is set to null when the "_id" column is NULL, which a later hasKey call will
        // treat as having no key.
        entity.setHcCheckItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Id, CheckId and DownUserId are read without null checks because their columns are NOT
        // NULL.
        entity.setId(cursor.getLong(offset + 1));
        entity.setCheckId(cursor.getLong(offset + 2));
        entity.setDownUserId(cursor.getInt(offset + 3));
        entity.setPicPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSmallPicPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryId(cursor.getInt(offset + 6));
        entity.setCategoryCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductId(cursor.getInt(offset + 9));
        entity.setProductCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCommodityCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLogo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpecs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMeasureUnit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSSLimit(cursor.getInt(offset + 16));
        entity.setSSLower(cursor.getInt(offset + 17));
        // Stored REAL values are narrowed back to float, so a value bound as double from a float
        // round-trips to the same float.
        entity.setStockNum(cursor.getFloat(offset + 18));
        entity.setStockMoney(cursor.getFloat(offset + 19));
        entity.setStockPrice(cursor.getFloat(offset + 20));
        entity.setProductRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRepertoryId(cursor.getInt(offset + 22));
        entity.setWarehouseCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRepertoryName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBatchID(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRealNum(cursor.getFloat(offset + 26));
        entity.setRealMoney(cursor.getFloat(offset + 27));
        entity.setRemarks(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCheckState(cursor.getInt(offset + 29));
        entity.setCheckStateName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUserId(cursor.getInt(offset + 31));
        entity.setUserName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCreateTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Any non-zero short counts as true, so a stored 1 reads back as true and 0 as false.
        entity.setChange(cursor.getShort(offset + 34) != 0);
        entity.setPicUrl(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setThumbUrl(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPic(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCheckDate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // isHave at offset + 39 and IsMarked at offset + 40 use the same non-zero test.
        entity.setIsHave(cursor.getShort(offset + 39) != 0);
        entity.setIsMarked(cursor.getShort(offset + 40) != 0);
        entity.setPictureMediaResourceNo(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setThumbnailMediaResourceNo(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // PicUploadStatus is read as int from offset + 43, just before dataJson at offset + 44,
        // the last column.
        entity.setPicUploadStatus(cursor.getInt(offset + 43));
        entity.setDataJson(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; the id is stored in the entity and
     * returned as the key, so a caller holding the entity sees its new "_id".
     */
    @Override
    protected final Long updateKeyAfterInsert(HcCheckItem entity, long rowId) {
        // Without this step the entity would keep a null key after insert, and later updates or
        // deletes by key could not find its row.
        entity.setHcCheckItemId(rowId);
        return rowId;
    }
    
    /**
     * A null entity returns a null key instead of throwing; otherwise the key is whatever
     * hcCheckItemId currently holds, which may be null before insert.
     */
    @Override
    public Long getKey(HcCheckItem entity) {
        if(entity != null) {
            return entity.getHcCheckItemId();
        } else {
            return null;
        }
    }

    /**
     * A null hcCheckItemId means the entity has no row key yet; unlike getKey, the entity argument
     * itself is not checked for null.
     */
    @Override
    public boolean hasKey(HcCheckItem entity) {
        return entity.getHcCheckItemId() != null;
    }

    /**
     * Returning true lets AbstractDao update existing rows of this table by key, not just insert
     * and delete them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
