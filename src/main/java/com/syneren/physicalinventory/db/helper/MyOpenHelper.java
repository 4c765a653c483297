/*
 * Upgrades the app's SQLite schema, opened through greenDAO, from the version stored on the device
 * to the newer target version. onUpgrade walks each version number after the stored one up to the
 * target. migrate hands each number to one step method, which adds columns with ALTER TABLE,
 * creates or recreates tables through the generated Dao classes, or rebuilds ASSETS by copying its
 * rows into a fresh table. Steps must run in ascending order because later ones alter tables and
 * columns that earlier ones create. Some steps first ask checkColumnExists2 whether a column
 * already appears in the table's CREATE statement and skip their ALTERs when it does.
 */
package com.syneren.physicalinventory.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ApplyToggleDao;
import com.syneren.physicalinventory.db.AssetCheckFilterDao;
import com.syneren.physicalinventory.db.AssetNoRemindDao;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.DaoMaster;
import com.syneren.physicalinventory.db.HcCategoryDao;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.db.HcSafelyAlarmNoRemindDao;
import com.syneren.physicalinventory.db.LabelDao;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.db.MessageReadDao;
import com.syneren.physicalinventory.db.MessageReadDetailDao;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.db.OssConfigDao;
import com.syneren.physicalinventory.db.OwnCompanyDao;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.db.RepertoryDao;
import com.syneren.physicalinventory.db.SearchHistoryDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级工具类
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Only forwards the context and database file name to the generated helper; all schema changes
     * happen in onUpgrade below.
     */
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * 升级数据库设置
     *
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        Log.d("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // The inherited upgrade handling runs first, before any of the numbered steps in the loop.
        super.onUpgrade(database, oldVersion, newVersion);
        // Starting at oldVersion with a pre-increment makes the first step oldVersion + 1 and the
        // last newVersion, so the version already on disk is not applied again; for example 40 to
        // 42 runs step 41 and then step 42, and equal versions run nothing.
        int i = oldVersion;
        while (++i <= newVersion) {
            // If a step throws, the exception leaves this loop, so no later step runs in this
            // call.
            migrate(database, i);
            System.out.print(i + "================");
        }
    }

    /**
     * 升级数据库
     * 需要升级那个版本就添加对应的case  1 2 3...以此类推
     *
     * @param database
     * @param version 目标版本
     */
    private void migrate(Database database, int version) {
        // Each case runs exactly one step; any number outside 1 to 42 falls to default and changes
        // nothing, so a new schema version needs both a new case here and a matching upgrade
        // method.
        switch (version) {
            case 1:
                upgradeDatabaseToVersion1(database);
                break;
            case 2:
                upgradeDatabaseToVersion2(database);
                break;
            case 3:
                upgradeDatabaseToVersion3(database);
                break;
            case 4:
                upgradeDatabaseToVersion4(database);
                break;
            case 5:
                upgradeDatabaseToVersion5(database);
                break;
            case 6:
                upgradeDatabaseToVersion6(database);
                break;
            case 7:
                upgradeDatabaseToVersion7(database);
                break;
            case 8:
                upgradeDatabaseToVersion8(database);
                break;
            case 9:
                upgradeDatabaseToVersion9(database);
                break;
            case 10:
                upgradeDatabaseToVersion10(database);
                break;
            case 11:
                upgradeDatabaseToVersion11(database);
                break;
            case 12:
                upgradeDatabaseToVersion12(database);
                break;
            case 13:
                upgradeDatabaseToVersion13(database);
                break;
            case 14:
                upgradeDatabaseToVersion14(database);
                break;
            case 15:
                upgradeDatabaseToVersion15(database);
                break;
            case 16:
                upgradeDatabaseToVersion16(database);
                break;
            case 17:
                upgradeDatabaseToVersion17(database);
                break;
            case 18:
                upgradeDatabaseToVersion18(database);
                break;
            case 19:
                upgradeDatabaseToVersion19(database);
                break;
            case 20:
                upgradeDatabaseToVersion20(database);
                break;
            case 21:
                upgradeDatabaseToVersion21(database);
                break;
            case 22:
                upgradeDatabaseToVersion22(database);
                break;
            case 23:
                upgradeDatabaseToVersion23(database);
                break;
            case 24:
                upgradeDatabaseToVersion24(database);
                break;
            case 25:
                upgradeDatabaseToVersion25(database);
                break;
            case 26:
                upgradeDatabaseToVersion26(database);
                break;
            case 27:
                upgradeDatabaseToVersion27(database);
                break;
            case 28:
                upgradeDatabaseToVersion28(database);
                break;
            case 29:
                upgradeDatabaseToVersion29(database);
                break;
            case 30:
                upgradeDatabaseToVersion30(database);
                break;
            case 31:
                upgradeDatabaseToVersion31(database);
                break;
            case 32:
                upgradeDatabaseToVersion32(database);
                break;
            case 33:
                upgradeDatabaseToVersion33(database);
                break;
            case 34:
                upgradeDatabaseToVersion34(database);
                break;
            case 35:
                upgradeDatabaseToVersion35(database);
                break;
            case 36:
                upgradeDatabaseToVersion36(database);
                break;
            case 37:
                upgradeDatabaseToVersion37(database);
                break;
            case 38:
                upgradeDatabaseToVersion38(database);
                break;
            case 39:
                upgradeDatabaseToVersion39(database);
                break;
            case 40:
                upgradeDatabaseToVersion40(database);
                break;
            case 41:
                upgradeDatabaseToVersion41(database);
                break;
            case 42:
                upgradeDatabaseToVersion42(database);
                break;
            default:
                break;
        }
    }

    /**
     * 第一次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion1(Database database) {
        String sql = "ALTER TABLE ASSETS ADD COLUMN AssetPicPath VARCHAR,"
                + "COLUMN AssetThumbPath VARCHAR;";
        // The statement is logged before it runs, so the log shows the SQL that was tried even
        // when execution fails.
        L.d("greenDAO", "upgradeDatabaseToVersion1 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第二次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion2(Database database) {
        String sql = "ALTER TABLE ASSETS ADD COLUMN isFormOtherOrder INTEGER,"
                + "COLUMN SNNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion2 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第三次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion3(Database database) {
        // Passing false creates the tables without IF NOT EXISTS, so this step expects neither
        // table to exist yet.
        HcCheckInventoryDao.createTable(database, false);
        HcCheckItemDao.createTable(database, false);
    }

    /**
     * 第四次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion4(Database database) {
        String sql = "ALTER TABLE HC_CHECK_ITEM ALTER COLUMN StockNum FLOAT,"
                + "COLUMN RealNum FLOAT;";
        L.d("greenDAO", "upgradeDatabaseToVersion4 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第五次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion5(Database database) {
        String sql = "ALTER TABLE HC_CHECK_INVENTORY ALTER COLUMN Down INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion5 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第六次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion6(Database database) {
        // Added with no existence check; steps 7 and 8 check for this same column before adding it
        // again.
        String sql = "ALTER TABLE ASSETS ADD COLUMN UserEmployeeId VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion6 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第七次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion7(Database database) {
        String checkTable = "ASSETS";
        String checkColName = "UserEmployeeId";
        // SQLite rejects ADD COLUMN for a name the table already has, so the ALTER runs only when
        // the check reports the column missing, for instance after step 6 already added it.
        boolean exist = checkColumnExists2(database, checkTable, checkColName);
        if (!exist) {
            String sql = "ALTER TABLE ASSETS ADD COLUMN UserEmployeeId VARCHAR;";
            L.d("greenDAO", "upgradeDatabaseToVersion7 sql : " + sql);
            database.execSQL(sql);
        }
    }

    /**
     * 第八次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion8(Database database) {
        String checkTable = "ASSETS";
        String checkColName = "UserEmployeeId";
        // Same check and column as step 7, so this step adds nothing whenever step 6 or step 7
        // left UserEmployeeId in place.
        boolean exist = checkColumnExists2(database, checkTable, checkColName);
        if (!exist) {
            String sql = "ALTER TABLE ASSETS ADD COLUMN UserEmployeeId VARCHAR;";
            L.d("greenDAO", "upgradeDatabaseToVersion8 sql : " + sql);
            database.execSQL(sql);
        }
    }

    /**
     * 第九次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion9(Database database) {
        String sql = "ALTER TABLE ASSETS ADD COLUMN CheckUserEmployeeId VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion9 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第十次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion10(Database database) {
        // No DEFAULT is given, so every existing ASSETS row reads NULL for isUpload until the app
        // writes it.
        String sql = "ALTER TABLE ASSETS ADD COLUMN isUpload INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion10 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第十一次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion11(Database database) {
        // Existing inventories read NULL for DownLoadTime after this step.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN DownLoadTime VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion11 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 第十二次升级
     *
     * @param database
     */
    private void upgradeDatabaseToVersion12(Database database) {
        // Rebuilds ASSETS from the current AssetsDao definition: the old table is renamed aside, a
        // new one is created, rows are copied back, values are tidied and the copy is dropped.
        String sql;
        sql = "ALTER TABLE ASSETS RENAME TO temp_ASSETS;";
        database.execSQL(sql);

        // After the rename the index keeps its name and stays attached to temp_ASSETS, so it is
        // dropped here so that the same name can be created on the new ASSETS table.
        sql = "DROP INDEX IF EXISTS IDX_ASSETS_Barcode;";
        database.execSQL(sql);

        // false means no IF NOT EXISTS; this works because the rename above freed the ASSETS name.
        AssetsDao.createTable(database, false);

        sql = "CREATE INDEX IF NOT EXISTS IDX_ASSETS_Barcode ON ASSETS (Barcode ASC);";
        database.execSQL(sql);

        // SELECT * copies by position, so the new table must have the same number of columns, in
        // the same order, as temp_ASSETS.
        sql = "INSERT INTO ASSETS SELECT * FROM temp_ASSETS;";
        database.execSQL(sql);

        // Each of the five Check id columns has 0 turned into NULL, so later queries see NULL
        // rather than 0; for example a row with CheckOwnCompanyId 0 ends with NULL, while 7 stays
        // 7.
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckAssetTypeId.columnName + "=NULL WHERE "
                + AssetsDao.Properties.CheckAssetTypeId.columnName + "=" + 0 + ";";
        database.execSQL(sql);
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckOwnCompanyId.columnName + "=NULL WHERE "
                + AssetsDao.Properties.CheckOwnCompanyId.columnName + "=" + 0 + ";";
        database.execSQL(sql);
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckAddressTypeId.columnName + "=NULL WHERE "
                + AssetsDao.Properties.CheckAddressTypeId.columnName + "=" + 0 + ";";
        database.execSQL(sql);
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckUseCompanyId.columnName + "=NULL WHERE "
                + AssetsDao.Properties.CheckUseCompanyId.columnName + "=" + 0 + ";";
        database.execSQL(sql);
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckUseDepartmentId.columnName + "=NULL WHERE "
                + AssetsDao.Properties.CheckUseDepartmentId.columnName + "=" + 0 + ";";
        database.execSQL(sql);

        // Rows that have a non-empty CheckAssetTypeName and the state from the resource
        // CheckState_NO_REAL_SURPLUS_CHECK move to the state from CheckState_REAL_SURPLUS_CHECK. A
        // NULL name compared with '' gives unknown, so those rows stay unchanged. Both numbers are
        // read from integer resources at migration time, so those resources must match the values
        // ASSETS stores.
        sql = "UPDATE ASSETS SET " + AssetsDao.Properties.CheckState.columnName + " = "
                + MyApplication.getInstance().getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK) + " WHERE "
                + AssetsDao.Properties.CheckAssetTypeName.columnName + " !='' and "
                + AssetsDao.Properties.CheckState.columnName + " = "
                + MyApplication.getInstance().getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) + ";";
        database.execSQL(sql);

        // The temporary table is dropped last, only after the copy and every update above have run
        // without throwing.
        sql = "DROP TABLE temp_ASSETS;";
        database.execSQL(sql);

    }

    private void upgradeDatabaseToVersion13(Database database) {
        // With true, each table is created only if absent, so these six calls do nothing for
        // tables that already exist.
        SearchHistoryDao.createTable(database, true);
        ManagerDao.createTable(database, true);
        RepertoryDao.createTable(database, true);
        HcCategoryDao.createTable(database, true);
        AssetNoRemindDao.createTable(database, true);
        HcSafelyAlarmNoRemindDao.createTable(database, true);

        // Same rename, index and create sequence as step 12, here using this version's ASSETS
        // definition.
        String sql = "ALTER TABLE ASSETS RENAME TO temp_ASSETS;";
        database.execSQL(sql);

        sql = "DROP INDEX IF EXISTS IDX_ASSETS_Barcode;";
        database.execSQL(sql);

        AssetsDao.createTable(database, false);

        sql = "CREATE INDEX IF NOT EXISTS IDX_ASSETS_Barcode ON ASSETS (Barcode ASC);";
        database.execSQL(sql);

        // The three literals fill the columns that follow the old ones. The new table must have
        // exactly three more columns than temp_ASSETS, at its end, and every copied row gets 0, ''
        // and '' in them.
        sql = "INSERT INTO ASSETS SELECT *,0,'','' FROM temp_ASSETS;";
        database.execSQL(sql);

        sql = "DROP TABLE temp_ASSETS;";
        database.execSQL(sql);

        // Because these columns have DEFAULT 0 or DEFAULT '', existing INVENTORY, HC_CHECK_ITEM
        // and HC_CHECK_INVENTORY rows get those values rather than NULL.
        sql = "ALTER TABLE INVENTORY ADD COLUMN IsAllCheck BOOLEAN DEFAULT 0;";
        database.execSQL(sql);

        sql = "ALTER TABLE INVENTORY ADD " + " COLUMN CompleteDate VARCHAR DEFAULT '';";
        database.execSQL(sql);

        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN IsMarked BOOLEAN DEFAULT 0;";
        database.execSQL(sql);

        sql = "ALTER TABLE HC_CHECK_INVENTORY ADD COLUMN CompleteDate VARCHAR DEFAULT '';";
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion14(Database database) {
        // DEFAULT 0 gives every existing search history entry UserId 0, since none was tied to a
        // user before this column.
        String sql = "ALTER TABLE SEARCH_HISTORY ADD COLUMN UserId INTEGER DEFAULT 0;";
        L.d("greenDAO", "upgradeDatabaseToVersion14 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion15(Database database) {
        // DEFAULT 0 makes every existing inventory start from page index 0.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN DownedPageIndex INTEGER DEFAULT 0;";
        L.d("greenDAO", "upgradeDatabaseToVersion15 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion16(Database database) {
        // RFID values for existing assets start as NULL.
        String sql = "ALTER TABLE ASSETS ADD COLUMN RFID VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion15 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion17(Database database) {
        // Both tables are created only if absent; step 23 later adds HasChildren to each of them.
        NewCompanyDao.createTable(database, true);
        NewDepartmentDao.createTable(database, true);
    }

    private void upgradeDatabaseToVersion18(Database database) {
        // SQLite accepts any declared type name, including LONG, and the three new ASSETS columns
        // read NULL on existing rows.
        String sql = "ALTER TABLE ASSETS ADD COLUMN CheckManagerId LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion18 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN CheckUseYear INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion18 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN CheckSource INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion18 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion19(Database database) {
        // Created only if absent; step 25 later adds three columns to this table.
        StandardSpecDao.createTable(database, true);
    }

    private void upgradeDatabaseToVersion20(Database database) {
        // DEFAULT NULL is stated explicitly, so the manual check flag stays unset on old
        // inventories and old consumable checks.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN IsManualCheck BOOLEAN DEFAULT NULL;";
        L.d("greenDAO", "upgradeDatabaseToVersion20 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE HC_CHECK_INVENTORY ADD COLUMN IsManualCheck BOOLEAN DEFAULT NULL;";
        L.d("greenDAO", "upgradeDatabaseToVersion20 sql : " + sql);
        database.execSQL(sql);

        // REPERTORY comes from step 13; both new columns are nullable. Step 27 later drops and
        // recreates this table.
        sql = "ALTER TABLE REPERTORY ADD COLUMN companyId LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion20 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE REPERTORY ADD COLUMN IsShared BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion20 sql : " + sql);
        database.execSQL(sql);

    }

    private void upgradeDatabaseToVersion21(Database database) {
        // All three tables are created only if absent.
        MessageReadDao.createTable(database, true);
        MessageReadDetailDao.createTable(database, true);
        AssetCheckFilterDao.createTable(database, true);
    }

    private void upgradeDatabaseToVersion22(Database database) {
        // Only SignTaskUnReadCount is checked; when it is present the whole step returns, so
        // OfficeTaskUnReadCount is taken to be present as well and is not added.
        if (checkColumnExists2(database, "MESSAGE_READ", "SignTaskUnReadCount")) {
            return;
        }
        String sql = "ALTER TABLE MESSAGE_READ ADD COLUMN SignTaskUnReadCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion22 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE MESSAGE_READ ADD COLUMN OfficeTaskUnReadCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion22 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion23(Database database) {
        // NEW_COMPANY and NEW_DEPARTMENT come from step 17; old rows read NULL for HasChildren.
        String sql = "ALTER TABLE NEW_COMPANY ADD COLUMN HasChildren BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion23 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_DEPARTMENT ADD COLUMN HasChildren BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion23 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion24(Database database) {
        // Created only if absent; step 33 later adds columns to NEW_ADDRESS_TYPE behind a guard.
        NewAddressTypeDao.createTable(database,true);
        NewAssetTypeDao.createTable(database,true);
    }

    private void upgradeDatabaseToVersion25(Database database) {
        // STANDARD_SPEC comes from step 19; its three new columns are nullable.
        String sql = "ALTER TABLE STANDARD_SPEC ADD COLUMN AssetTypeCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion25 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE STANDARD_SPEC ADD COLUMN createdDate LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion25 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE STANDARD_SPEC ADD COLUMN updatedBy LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion25 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion26(Database database) {
        // Each ALTER in this step adds one nullable column with no default, so existing INVENTORY,
        // ASSETS, MANAGER and REPERTORY rows read NULL in each of them until the app writes a
        // value.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN CheckTotal INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN CheckedCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN NoCheckCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN CheckProfitCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN LossCheckCount INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN itemMarked INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN purchasedDateRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN useCompanyRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN useDepartRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN ownCompanyRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN assetTypeRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN districtRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN supervisorRange VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);

        // The ASSETS group of this step begins here and ends with submittedSupervisorId.
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedDistrictCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedUseCompanyCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedUseDepartmentCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedOwnCompanyCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedAssetTypeCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN updatedTime LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN pictureMediaResourceNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN thumbnailMediaResourceNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN PicUploadStatus INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN revisedUserEmployeeNo BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN PictureObjectKey VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE ASSETS ADD COLUMN ThumbnailObjectKey VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE ASSETS ADD COLUMN AssetThumbUrl VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE ASSETS ADD COLUMN submittedSupervisorId INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        // The MANAGER group adds four text columns for the related employee and the push client
        // id.
        sql = "ALTER TABLE MANAGER ADD COLUMN relatedEmployeeNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE MANAGER ADD COLUMN relatedEmployeeName VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE MANAGER ADD COLUMN pushClientId VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE MANAGER ADD COLUMN relatedEmployeeId VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);
        // This REPERTORY column is discarded again in step 27, which drops and recreates the whole
        // table.
        sql = "ALTER TABLE REPERTORY ADD COLUMN ownCompanyCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion26 sql : " + sql);
        database.execSQL(sql);

        // Both tables are created only if absent, after all of this step's ALTERs have run.
        OssConfigDao.createTable(database,true);
        OwnCompanyDao.createTable(database,true);
    }

    private void upgradeDatabaseToVersion27(Database database) {
        // HC_SAFELY_ALARM_NO_REMIND and HC_CATEGORY come from step 13; their new columns are
        // nullable.
        String sql = "ALTER TABLE HC_SAFELY_ALARM_NO_REMIND ADD COLUMN productCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CATEGORY ADD COLUMN parentCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        // Dropping and recreating REPERTORY discards all of its rows, and its columns become
        // whatever RepertoryDao defines now, replacing those added in steps 20 and 26.
        RepertoryDao.dropTable(database, true);
        RepertoryDao.createTable(database, true);
        // Three nullable text columns on HC_CHECK_INVENTORY, the table step 3 created.
        sql = "ALTER TABLE HC_CHECK_INVENTORY ADD COLUMN repertoryCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_INVENTORY ADD COLUMN stateName VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_INVENTORY ADD COLUMN assignees VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        // HC_CHECK_ITEM receives its picture, category, warehouse and state name columns; existing
        // items read NULL in each.
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN thumbUrl VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN pictureMediaResourceNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN thumbnailMediaResourceNo VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN PicUploadStatus INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN categoryCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN warehouseCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN checkStateName VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion27 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion28(Database database) {
        // Created only if absent.
        ApplyToggleDao.createTable(database,true);
    }

    private void upgradeDatabaseToVersion29(Database database) {
        // Created only if absent.
        LabelDao.createTable(database,true);
    }

    private void upgradeDatabaseToVersion30(Database database) {
        // ASSETS gains a nullable tags text column before the tag tables are created.
        String sql = "ALTER TABLE ASSETS ADD COLUMN tags VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion30 sql : " + sql);
        database.execSQL(sql);
        // Both tables must exist before the INSERT below writes into CHECK_TAG.
        TagDao.createTable(database,true);
        CheckTagDao.createTable(database,true);

        // 将已标记的资产迁移为标签记录
        sql = "Insert into CHECK_TAG ("+CheckTagDao.Properties.CheckId.columnName+", "
                +CheckTagDao.Properties.Barcode.columnName+","+CheckTagDao.Properties.ForeColor.columnName+","
                +CheckTagDao.Properties.BackgroundColor.columnName+","+CheckTagDao.Properties.DownUserId.columnName+","
                +CheckTagDao.Properties.Name.columnName+","+CheckTagDao.Properties.CreateTime.columnName+","
                +CheckTagDao.Properties.Type.columnName+") select CheckId,Barcode,'#ffffff','#dba549',"
                + SharedPreferencesUtil.getUserId(MyApplication.getInstance())+",'已标记',"
                +System.currentTimeMillis()/1000+",'1' from ASSETS where isMarked = 1";
        // Each ASSETS row with isMarked = 1 yields one CHECK_TAG row with its CheckId and Barcode,
        // two fixed colour strings, the name 已标记 and type '1'. The user id and the time are joined
        // into the SQL text once, so every copied row shares them. The time is in whole seconds by
        // integer division, so 5,999 ms becomes 5.
        L.e(sql);
        // If no asset is marked, the INSERT copies nothing and the step still completes.
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion31(Database database) {
        // Created only if absent.
        PrintAssetRecordDao.createTable(database,true);
    }

    private void upgradeDatabaseToVersion32(Database database) {
        // ASSETS and HC_CHECK_ITEM each get a nullable dataJson text column.
        String sql = "ALTER TABLE ASSETS ADD COLUMN dataJson VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion32 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE HC_CHECK_ITEM ADD COLUMN dataJson VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion32 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion33(Database database) {
        // These three INVENTORY columns come before the guard below, so they are added even when
        // the step returns early.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN includeSubsidiary BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN needPhotograph BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN photoFromCameraOnly BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);

        // Only parentDistrictCode is checked; when it is found, all eight NEW_ADDRESS_TYPE columns
        // are taken to be present and none of them is added.
        if (checkColumnExists2(database, "NEW_ADDRESS_TYPE", "parentDistrictCode")) {
            return;
        }
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN parentDistrictCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN parentDistrictName VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN pid LONG;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN idPath VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN picPath VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN thumbPath VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN districtNamePath VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE NEW_ADDRESS_TYPE ADD COLUMN HasChildren BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion33 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion34(Database database) {
        // Existing inventories read NULL for orderState.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN orderState INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion34 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion35(Database database) {
        // Existing categories read NULL for disabled, not 0.
        String sql = "ALTER TABLE HC_CATEGORY ADD COLUMN disabled BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion35 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion36(Database database) {
        // Old ASSETS rows read NULL for inventoryMethod.
        String sql = "ALTER TABLE ASSETS ADD COLUMN inventoryMethod INTEGER;";
        L.d("greenDAO", "upgradeDatabaseToVersion36 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion37(Database database) {
        // Guarded like step 22: when parentCode is found, parentName is taken to be present too,
        // and neither ALTER runs.
        if (checkColumnExists2(database, "REPERTORY", "parentCode")) {
            return;
        }
        String sql = "ALTER TABLE REPERTORY ADD COLUMN parentCode VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion37 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE REPERTORY ADD COLUMN parentName VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion37 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion38(Database database) {
        // SQLite gives a DOUBLE column REAL affinity, so stored profit amounts keep fractional
        // parts; old rows read NULL.
        String sql = "ALTER TABLE ASSETS ADD COLUMN profitAmount DOUBLE;";
        L.d("greenDAO", "upgradeDatabaseToVersion38 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion39(Database database) {
        // Existing assets read NULL for IsRFIDCheck rather than false.
        String sql = "ALTER TABLE ASSETS ADD COLUMN IsRFIDCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion38 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion40(Database database) {
        // Declared VARCHAR, so SQLite gives this column text affinity and stores values written to
        // it as text.
        String sql = "ALTER TABLE ASSETS ADD COLUMN useCompanyId VARCHAR;";
        L.d("greenDAO", "upgradeDatabaseToVersion40 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion41(Database database) {
        // Five nullable INVENTORY flags are added one after another; each old inventory reads NULL
        // for all five.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN supportEmployeeManualCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion40 sql : " + sql);
        database.execSQL(sql);
        sql = "ALTER TABLE INVENTORY ADD COLUMN supportEmployeeScanCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion40 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE INVENTORY ADD COLUMN supportAdminCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion40 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE INVENTORY ADD COLUMN supportAdminScanCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion40 sql : " + sql);
        database.execSQL(sql);

        sql = "ALTER TABLE INVENTORY ADD COLUMN supportAdminRFIDCheck BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion41 sql : " + sql);
        database.execSQL(sql);
    }

    private void upgradeDatabaseToVersion42(Database database) {
        // The highest step migrate dispatches; a newer schema version needs its own method and
        // case after this one.
        String sql = "ALTER TABLE INVENTORY ADD COLUMN enableImageComparison BOOLEAN;";
        L.d("greenDAO", "upgradeDatabaseToVersion42 sql : " + sql);
        database.execSQL(sql);
    }

    /**
     * 检查更新字段是否存在
     *
     * @param database
     * @param tableName
     * @param columnName
     * @return
     */
    private boolean checkColumnExists2(Database database, String tableName, String columnName) {
        // false is also the answer when the query throws, because result is only set after a row
        // is found.
        boolean result = false;
        Cursor cursor = null;
        try {
            // Looks for a sqlite_master row whose name equals tableName and whose stored CREATE
            // text contains columnName anywhere, since % wraps it on both sides; LIKE in SQLite
            // ignores ASCII case by default. Both values are bound as arguments, not joined into
            // the SQL.
            cursor = database.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            // Any matching row counts as present; a table that does not exist gives no row and so
            // false.
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            // 查询失败时视为字段不存在
        } finally {
            // Closing in finally releases the cursor whether a row was found, none was found, or
            // the query threw.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
