/*
 * Defines the greenDAO schema at version 42. It creates or drops the 25 entity tables through each
 * DAO's static helper, and registers the same DAO classes so the base master builds one DaoConfig
 * per table and hands that map to every new DaoSession. An open helper passes SCHEMA_VERSION to
 * Android's SQLite helper, which runs onCreate on a fresh file and onUpgrade when the stored
 * version differs. The dev helper's upgrade drops and recreates every table, so local rows do not
 * survive a version change. newDevSession chains helper, master and session in that order for
 * callers who want all three in one step.
 */
package com.syneren.physicalinventory.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 42): 管理数据库模式（注册所有 DAO）、数据库创建和升级。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the next open see a newer version and run onUpgrade; with
     * DevOpenHelper, going from 41 to 42 drops every table and recreates it with no rows.
     */
    public static final int SCHEMA_VERSION = 42;

    /** 在给定数据库中创建所有表。 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, dropAllTables and the constructor's registration list must stay in step; a
        // DAO that DaoSession uses but that is not registered there gives it a null config.
        // Passing false issues a plain CREATE TABLE, which fails if the table already exists.
        ApplyToggleDao.createTable(db, ifNotExists);
        AssetCheckFilterDao.createTable(db, ifNotExists);
        AssetNoRemindDao.createTable(db, ifNotExists);
        AssetsDao.createTable(db, ifNotExists);
        CheckTagDao.createTable(db, ifNotExists);
        HcCategoryDao.createTable(db, ifNotExists);
        HcCheckInventoryDao.createTable(db, ifNotExists);
        HcCheckItemDao.createTable(db, ifNotExists);
        RepertoryDao.createTable(db, ifNotExists);
        HcSafelyAlarmNoRemindDao.createTable(db, ifNotExists);
        InventoryDao.createTable(db, ifNotExists);
        LabelDao.createTable(db, ifNotExists);
        ManagerDao.createTable(db, ifNotExists);
        MessageReadDao.createTable(db, ifNotExists);
        MessageReadDetailDao.createTable(db, ifNotExists);
        NewAddressTypeDao.createTable(db, ifNotExists);
        NewAssetTypeDao.createTable(db, ifNotExists);
        NewCompanyDao.createTable(db, ifNotExists);
        NewDepartmentDao.createTable(db, ifNotExists);
        OssConfigDao.createTable(db, ifNotExists);
        OwnCompanyDao.createTable(db, ifNotExists);
        PrintAssetRecordDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        StandardSpecDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
    }

    /** 删除给定数据库中的所有表。 */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true lets the drop skip any table the old schema never had, so an upgrade from a
        // version without some table does not fail.
        ApplyToggleDao.dropTable(db, ifExists);
        AssetCheckFilterDao.dropTable(db, ifExists);
        AssetNoRemindDao.dropTable(db, ifExists);
        AssetsDao.dropTable(db, ifExists);
        CheckTagDao.dropTable(db, ifExists);
        HcCategoryDao.dropTable(db, ifExists);
        HcCheckInventoryDao.dropTable(db, ifExists);
        HcCheckItemDao.dropTable(db, ifExists);
        RepertoryDao.dropTable(db, ifExists);
        HcSafelyAlarmNoRemindDao.dropTable(db, ifExists);
        InventoryDao.dropTable(db, ifExists);
        LabelDao.dropTable(db, ifExists);
        ManagerDao.dropTable(db, ifExists);
        MessageReadDao.dropTable(db, ifExists);
        MessageReadDetailDao.dropTable(db, ifExists);
        NewAddressTypeDao.dropTable(db, ifExists);
        NewAssetTypeDao.dropTable(db, ifExists);
        NewCompanyDao.dropTable(db, ifExists);
        NewDepartmentDao.dropTable(db, ifExists);
        OssConfigDao.dropTable(db, ifExists);
        OwnCompanyDao.dropTable(db, ifExists);
        PrintAssetRecordDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        StandardSpecDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
    }

    /** 使用 DevOpenHelper 打开可写数据库并创建新的会话。 */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is when Android runs onCreate or
        // onUpgrade; each call builds a new helper and master instead of reusing one.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * 创建数据库时建立所有表；升级逻辑由子类实现。
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The platform helper compares this version with the one stored in the database file
            // to choose between create and upgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is acceptable because this runs only when the schema's tables are
            // absent: on a new file, or right after dropAllTables in the dev upgrade.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除所有表，然后重新创建。
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, because onCreate uses ifNotExists false and
            // would fail on any table still present; every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase adapter so both
        // constructors end in the Database-based one.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig from that DAO's table metadata and stores it in
        // daoConfigMap keyed by the DAO class, which DaoSession looks up later; lookups go by
        // class, so order here does not matter.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ApplyToggleDao.class);
        registerDaoClass(AssetCheckFilterDao.class);
        registerDaoClass(AssetNoRemindDao.class);
        registerDaoClass(AssetsDao.class);
        registerDaoClass(CheckTagDao.class);
        registerDaoClass(HcCategoryDao.class);
        registerDaoClass(HcCheckInventoryDao.class);
        registerDaoClass(HcCheckItemDao.class);
        registerDaoClass(RepertoryDao.class);
        registerDaoClass(HcSafelyAlarmNoRemindDao.class);
        registerDaoClass(InventoryDao.class);
        registerDaoClass(LabelDao.class);
        registerDaoClass(ManagerDao.class);
        registerDaoClass(MessageReadDao.class);
        registerDaoClass(MessageReadDetailDao.class);
        registerDaoClass(NewAddressTypeDao.class);
        registerDaoClass(NewAssetTypeDao.class);
        registerDaoClass(NewCompanyDao.class);
        registerDaoClass(NewDepartmentDao.class);
        registerDaoClass(OssConfigDao.class);
        registerDaoClass(OwnCompanyDao.class);
        registerDaoClass(PrintAssetRecordDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(StandardSpecDao.class);
        registerDaoClass(TagDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes repeated loads of the same key within one session return the same
        // entity object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None for a session that
        // keeps no entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

}
