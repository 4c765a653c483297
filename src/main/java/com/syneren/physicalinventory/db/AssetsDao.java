/*
 * Maps the Assets entity to the SQLite table ASSETS through greenDAO's AbstractDao, with the Long
 * column assetsId as the primary key. Properties gives each of the 74 columns a Property whose
 * ordinal is its column position, and createTable, both bindValues overloads, readEntity and the
 * Assets constructor all rely on that same order. On a write, the base class hands a statement to
 * bindValues, which fills bind slots 1 to 74. After an insert, updateKeyAfterInsert writes the new
 * row id back into the entity. Reads go the other way: readKey, readEntity or the refresh form of
 * readEntity turn cursor columns starting at a given offset back into fields.
 */
package com.syneren.physicalinventory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneren.physicalinventory.model.Assets;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSETS".
 */
public class AssetsDao extends AbstractDao<Assets, Long> {

    /**
     * createTable and dropTable write the quoted name ASSETS into their SQL directly and do not
     * use this constant, so renaming the table means changing both the constant and those SQL
     * strings.
     */
    public static final String TABLENAME = "ASSETS";

    /**
     * Properties of entity Assets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, the ordinal, the Java type, the entity property name, the
         * primary-key flag and the database column name. The ordinal is the column's position in
         * createTable and the cursor offset readEntity reads it from. The bind index is always one
         * higher because SQLite bind parameters start at 1. Only this property has the key flag
         * set to true.
         */
        public final static Property AssetsId = new Property(0, Long.class, "assetsId", true, "assetsId");
        /**
         * This is not the table key, despite its name. It is a primitive long in a NOT NULL
         * column, the schema does not make it unique, and the entity keeps it apart from assetsId.
         */
        public final static Property Id = new Property(1, long.class, "Id", false, "Id");
        public final static Property CheckId = new Property(2, int.class, "CheckId", false, "CheckId");
        /**
         * Here the property name, downUserId, differs in case from the column name, DownUserId.
         * QueryBuilder conditions built from this Property use the column name in SQL. Code that
         * reads columns by name has to use the column spelling.
         */
        public final static Property DownUserId = new Property(3, int.class, "downUserId", false, "DownUserId");
        public final static Property CheckCompanyNumber = new Property(4, String.class, "CheckCompanyNumber", false, "CheckCompanyNumber");
        public final static Property CheckPerson = new Property(5, String.class, "CheckPerson", false, "CheckPerson");
        public final static Property AssetName = new Property(6, String.class, "AssetName", false, "AssetName");
        /**
         * Barcode is the only column other than the key that createTable indexes, so QueryBuilder
         * conditions on Properties.Barcode can use IDX_ASSETS_Barcode rather than scanning the
         * whole table.
         */
        public final static Property Barcode = new Property(7, String.class, "Barcode", false, "Barcode");
        public final static Property CheckCompany = new Property(8, String.class, "CheckCompany", false, "CheckCompany");
        public final static Property AssetCode = new Property(9, String.class, "AssetCode", false, "AssetCode");
        public final static Property Specs = new Property(10, String.class, "Specs", false, "Specs");
        public final static Property ManageDepartment = new Property(11, String.class, "ManageDepartment", false, "ManageDepartment");
        public final static Property MeasureUnit = new Property(12, String.class, "MeasureUnit", false, "MeasureUnit");
        public final static Property Manager = new Property(13, String.class, "Manager", false, "Manager");
        public final static Property UseDepartment = new Property(14, String.class, "UseDepartment", false, "UseDepartment");
        /**
         * Apart from its capital first letter, this property and its column share the same name.
         * It is declared as String, so it is stored as TEXT even though the name suggests an id,
         * unlike CheckUseCompanyId further down, which is a nullable Long.
         */
        public final static Property UseCompanyId = new Property(15, String.class, "useCompanyId", false, "useCompanyId");
        public final static Property AddressType = new Property(16, String.class, "AddressType", false, "AddressType");
        public final static Property Address = new Property(17, String.class, "Address", false, "Address");
        public final static Property AssetType = new Property(18, String.class, "AssetType", false, "AssetType");
        public final static Property SNNo = new Property(19, String.class, "SNNo", false, "SNNo");
        public final static Property UserEmployeeId = new Property(20, String.class, "UserEmployeeId", false, "UserEmployeeId");
        public final static Property User = new Property(21, String.class, "User", false, "User");
        public final static Property BuyDate = new Property(22, String.class, "BuyDate", false, "BuyDate");
        public final static Property AssetThumbPath = new Property(23, String.class, "AssetThumbPath", false, "AssetThumbPath");
        public final static Property AssetPicPath = new Property(24, String.class, "AssetPicPath", false, "AssetPicPath");
        public final static Property ChangeState = new Property(25, String.class, "ChangeState", false, "ChangeState");
        /**
         * Properties with a primitive type such as int become NOT NULL INTEGER columns, and
         * bindValues binds them every time. Wrapper types such as Long, Integer and Double become
         * nullable columns and are bound only when non-null.
         */
        public final static Property PaperAmount = new Property(26, int.class, "PaperAmount", false, "PaperAmount");
        public final static Property ActualCheckAmount = new Property(27, int.class, "ActualCheckAmount", false, "ActualCheckAmount");
        public final static Property Comment = new Property(28, String.class, "Comment", false, "Comment");
        public final static Property CheckDate = new Property(29, String.class, "CheckDate", false, "CheckDate");
        public final static Property CheckState = new Property(30, int.class, "CheckState", false, "CheckState");
        public final static Property AssetPic = new Property(31, String.class, "AssetPic", false, "AssetPic");
        public final static Property AssetPicUrl = new Property(32, String.class, "AssetPicUrl", false, "AssetPicUrl");
        public final static Property AssetThumbUrl = new Property(33, String.class, "AssetThumbUrl", false, "AssetThumbUrl");
        public final static Property IsChange = new Property(34, int.class, "isChange", false, "isChange");
        public final static Property IsUpload = new Property(35, int.class, "isUpload", false, "isUpload");
        /**
         * This is the first of several Long id columns that can be null. Each one is bound only
         * when its value is present and is read back as null when the column holds NULL.
         */
        public final static Property CheckAssetTypeId = new Property(36, Long.class, "CheckAssetTypeId", false, "CheckAssetTypeId");
        public final static Property CheckAssetTypeName = new Property(37, String.class, "CheckAssetTypeName", false, "CheckAssetTypeName");
        public final static Property CheckBuyDate = new Property(38, String.class, "CheckBuyDate", false, "CheckBuyDate");
        public final static Property CheckOwnCompanyId = new Property(39, Long.class, "CheckOwnCompanyId", false, "CheckOwnCompanyId");
        public final static Property CheckOwnCompanyName = new Property(40, String.class, "CheckOwnCompanyName", false, "CheckOwnCompanyName");
        public final static Property CheckAddressTypeId = new Property(41, Long.class, "CheckAddressTypeId", false, "CheckAddressTypeId");
        public final static Property CheckAddressType = new Property(42, String.class, "CheckAddressType", false, "CheckAddressType");
        public final static Property CheckUseCompanyId = new Property(43, Long.class, "CheckUseCompanyId", false, "CheckUseCompanyId");
        public final static Property CheckManageDepartment = new Property(44, String.class, "CheckManageDepartment", false, "CheckManageDepartment");
        public final static Property CheckUseDepartmentId = new Property(45, Long.class, "CheckUseDepartmentId", false, "CheckUseDepartmentId");
        public final static Property CheckUseDepartment = new Property(46, String.class, "CheckUseDepartment", false, "CheckUseDepartment");
        public final static Property CheckAddress = new Property(47, String.class, "CheckAddress", false, "CheckAddress");
        public final static Property CheckUseCompanyName = new Property(48, String.class, "CheckUseCompanyName", false, "CheckUseCompanyName");
        public final static Property CheckUserEmployeeId = new Property(49, String.class, "CheckUserEmployeeId", false, "CheckUserEmployeeId");
        public final static Property CheckUser = new Property(50, String.class, "CheckUser", false, "CheckUser");
        public final static Property CheckManagerId = new Property(51, Long.class, "CheckManagerId", false, "CheckManagerId");
        public final static Property CheckUseYear = new Property(52, int.class, "CheckUseYear", false, "CheckUseYear");
        public final static Property CheckSource = new Property(53, int.class, "CheckSource", false, "CheckSource");
        public final static Property IsFormOtherOrder = new Property(54, int.class, "isFormOtherOrder", false, "isFormOtherOrder");
        /**
         * A boolean property is stored as an INTEGER column. bindValues writes 1 for true and 0
         * for false, and readEntity treats any non-zero value as true.
         */
        public final static Property IsMarked = new Property(55, boolean.class, "IsMarked", false, "IsMarked");
        public final static Property RFID = new Property(56, String.class, "RFID", false, "RFID");
        public final static Property RevisedDistrictCode = new Property(57, String.class, "revisedDistrictCode", false, "revisedDistrictCode");
        public final static Property RevisedUseCompanyCode = new Property(58, String.class, "revisedUseCompanyCode", false, "revisedUseCompanyCode");
        public final static Property RevisedUseDepartmentCode = new Property(59, String.class, "revisedUseDepartmentCode", false, "revisedUseDepartmentCode");
        public final static Property RevisedOwnCompanyCode = new Property(60, String.class, "revisedOwnCompanyCode", false, "revisedOwnCompanyCode");
        public final static Property RevisedAssetTypeCode = new Property(61, String.class, "revisedAssetTypeCode", false, "revisedAssetTypeCode");
        public final static Property RevisedUserEmployeeNo = new Property(62, String.class, "revisedUserEmployeeNo", false, "revisedUserEmployeeNo");
        public final static Property UpdatedTime = new Property(63, Long.class, "updatedTime", false, "updatedTime");
        public final static Property PictureMediaResourceNo = new Property(64, String.class, "pictureMediaResourceNo", false, "pictureMediaResourceNo");
        public final static Property ThumbnailMediaResourceNo = new Property(65, String.class, "thumbnailMediaResourceNo", false, "thumbnailMediaResourceNo");
        public final static Property PicUploadStatus = new Property(66, int.class, "PicUploadStatus", false, "PicUploadStatus");
        public final static Property PictureObjectKey = new Property(67, String.class, "PictureObjectKey", false, "PictureObjectKey");
        public final static Property ThumbnailObjectKey = new Property(68, String.class, "ThumbnailObjectKey", false, "ThumbnailObjectKey");
        /**
         * The entity declares this as Integer, but the column is INTEGER, so bindValues stores it
         * with bindLong after unboxing, and readEntity reads it with getInt.
         */
        public final static Property SubmittedSupervisorId = new Property(69, Integer.class, "submittedSupervisorId", false, "submittedSupervisorId");
        public final static Property DataJson = new Property(70, String.class, "dataJson", false, "dataJson");
        public final static Property InventoryMethod = new Property(71, Integer.class, "inventoryMethod", false, "inventoryMethod");
        /**
         * This is the only floating-point property. Its column type is REAL, bindValues writes it
         * with bindDouble and readEntity reads it with getDouble.
         */
        public final static Property ProfitAmount = new Property(72, Double.class, "profitAmount", false, "profitAmount");
        /**
         * Ordinals run from 0 to 73, so the table has 74 columns. A new column would take ordinal
         * 74 and bind index 75, and it would have to be added in the same position to createTable,
         * to both bindValues overloads, to both readEntity methods and to the Assets constructor.
         */
        public final static Property IsRFIDCheck = new Property(73, boolean.class, "IsRFIDCheck", false, "IsRFIDCheck");
    }


    /**
     * This constructor passes only the config to the base class, so the DAO is not linked to any
     * DaoSession.
     */
    public AssetsDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor links the DAO to a DaoSession through the base class. Here the session is
     * only passed to super and is not stored again.
     */
    public AssetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to both the table and its index. Calling this with true on a
        // database that already has them does nothing. Calling it with false when the table exists
        // makes SQLite reject the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals exactly, because cursors are read by
        // position. assetsId is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite rowid, and
        // SQLite gives new rows ids larger than any it has used before instead of reusing ids from
        // deleted rows. Every column built from a primitive Java type carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSETS\" (" +
                "\"assetsId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: assetsId
                "\"Id\" INTEGER NOT NULL ," + // 1: Id
                "\"CheckId\" INTEGER NOT NULL ," + // 2: CheckId
                "\"DownUserId\" INTEGER NOT NULL ," + // 3: downUserId
                "\"CheckCompanyNumber\" TEXT," + // 4: CheckCompanyNumber
                "\"CheckPerson\" TEXT," + // 5: CheckPerson
                "\"AssetName\" TEXT," + // 6: AssetName
                "\"Barcode\" TEXT," + // 7: Barcode
                "\"CheckCompany\" TEXT," + // 8: CheckCompany
                "\"AssetCode\" TEXT," + // 9: AssetCode
                "\"Specs\" TEXT," + // 10: Specs
                "\"ManageDepartment\" TEXT," + // 11: ManageDepartment
                "\"MeasureUnit\" TEXT," + // 12: MeasureUnit
                "\"Manager\" TEXT," + // 13: Manager
                "\"UseDepartment\" TEXT," + // 14: UseDepartment
                "\"useCompanyId\" TEXT," + // 15: useCompanyId
                "\"AddressType\" TEXT," + // 16: AddressType
                "\"Address\" TEXT," + // 17: Address
                "\"AssetType\" TEXT," + // 18: AssetType
                "\"SNNo\" TEXT," + // 19: SNNo
                "\"UserEmployeeId\" TEXT," + // 20: UserEmployeeId
                "\"User\" TEXT," + // 21: User
                "\"BuyDate\" TEXT," + // 22: BuyDate
                "\"AssetThumbPath\" TEXT," + // 23: AssetThumbPath
                "\"AssetPicPath\" TEXT," + // 24: AssetPicPath
                "\"ChangeState\" TEXT," + // 25: ChangeState
                "\"PaperAmount\" INTEGER NOT NULL ," + // 26: PaperAmount
                "\"ActualCheckAmount\" INTEGER NOT NULL ," + // 27: ActualCheckAmount
                "\"Comment\" TEXT," + // 28: Comment
                "\"CheckDate\" TEXT," + // 29: CheckDate
                "\"CheckState\" INTEGER NOT NULL ," + // 30: CheckState
                "\"AssetPic\" TEXT," + // 31: AssetPic
                "\"AssetPicUrl\" TEXT," + // 32: AssetPicUrl
                "\"AssetThumbUrl\" TEXT," + // 33: AssetThumbUrl
                "\"isChange\" INTEGER NOT NULL ," + // 34: isChange
                "\"isUpload\" INTEGER NOT NULL ," + // 35: isUpload
                "\"CheckAssetTypeId\" INTEGER," + // 36: CheckAssetTypeId
                "\"CheckAssetTypeName\" TEXT," + // 37: CheckAssetTypeName
                "\"CheckBuyDate\" TEXT," + // 38: CheckBuyDate
                "\"CheckOwnCompanyId\" INTEGER," + // 39: CheckOwnCompanyId
                "\"CheckOwnCompanyName\" TEXT," + // 40: CheckOwnCompanyName
                "\"CheckAddressTypeId\" INTEGER," + // 41: CheckAddressTypeId
                "\"CheckAddressType\" TEXT," + // 42: CheckAddressType
                "\"CheckUseCompanyId\" INTEGER," + // 43: CheckUseCompanyId
                "\"CheckManageDepartment\" TEXT," + // 44: CheckManageDepartment
                "\"CheckUseDepartmentId\" INTEGER," + // 45: CheckUseDepartmentId
                "\"CheckUseDepartment\" TEXT," + // 46: CheckUseDepartment
                "\"CheckAddress\" TEXT," + // 47: CheckAddress
                "\"CheckUseCompanyName\" TEXT," + // 48: CheckUseCompanyName
                "\"CheckUserEmployeeId\" TEXT," + // 49: CheckUserEmployeeId
                "\"CheckUser\" TEXT," + // 50: CheckUser
                "\"CheckManagerId\" INTEGER," + // 51: CheckManagerId
                "\"CheckUseYear\" INTEGER NOT NULL ," + // 52: CheckUseYear
                "\"CheckSource\" INTEGER NOT NULL ," + // 53: CheckSource
                "\"isFormOtherOrder\" INTEGER NOT NULL ," + // 54: isFormOtherOrder
                "\"IsMarked\" INTEGER NOT NULL ," + // 55: IsMarked
                "\"RFID\" TEXT," + // 56: RFID
                "\"revisedDistrictCode\" TEXT," + // 57: revisedDistrictCode
                "\"revisedUseCompanyCode\" TEXT," + // 58: revisedUseCompanyCode
                "\"revisedUseDepartmentCode\" TEXT," + // 59: revisedUseDepartmentCode
                "\"revisedOwnCompanyCode\" TEXT," + // 60: revisedOwnCompanyCode
                "\"revisedAssetTypeCode\" TEXT," + // 61: revisedAssetTypeCode
                "\"revisedUserEmployeeNo\" TEXT," + // 62: revisedUserEmployeeNo
                "\"updatedTime\" INTEGER," + // 63: updatedTime
                "\"pictureMediaResourceNo\" TEXT," + // 64: pictureMediaResourceNo
                "\"thumbnailMediaResourceNo\" TEXT," + // 65: thumbnailMediaResourceNo
                "\"PicUploadStatus\" INTEGER NOT NULL ," + // 66: PicUploadStatus
                "\"PictureObjectKey\" TEXT," + // 67: PictureObjectKey
                "\"ThumbnailObjectKey\" TEXT," + // 68: ThumbnailObjectKey
                "\"submittedSupervisorId\" INTEGER," + // 69: submittedSupervisorId
                "\"dataJson\" TEXT," + // 70: dataJson
                "\"inventoryMethod\" INTEGER," + // 71: inventoryMethod
                "\"profitAmount\" REAL," + // 72: profitAmount
                "\"IsRFIDCheck\" INTEGER NOT NULL );"); // 73: IsRFIDCheck
        // The ascending index on Barcode speeds up equality and range lookups by barcode. It is
        // created in the same call as the table, so a database built here always has both.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ASSETS_Barcode ON \"ASSETS\"" +
                " (\"Barcode\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so IDX_ASSETS_Barcode needs no
        // separate drop. When ifExists is false and the table is missing, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSETS\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's DatabaseStatement wrapper for insert or update. Every slot from 1 to 74 is
     * handled in ordinal order, and each bind index is the Property ordinal plus one. The other
     * overload repeats this mapping for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Assets entity) {
        // The base class can reuse a compiled statement for many entities. Clearing first makes
        // every slot skipped below go back to NULL. Without it, a null field would silently keep
        // the value bound for the entity written before.
        stmt.clearBindings();

        // A null key leaves slot 1 unbound, so it is NULL. On insert SQLite then chooses the rowid
        // itself, and updateKeyAfterInsert copies it back into the entity.
        Long assetsId = entity.getAssetsId();
        if (assetsId != null) {
            stmt.bindLong(1, assetsId);
        }
        // The primitive fields Id, CheckId and downUserId are always bound. CheckId and downUserId
        // are ints that widen to long for bindLong, and all three columns are NOT NULL, so the
        // schema would reject a NULL here in any case.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCheckId());
        stmt.bindLong(4, entity.getDownUserId());

        // String fields all follow the same pattern: a null value is skipped and stays NULL
        // because of clearBindings, and a non-null one is bound as TEXT at its ordinal plus one.
        String CheckCompanyNumber = entity.getCheckCompanyNumber();
        if (CheckCompanyNumber != null) {
            stmt.bindString(5, CheckCompanyNumber);
        }

        String CheckPerson = entity.getCheckPerson();
        if (CheckPerson != null) {
            stmt.bindString(6, CheckPerson);
        }

        String AssetName = entity.getAssetName();
        if (AssetName != null) {
            stmt.bindString(7, AssetName);
        }

        // This is a worked case of the index rule: Barcode has ordinal 7, so it binds to slot 8
        // here, and readEntity reads it from offset + 7.
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(8, Barcode);
        }

        String CheckCompany = entity.getCheckCompany();
        if (CheckCompany != null) {
            stmt.bindString(9, CheckCompany);
        }

        String AssetCode = entity.getAssetCode();
        if (AssetCode != null) {
            stmt.bindString(10, AssetCode);
        }

        String Specs = entity.getSpecs();
        if (Specs != null) {
            stmt.bindString(11, Specs);
        }

        String ManageDepartment = entity.getManageDepartment();
        if (ManageDepartment != null) {
            stmt.bindString(12, ManageDepartment);
        }

        String MeasureUnit = entity.getMeasureUnit();
        if (MeasureUnit != null) {
            stmt.bindString(13, MeasureUnit);
        }

        String Manager = entity.getManager();
        if (Manager != null) {
            stmt.bindString(14, Manager);
        }

        String UseDepartment = entity.getUseDepartment();
        if (UseDepartment != null) {
            stmt.bindString(15, UseDepartment);
        }

        // useCompanyId is the entity's String field for that column, so it binds as TEXT. It is a
        // separate field from the Long CheckUseCompanyId bound at slot 44.
        String useCompanyId = entity.getUseCompanyId();
        if (useCompanyId != null) {
            stmt.bindString(16, useCompanyId);
        }

        String AddressType = entity.getAddressType();
        if (AddressType != null) {
            stmt.bindString(17, AddressType);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(18, Address);
        }

        String AssetType = entity.getAssetType();
        if (AssetType != null) {
            stmt.bindString(19, AssetType);
        }

        String SNNo = entity.getSNNo();
        if (SNNo != null) {
            stmt.bindString(20, SNNo);
        }

        String UserEmployeeId = entity.getUserEmployeeId();
        if (UserEmployeeId != null) {
            stmt.bindString(21, UserEmployeeId);
        }

        String User = entity.getUser();
        if (User != null) {
            stmt.bindString(22, User);
        }

        String BuyDate = entity.getBuyDate();
        if (BuyDate != null) {
            stmt.bindString(23, BuyDate);
        }

        String AssetThumbPath = entity.getAssetThumbPath();
        if (AssetThumbPath != null) {
            stmt.bindString(24, AssetThumbPath);
        }

        String AssetPicPath = entity.getAssetPicPath();
        if (AssetPicPath != null) {
            stmt.bindString(25, AssetPicPath);
        }

        String ChangeState = entity.getChangeState();
        if (ChangeState != null) {
            stmt.bindString(26, ChangeState);
        }
        // PaperAmount and ActualCheckAmount are primitive ints, so they are always bound. An
        // entity that never set them stores 0, not NULL.
        stmt.bindLong(27, entity.getPaperAmount());
        stmt.bindLong(28, entity.getActualCheckAmount());

        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(29, Comment);
        }

        String CheckDate = entity.getCheckDate();
        if (CheckDate != null) {
            stmt.bindString(30, CheckDate);
        }
        // CheckState is a primitive int sitting between nullable strings, so unlike its neighbours
        // it has no null check and is always written.
        stmt.bindLong(31, entity.getCheckState());

        String AssetPic = entity.getAssetPic();
        if (AssetPic != null) {
            stmt.bindString(32, AssetPic);
        }

        String AssetPicUrl = entity.getAssetPicUrl();
        if (AssetPicUrl != null) {
            stmt.bindString(33, AssetPicUrl);
        }

        String AssetThumbUrl = entity.getAssetThumbUrl();
        if (AssetThumbUrl != null) {
            stmt.bindString(34, AssetThumbUrl);
        }
        // isChange and isUpload are plain ints rather than booleans. Whatever integer the entity
        // holds is stored as it is, with no mapping to 0 or 1.
        stmt.bindLong(35, entity.getIsChange());
        stmt.bindLong(36, entity.getIsUpload());

        // The Long ids in this block are auto-unboxed for bindLong only inside the null check. A
        // null value therefore leaves the column NULL instead of throwing during unboxing.
        Long CheckAssetTypeId = entity.getCheckAssetTypeId();
        if (CheckAssetTypeId != null) {
            stmt.bindLong(37, CheckAssetTypeId);
        }

        String CheckAssetTypeName = entity.getCheckAssetTypeName();
        if (CheckAssetTypeName != null) {
            stmt.bindString(38, CheckAssetTypeName);
        }

        String CheckBuyDate = entity.getCheckBuyDate();
        if (CheckBuyDate != null) {
            stmt.bindString(39, CheckBuyDate);
        }

        Long CheckOwnCompanyId = entity.getCheckOwnCompanyId();
        if (CheckOwnCompanyId != null) {
            stmt.bindLong(40, CheckOwnCompanyId);
        }

        String CheckOwnCompanyName = entity.getCheckOwnCompanyName();
        if (CheckOwnCompanyName != null) {
            stmt.bindString(41, CheckOwnCompanyName);
        }

        Long CheckAddressTypeId = entity.getCheckAddressTypeId();
        if (CheckAddressTypeId != null) {
            stmt.bindLong(42, CheckAddressTypeId);
        }

        String CheckAddressType = entity.getCheckAddressType();
        if (CheckAddressType != null) {
            stmt.bindString(43, CheckAddressType);
        }

        Long CheckUseCompanyId = entity.getCheckUseCompanyId();
        if (CheckUseCompanyId != null) {
            stmt.bindLong(44, CheckUseCompanyId);
        }

        String CheckManageDepartment = entity.getCheckManageDepartment();
        if (CheckManageDepartment != null) {
            stmt.bindString(45, CheckManageDepartment);
        }

        Long CheckUseDepartmentId = entity.getCheckUseDepartmentId();
        if (CheckUseDepartmentId != null) {
            stmt.bindLong(46, CheckUseDepartmentId);
        }

        String CheckUseDepartment = entity.getCheckUseDepartment();
        if (CheckUseDepartment != null) {
            stmt.bindString(47, CheckUseDepartment);
        }

        String CheckAddress = entity.getCheckAddress();
        if (CheckAddress != null) {
            stmt.bindString(48, CheckAddress);
        }

        String CheckUseCompanyName = entity.getCheckUseCompanyName();
        if (CheckUseCompanyName != null) {
            stmt.bindString(49, CheckUseCompanyName);
        }

        String CheckUserEmployeeId = entity.getCheckUserEmployeeId();
        if (CheckUserEmployeeId != null) {
            stmt.bindString(50, CheckUserEmployeeId);
        }

        String CheckUser = entity.getCheckUser();
        if (CheckUser != null) {
            stmt.bindString(51, CheckUser);
        }

        // CheckManagerId is the last of the nullable Long ids. The four primitive ints and the
        // boolean that follow are written unconditionally.
        Long CheckManagerId = entity.getCheckManagerId();
        if (CheckManagerId != null) {
            stmt.bindLong(52, CheckManagerId);
        }
        stmt.bindLong(53, entity.getCheckUseYear());
        stmt.bindLong(54, entity.getCheckSource());
        stmt.bindLong(55, entity.getIsFormOtherOrder());
        // true becomes 1 and false becomes 0. readEntity reverses this with a non-zero test, so
        // any non-zero value found in the column reads back as true.
        stmt.bindLong(56, entity.getIsMarked() ? 1L : 0L);

        // RFID is a nullable string like the others. The RFID flag at slot 74 is a separate
        // primitive boolean.
        String RFID = entity.getRFID();
        if (RFID != null) {
            stmt.bindString(57, RFID);
        }

        String revisedDistrictCode = entity.getRevisedDistrictCode();
        if (revisedDistrictCode != null) {
            stmt.bindString(58, revisedDistrictCode);
        }

        String revisedUseCompanyCode = entity.getRevisedUseCompanyCode();
        if (revisedUseCompanyCode != null) {
            stmt.bindString(59, revisedUseCompanyCode);
        }

        String revisedUseDepartmentCode = entity.getRevisedUseDepartmentCode();
        if (revisedUseDepartmentCode != null) {
            stmt.bindString(60, revisedUseDepartmentCode);
        }

        String revisedOwnCompanyCode = entity.getRevisedOwnCompanyCode();
        if (revisedOwnCompanyCode != null) {
            stmt.bindString(61, revisedOwnCompanyCode);
        }

        String revisedAssetTypeCode = entity.getRevisedAssetTypeCode();
        if (revisedAssetTypeCode != null) {
            stmt.bindString(62, revisedAssetTypeCode);
        }

        String revisedUserEmployeeNo = entity.getRevisedUserEmployeeNo();
        if (revisedUserEmployeeNo != null) {
            stmt.bindString(63, revisedUserEmployeeNo);
        }

        // updatedTime is a nullable Long, so a null leaves the column NULL. readEntity then
        // returns null for it, not 0.
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(64, updatedTime);
        }

        String pictureMediaResourceNo = entity.getPictureMediaResourceNo();
        if (pictureMediaResourceNo != null) {
            stmt.bindString(65, pictureMediaResourceNo);
        }

        String thumbnailMediaResourceNo = entity.getThumbnailMediaResourceNo();
        if (thumbnailMediaResourceNo != null) {
            stmt.bindString(66, thumbnailMediaResourceNo);
        }
        // PicUploadStatus is a primitive int, so it is always bound, with 0 when it was never set.
        stmt.bindLong(67, entity.getPicUploadStatus());

        String PictureObjectKey = entity.getPictureObjectKey();
        if (PictureObjectKey != null) {
            stmt.bindString(68, PictureObjectKey);
        }

        String ThumbnailObjectKey = entity.getThumbnailObjectKey();
        if (ThumbnailObjectKey != null) {
            stmt.bindString(69, ThumbnailObjectKey);
        }

        // The Integer is unboxed and widened to long only after the null check. Calling bindLong
        // on a null Integer would throw NullPointerException during unboxing.
        Integer submittedSupervisorId = entity.getSubmittedSupervisorId();
        if (submittedSupervisorId != null) {
            stmt.bindLong(70, submittedSupervisorId);
        }

        String dataJson = entity.getDataJson();
        if (dataJson != null) {
            stmt.bindString(71, dataJson);
        }

        // inventoryMethod follows the same Integer pattern as submittedSupervisorId: it is bound
        // through bindLong when present and left NULL otherwise.
        Integer inventoryMethod = entity.getInventoryMethod();
        if (inventoryMethod != null) {
            stmt.bindLong(72, inventoryMethod);
        }

        // bindDouble stores the value in the REAL column. A null Double is skipped, so it stays
        // NULL and is never written as 0.0.
        Double profitAmount = entity.getProfitAmount();
        if (profitAmount != null) {
            stmt.bindDouble(73, profitAmount);
        }
        // Slot 74 is the last one and matches the 74 columns in createTable. The RFID check flag
        // is stored as 1 or 0.
        stmt.bindLong(74, entity.getIsRFIDCheck() ? 1L: 0L);
    }

    /**
     * This is the same mapping for a raw SQLiteStatement, and the base class calls whichever
     * overload fits the statement it holds. Both overloads must stay identical in index numbers,
     * order and null handling, or rows written through one path would be read back wrongly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Assets entity) {
        // This has the same purpose as the clear in the other overload: a reused statement must
        // not carry values left over from an earlier entity into slots that are skipped below.
        stmt.clearBindings();

        // When the key is null, slot 1 stays unbound and SQLite assigns the rowid on insert, just
        // as in the DatabaseStatement form.
        Long assetsId = entity.getAssetsId();
        if (assetsId != null) {
            stmt.bindLong(1, assetsId);
        }
        // These three primitive columns are NOT NULL and are bound unconditionally in this form as
        // well.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCheckId());
        stmt.bindLong(4, entity.getDownUserId());

        String CheckCompanyNumber = entity.getCheckCompanyNumber();
        if (CheckCompanyNumber != null) {
            stmt.bindString(5, CheckCompanyNumber);
        }

        String CheckPerson = entity.getCheckPerson();
        if (CheckPerson != null) {
            stmt.bindString(6, CheckPerson);
        }

        String AssetName = entity.getAssetName();
        if (AssetName != null) {
            stmt.bindString(7, AssetName);
        }

        // Barcode again goes to slot 8, which matches ordinal 7 and the indexed column in
        // createTable.
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(8, Barcode);
        }

        String CheckCompany = entity.getCheckCompany();
        if (CheckCompany != null) {
            stmt.bindString(9, CheckCompany);
        }

        String AssetCode = entity.getAssetCode();
        if (AssetCode != null) {
            stmt.bindString(10, AssetCode);
        }

        String Specs = entity.getSpecs();
        if (Specs != null) {
            stmt.bindString(11, Specs);
        }

        String ManageDepartment = entity.getManageDepartment();
        if (ManageDepartment != null) {
            stmt.bindString(12, ManageDepartment);
        }

        String MeasureUnit = entity.getMeasureUnit();
        if (MeasureUnit != null) {
            stmt.bindString(13, MeasureUnit);
        }

        String Manager = entity.getManager();
        if (Manager != null) {
            stmt.bindString(14, Manager);
        }

        String UseDepartment = entity.getUseDepartment();
        if (UseDepartment != null) {
            stmt.bindString(15, UseDepartment);
        }

        String useCompanyId = entity.getUseCompanyId();
        if (useCompanyId != null) {
            stmt.bindString(16, useCompanyId);
        }

        String AddressType = entity.getAddressType();
        if (AddressType != null) {
            stmt.bindString(17, AddressType);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(18, Address);
        }

        String AssetType = entity.getAssetType();
        if (AssetType != null) {
            stmt.bindString(19, AssetType);
        }

        String SNNo = entity.getSNNo();
        if (SNNo != null) {
            stmt.bindString(20, SNNo);
        }

        String UserEmployeeId = entity.getUserEmployeeId();
        if (UserEmployeeId != null) {
            stmt.bindString(21, UserEmployeeId);
        }

        String User = entity.getUser();
        if (User != null) {
            stmt.bindString(22, User);
        }

        String BuyDate = entity.getBuyDate();
        if (BuyDate != null) {
            stmt.bindString(23, BuyDate);
        }

        String AssetThumbPath = entity.getAssetThumbPath();
        if (AssetThumbPath != null) {
            stmt.bindString(24, AssetThumbPath);
        }

        String AssetPicPath = entity.getAssetPicPath();
        if (AssetPicPath != null) {
            stmt.bindString(25, AssetPicPath);
        }

        String ChangeState = entity.getChangeState();
        if (ChangeState != null) {
            stmt.bindString(26, ChangeState);
        }
        // Primitive amounts are always written here too, with 0 when the entity never set them.
        stmt.bindLong(27, entity.getPaperAmount());
        stmt.bindLong(28, entity.getActualCheckAmount());

        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(29, Comment);
        }

        String CheckDate = entity.getCheckDate();
        if (CheckDate != null) {
            stmt.bindString(30, CheckDate);
        }
        stmt.bindLong(31, entity.getCheckState());

        String AssetPic = entity.getAssetPic();
        if (AssetPic != null) {
            stmt.bindString(32, AssetPic);
        }

        String AssetPicUrl = entity.getAssetPicUrl();
        if (AssetPicUrl != null) {
            stmt.bindString(33, AssetPicUrl);
        }

        String AssetThumbUrl = entity.getAssetThumbUrl();
        if (AssetThumbUrl != null) {
            stmt.bindString(34, AssetThumbUrl);
        }
        // These int flags are stored unchanged, exactly as in the other overload.
        stmt.bindLong(35, entity.getIsChange());
        stmt.bindLong(36, entity.getIsUpload());

        // Nullable Long ids are unboxed only after their null check, which avoids a
        // NullPointerException and leaves the column NULL when the value is missing.
        Long CheckAssetTypeId = entity.getCheckAssetTypeId();
        if (CheckAssetTypeId != null) {
            stmt.bindLong(37, CheckAssetTypeId);
        }

        String CheckAssetTypeName = entity.getCheckAssetTypeName();
        if (CheckAssetTypeName != null) {
            stmt.bindString(38, CheckAssetTypeName);
        }

        String CheckBuyDate = entity.getCheckBuyDate();
        if (CheckBuyDate != null) {
            stmt.bindString(39, CheckBuyDate);
        }

        Long CheckOwnCompanyId = entity.getCheckOwnCompanyId();
        if (CheckOwnCompanyId != null) {
            stmt.bindLong(40, CheckOwnCompanyId);
        }

        String CheckOwnCompanyName = entity.getCheckOwnCompanyName();
        if (CheckOwnCompanyName != null) {
            stmt.bindString(41, CheckOwnCompanyName);
        }

        Long CheckAddressTypeId = entity.getCheckAddressTypeId();
        if (CheckAddressTypeId != null) {
            stmt.bindLong(42, CheckAddressTypeId);
        }

        String CheckAddressType = entity.getCheckAddressType();
        if (CheckAddressType != null) {
            stmt.bindString(43, CheckAddressType);
        }

        Long CheckUseCompanyId = entity.getCheckUseCompanyId();
        if (CheckUseCompanyId != null) {
            stmt.bindLong(44, CheckUseCompanyId);
        }

        String CheckManageDepartment = entity.getCheckManageDepartment();
        if (CheckManageDepartment != null) {
            stmt.bindString(45, CheckManageDepartment);
        }

        Long CheckUseDepartmentId = entity.getCheckUseDepartmentId();
        if (CheckUseDepartmentId != null) {
            stmt.bindLong(46, CheckUseDepartmentId);
        }

        String CheckUseDepartment = entity.getCheckUseDepartment();
        if (CheckUseDepartment != null) {
            stmt.bindString(47, CheckUseDepartment);
        }

        String CheckAddress = entity.getCheckAddress();
        if (CheckAddress != null) {
            stmt.bindString(48, CheckAddress);
        }

        String CheckUseCompanyName = entity.getCheckUseCompanyName();
        if (CheckUseCompanyName != null) {
            stmt.bindString(49, CheckUseCompanyName);
        }

        String CheckUserEmployeeId = entity.getCheckUserEmployeeId();
        if (CheckUserEmployeeId != null) {
            stmt.bindString(50, CheckUserEmployeeId);
        }

        String CheckUser = entity.getCheckUser();
        if (CheckUser != null) {
            stmt.bindString(51, CheckUser);
        }

        Long CheckManagerId = entity.getCheckManagerId();
        if (CheckManagerId != null) {
            stmt.bindLong(52, CheckManagerId);
        }
        stmt.bindLong(53, entity.getCheckUseYear());
        stmt.bindLong(54, entity.getCheckSource());
        stmt.bindLong(55, entity.getIsFormOtherOrder());
        // The boolean is mapped to 1 or 0 to match the INTEGER column and the non-zero test used
        // when reading.
        stmt.bindLong(56, entity.getIsMarked() ? 1L : 0L);

        String RFID = entity.getRFID();
        if (RFID != null) {
            stmt.bindString(57, RFID);
        }

        String revisedDistrictCode = entity.getRevisedDistrictCode();
        if (revisedDistrictCode != null) {
            stmt.bindString(58, revisedDistrictCode);
        }

        String revisedUseCompanyCode = entity.getRevisedUseCompanyCode();
        if (revisedUseCompanyCode != null) {
            stmt.bindString(59, revisedUseCompanyCode);
        }

        String revisedUseDepartmentCode = entity.getRevisedUseDepartmentCode();
        if (revisedUseDepartmentCode != null) {
            stmt.bindString(60, revisedUseDepartmentCode);
        }

        String revisedOwnCompanyCode = entity.getRevisedOwnCompanyCode();
        if (revisedOwnCompanyCode != null) {
            stmt.bindString(61, revisedOwnCompanyCode);
        }

        String revisedAssetTypeCode = entity.getRevisedAssetTypeCode();
        if (revisedAssetTypeCode != null) {
            stmt.bindString(62, revisedAssetTypeCode);
        }

        String revisedUserEmployeeNo = entity.getRevisedUserEmployeeNo();
        if (revisedUserEmployeeNo != null) {
            stmt.bindString(63, revisedUserEmployeeNo);
        }

        // updatedTime is nullable here as well, and a null leaves the column NULL.
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(64, updatedTime);
        }

        String pictureMediaResourceNo = entity.getPictureMediaResourceNo();
        if (pictureMediaResourceNo != null) {
            stmt.bindString(65, pictureMediaResourceNo);
        }

        String thumbnailMediaResourceNo = entity.getThumbnailMediaResourceNo();
        if (thumbnailMediaResourceNo != null) {
            stmt.bindString(66, thumbnailMediaResourceNo);
        }
        stmt.bindLong(67, entity.getPicUploadStatus());

        String PictureObjectKey = entity.getPictureObjectKey();
        if (PictureObjectKey != null) {
            stmt.bindString(68, PictureObjectKey);
        }

        String ThumbnailObjectKey = entity.getThumbnailObjectKey();
        if (ThumbnailObjectKey != null) {
            stmt.bindString(69, ThumbnailObjectKey);
        }

        // The Integer is unboxed only after the null check, as in the other overload.
        Integer submittedSupervisorId = entity.getSubmittedSupervisorId();
        if (submittedSupervisorId != null) {
            stmt.bindLong(70, submittedSupervisorId);
        }

        String dataJson = entity.getDataJson();
        if (dataJson != null) {
            stmt.bindString(71, dataJson);
        }

        Integer inventoryMethod = entity.getInventoryMethod();
        if (inventoryMethod != null) {
            stmt.bindLong(72, inventoryMethod);
        }

        // A null Double is left unbound, so the REAL column stays NULL.
        Double profitAmount = entity.getProfitAmount();
        if (profitAmount != null) {
            stmt.bindDouble(73, profitAmount);
        }
        // The final slot, 74, holds the RFID check flag as 1 or 0.
        stmt.bindLong(74, entity.getIsRFIDCheck() ? 1L : 0L);
    }

    /**
     * Reads only the key column, which sits at the cursor offset itself because assetsId has
     * ordinal 0. A NULL there is returned as null rather than 0, so callers can tell that no key
     * is present.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Assets from the 74 columns that start at offset. For a plain table query the
     * offset is 0, so Barcode comes from column 7. If the entity's columns start at 10 in a wider
     * result, Barcode comes from column 17 instead.
     */
    @Override
    public Assets readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position and must match the order of the Assets
        // constructor's parameters. Many neighbouring parameters share a type, so two swapped
        // values would still compile and would only show up as wrong data. Nullable columns are
        // tested with isNull before reading, while NOT NULL primitive columns are read directly.
        Assets entity = new Assets(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assetsId
                cursor.getLong(offset + 1), // Id
                cursor.getInt(offset + 2), // CheckId
                cursor.getInt(offset + 3), // downUserId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CheckCompanyNumber
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CheckPerson
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // AssetName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Barcode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CheckCompany
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // AssetCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Specs
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ManageDepartment
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MeasureUnit
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Manager
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // UseDepartment
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // useCompanyId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // AddressType
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Address
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // AssetType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // SNNo
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // UserEmployeeId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // User
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // BuyDate
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // AssetThumbPath
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // AssetPicPath
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ChangeState
                cursor.getInt(offset + 26), // PaperAmount
                cursor.getInt(offset + 27), // ActualCheckAmount
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // Comment
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // CheckDate
                cursor.getInt(offset + 30), // CheckState
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // AssetPic
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // AssetPicUrl
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // AssetThumbUrl
                cursor.getInt(offset + 34), // isChange
                cursor.getInt(offset + 35), // isUpload
                cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // CheckAssetTypeId
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // CheckAssetTypeName
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // CheckBuyDate
                cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // CheckOwnCompanyId
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // CheckOwnCompanyName
                cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // CheckAddressTypeId
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // CheckAddressType
                cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // CheckUseCompanyId
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // CheckManageDepartment
                cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // CheckUseDepartmentId
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // CheckUseDepartment
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // CheckAddress
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // CheckUseCompanyName
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // CheckUserEmployeeId
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // CheckUser
                cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51), // CheckManagerId
                cursor.getInt(offset + 52), // CheckUseYear
                cursor.getInt(offset + 53), // CheckSource
                cursor.getInt(offset + 54), // isFormOtherOrder
                cursor.getShort(offset + 55) != 0, // IsMarked
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // RFID
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // revisedDistrictCode
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // revisedUseCompanyCode
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // revisedUseDepartmentCode
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // revisedOwnCompanyCode
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // revisedAssetTypeCode
                cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // revisedUserEmployeeNo
                cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63), // updatedTime
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // pictureMediaResourceNo
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // thumbnailMediaResourceNo
                cursor.getInt(offset + 66), // PicUploadStatus
                cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // PictureObjectKey
                cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // ThumbnailObjectKey
                cursor.isNull(offset + 69) ? null : cursor.getInt(offset + 69), // submittedSupervisorId
                cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // dataJson
                cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71), // inventoryMethod
                cursor.isNull(offset + 72) ? null : cursor.getDouble(offset + 72), // profitAmount
                cursor.getShort(offset + 73) != 0 // IsRFIDCheck
        );
        // A fresh object is returned on every call. Any session-level sharing of entity instances
        // is left to the base class.
        return entity;
    }

    /**
     * Overwrites every field of an existing Assets from the cursor instead of creating a new
     * object, for example when the base class refreshes an entity that is already loaded. The
     * column mapping must match the constructor form exactly.
     */
    @Override
    public void readEntity(Cursor cursor, Assets entity, int offset) {
        // The key is overwritten too. A NULL key column makes the entity's key null, and hasKey
        // then reports false.
        entity.setAssetsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The primitive columns are NOT NULL in the schema, so they are read without an isNull
        // test, as in the constructor form.
        entity.setId(cursor.getLong(offset + 1));
        entity.setCheckId(cursor.getInt(offset + 2));
        entity.setDownUserId(cursor.getInt(offset + 3));
        entity.setCheckCompanyNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckPerson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAssetName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Barcode is read from offset + 7, the column that bindValues fills from slot 8.
        entity.setBarcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCheckCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAssetCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpecs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setManageDepartment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMeasureUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setManager(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUseDepartment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUseCompanyId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddressType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAssetType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSNNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserEmployeeId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUser(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBuyDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAssetThumbPath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAssetPicPath(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setChangeState(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The amount columns are read as ints straight into the primitive setters.
        entity.setPaperAmount(cursor.getInt(offset + 26));
        entity.setActualCheckAmount(cursor.getInt(offset + 27));
        entity.setComment(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCheckDate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCheckState(cursor.getInt(offset + 30));
        entity.setAssetPic(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAssetPicUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAssetThumbUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsChange(cursor.getInt(offset + 34));
        entity.setIsUpload(cursor.getInt(offset + 35));
        // For nullable Long columns, the isNull test keeps null distinct from 0. Without it
        // getLong would turn an absent id into 0.
        entity.setCheckAssetTypeId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setCheckAssetTypeName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCheckBuyDate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCheckOwnCompanyId(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setCheckOwnCompanyName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCheckAddressTypeId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setCheckAddressType(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCheckUseCompanyId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setCheckManageDepartment(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCheckUseDepartmentId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setCheckUseDepartment(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCheckAddress(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCheckUseCompanyName(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCheckUserEmployeeId(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCheckUser(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setCheckManagerId(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setCheckUseYear(cursor.getInt(offset + 52));
        entity.setCheckSource(cursor.getInt(offset + 53));
        entity.setIsFormOtherOrder(cursor.getInt(offset + 54));
        // Any non-zero value in the column sets IsMarked to true, and only 0 gives false.
        entity.setIsMarked(cursor.getShort(offset + 55) != 0);
        entity.setRFID(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setRevisedDistrictCode(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setRevisedUseCompanyCode(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setRevisedUseDepartmentCode(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setRevisedOwnCompanyCode(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setRevisedAssetTypeCode(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setRevisedUserEmployeeNo(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        // The isNull test keeps a missing updatedTime as null rather than 0.
        entity.setUpdatedTime(cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63));
        entity.setPictureMediaResourceNo(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setThumbnailMediaResourceNo(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setPicUploadStatus(cursor.getInt(offset + 66));
        entity.setPictureObjectKey(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setThumbnailObjectKey(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        // getInt returns an int that is boxed into the Integer setter argument. A NULL column
        // gives null instead.
        entity.setSubmittedSupervisorId(cursor.isNull(offset + 69) ? null : cursor.getInt(offset + 69));
        entity.setDataJson(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setInventoryMethod(cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71));
        // profitAmount stays null when the REAL column is NULL, and otherwise receives the stored
        // double.
        entity.setProfitAmount(cursor.isNull(offset + 72) ? null : cursor.getDouble(offset + 72));
        // This is the last column, at offset + 73. The non-zero test mirrors the 1 or 0 that
        // bindValues writes for the RFID check flag.
        entity.setIsRFIDCheck(cursor.getShort(offset + 73) != 0);
    }

    /**
     * After an insert the base class passes in the SQLite rowid. Because assetsId is INTEGER
     * PRIMARY KEY, the rowid and the key are the same value. For example, an entity inserted with
     * a null key that SQLite stores as row 42 ends up with getAssetsId() returning 42, so a later
     * update or delete finds that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Assets entity, long rowId) {
        // Writing the id back is what keeps the in-memory entity tied to its row. Without it the
        // entity would still report a null key after the insert.
        entity.setAssetsId(rowId);
        // The same rowid, boxed as a Long, is returned to the base class as the entity's key.
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been given a key yet.
     */
    @Override
    public Long getKey(Assets entity) {
        if (entity != null) {
            return entity.getAssetsId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity and calls its getter directly. greenDAO's save
     * uses it to choose between update when the key is present and insert when it is null.
     */
    @Override
    public boolean hasKey(Assets entity) {
        return entity.getAssetsId() != null;
    }

    /**
     * Always returns true, which tells the base class that rows of this entity may be changed
     * after they are inserted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
