/*
 * Builds one DAO per table for a single session and exposes each through a getter. The constructor
 * takes the master's shared config map, clones each entry and applies the requested identity scope
 * to the clone. It then creates the DAO on that clone together with this session, and finally
 * registers the DAO under its entity class. That registration lets the base session's generic
 * insert, update, delete and load calls route any entity to the right DAO. Because each session
 * scopes its own clones, sessions built from one master keep separate entity caches, which clear
 * empties.
 */
package com.syneren.physicalinventory.db;

import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.model.AssetNoRemind;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.HcSafelyAlarmNoRemind;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.Label;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.model.MessageReadDetail;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.OssConfig;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.PrintAssetRecord;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.search.SearchHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's base session, which holds the database and the map from entity class to DAO
 * that registerDao fills.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, each a private clone of the master's entry; these carry this session's
     * identity scope, so clear works through them rather than through the DAOs.
     */
    private final DaoConfig applyToggleDaoConfig;
    private final DaoConfig assetCheckFilterDaoConfig;
    private final DaoConfig assetNoRemindDaoConfig;
    private final DaoConfig assetsDaoConfig;
    private final DaoConfig checkTagDaoConfig;
    private final DaoConfig hcCategoryDaoConfig;
    private final DaoConfig hcCheckInventoryDaoConfig;
    private final DaoConfig hcCheckItemDaoConfig;
    private final DaoConfig repertoryDaoConfig;
    private final DaoConfig hcSafelyAlarmNoRemindDaoConfig;
    private final DaoConfig inventoryDaoConfig;
    private final DaoConfig labelDaoConfig;
    private final DaoConfig managerDaoConfig;
    private final DaoConfig messageReadDaoConfig;
    private final DaoConfig messageReadDetailDaoConfig;
    private final DaoConfig newAddressTypeDaoConfig;
    private final DaoConfig newAssetTypeDaoConfig;
    private final DaoConfig newCompanyDaoConfig;
    private final DaoConfig newDepartmentDaoConfig;
    private final DaoConfig ossConfigDaoConfig;
    private final DaoConfig ownCompanyDaoConfig;
    private final DaoConfig printAssetRecordDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig standardSpecDaoConfig;
    private final DaoConfig tagDaoConfig;

    /**
     * DAOs built on the configs above; each is created once per session, and the matching getter
     * always returns that same instance.
     */
    private final ApplyToggleDao applyToggleDao;
    private final AssetCheckFilterDao assetCheckFilterDao;
    private final AssetNoRemindDao assetNoRemindDao;
    private final AssetsDao assetsDao;
    private final CheckTagDao checkTagDao;
    private final HcCategoryDao hcCategoryDao;
    private final HcCheckInventoryDao hcCheckInventoryDao;
    private final HcCheckItemDao hcCheckItemDao;
    private final RepertoryDao repertoryDao;
    private final HcSafelyAlarmNoRemindDao hcSafelyAlarmNoRemindDao;
    private final InventoryDao inventoryDao;
    private final LabelDao labelDao;
    private final ManagerDao managerDao;
    private final MessageReadDao messageReadDao;
    private final MessageReadDetailDao messageReadDetailDao;
    private final NewAddressTypeDao newAddressTypeDao;
    private final NewAssetTypeDao newAssetTypeDao;
    private final NewCompanyDao newCompanyDao;
    private final NewDepartmentDao newDepartmentDao;
    private final OssConfigDao ossConfigDao;
    private final OwnCompanyDao ownCompanyDao;
    private final PrintAssetRecordDao printAssetRecordDao;
    private final SearchHistoryDao searchHistoryDao;
    private final StandardSpecDao standardSpecDao;
    private final TagDao tagDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, as DaoMaster's constructor
     * provides; if a class were missing, get would return null and clone would throw a
     * NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which its generic entity methods and
        // transactions use.
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's copy; scoping the
        // shared map entry instead would make every session from the same master share one cache.
        // With type Session, entities are cached by key; with None, no cache is built and every
        // load creates a new object.
        applyToggleDaoConfig = daoConfigMap.get(ApplyToggleDao.class).clone();
        applyToggleDaoConfig.initIdentityScope(type);

        assetCheckFilterDaoConfig = daoConfigMap.get(AssetCheckFilterDao.class).clone();
        assetCheckFilterDaoConfig.initIdentityScope(type);

        assetNoRemindDaoConfig = daoConfigMap.get(AssetNoRemindDao.class).clone();
        assetNoRemindDaoConfig.initIdentityScope(type);

        assetsDaoConfig = daoConfigMap.get(AssetsDao.class).clone();
        assetsDaoConfig.initIdentityScope(type);

        checkTagDaoConfig = daoConfigMap.get(CheckTagDao.class).clone();
        checkTagDaoConfig.initIdentityScope(type);

        hcCategoryDaoConfig = daoConfigMap.get(HcCategoryDao.class).clone();
        hcCategoryDaoConfig.initIdentityScope(type);

        hcCheckInventoryDaoConfig = daoConfigMap.get(HcCheckInventoryDao.class).clone();
        hcCheckInventoryDaoConfig.initIdentityScope(type);

        hcCheckItemDaoConfig = daoConfigMap.get(HcCheckItemDao.class).clone();
        hcCheckItemDaoConfig.initIdentityScope(type);

        repertoryDaoConfig = daoConfigMap.get(RepertoryDao.class).clone();
        repertoryDaoConfig.initIdentityScope(type);

        // Lookups go by DAO class, so the order of these clone steps has no effect beyond each
        // field being assigned exactly once, as final requires.
        hcSafelyAlarmNoRemindDaoConfig = daoConfigMap.get(HcSafelyAlarmNoRemindDao.class).clone();
        hcSafelyAlarmNoRemindDaoConfig.initIdentityScope(type);

        inventoryDaoConfig = daoConfigMap.get(InventoryDao.class).clone();
        inventoryDaoConfig.initIdentityScope(type);

        labelDaoConfig = daoConfigMap.get(LabelDao.class).clone();
        labelDaoConfig.initIdentityScope(type);

        managerDaoConfig = daoConfigMap.get(ManagerDao.class).clone();
        managerDaoConfig.initIdentityScope(type);

        messageReadDaoConfig = daoConfigMap.get(MessageReadDao.class).clone();
        messageReadDaoConfig.initIdentityScope(type);

        messageReadDetailDaoConfig = daoConfigMap.get(MessageReadDetailDao.class).clone();
        messageReadDetailDaoConfig.initIdentityScope(type);

        newAddressTypeDaoConfig = daoConfigMap.get(NewAddressTypeDao.class).clone();
        newAddressTypeDaoConfig.initIdentityScope(type);

        newAssetTypeDaoConfig = daoConfigMap.get(NewAssetTypeDao.class).clone();
        newAssetTypeDaoConfig.initIdentityScope(type);

        newCompanyDaoConfig = daoConfigMap.get(NewCompanyDao.class).clone();
        newCompanyDaoConfig.initIdentityScope(type);

        newDepartmentDaoConfig = daoConfigMap.get(NewDepartmentDao.class).clone();
        newDepartmentDaoConfig.initIdentityScope(type);

        ossConfigDaoConfig = daoConfigMap.get(OssConfigDao.class).clone();
        ossConfigDaoConfig.initIdentityScope(type);

        ownCompanyDaoConfig = daoConfigMap.get(OwnCompanyDao.class).clone();
        ownCompanyDaoConfig.initIdentityScope(type);

        printAssetRecordDaoConfig = daoConfigMap.get(PrintAssetRecordDao.class).clone();
        printAssetRecordDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        standardSpecDaoConfig = daoConfigMap.get(StandardSpecDao.class).clone();
        standardSpecDaoConfig.initIdentityScope(type);

        // With this last clone, all 25 configs are scoped, which the DAO constructors below need
        // because each takes its config directly.
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is scoped. Each receives this session while the
        // constructor is still running, so a DAO constructor that called a getter here would get
        // null for any DAO assigned later in this sequence.
        applyToggleDao = new ApplyToggleDao(applyToggleDaoConfig, this);
        assetCheckFilterDao = new AssetCheckFilterDao(assetCheckFilterDaoConfig, this);
        assetNoRemindDao = new AssetNoRemindDao(assetNoRemindDaoConfig, this);
        assetsDao = new AssetsDao(assetsDaoConfig, this);
        checkTagDao = new CheckTagDao(checkTagDaoConfig, this);
        hcCategoryDao = new HcCategoryDao(hcCategoryDaoConfig, this);
        hcCheckInventoryDao = new HcCheckInventoryDao(hcCheckInventoryDaoConfig, this);
        hcCheckItemDao = new HcCheckItemDao(hcCheckItemDaoConfig, this);
        repertoryDao = new RepertoryDao(repertoryDaoConfig, this);
        hcSafelyAlarmNoRemindDao = new HcSafelyAlarmNoRemindDao(hcSafelyAlarmNoRemindDaoConfig, this);
        inventoryDao = new InventoryDao(inventoryDaoConfig, this);
        labelDao = new LabelDao(labelDaoConfig, this);
        managerDao = new ManagerDao(managerDaoConfig, this);
        messageReadDao = new MessageReadDao(messageReadDaoConfig, this);
        messageReadDetailDao = new MessageReadDetailDao(messageReadDetailDaoConfig, this);
        newAddressTypeDao = new NewAddressTypeDao(newAddressTypeDaoConfig, this);
        newAssetTypeDao = new NewAssetTypeDao(newAssetTypeDaoConfig, this);
        newCompanyDao = new NewCompanyDao(newCompanyDaoConfig, this);
        newDepartmentDao = new NewDepartmentDao(newDepartmentDaoConfig, this);
        ossConfigDao = new OssConfigDao(ossConfigDaoConfig, this);
        ownCompanyDao = new OwnCompanyDao(ownCompanyDaoConfig, this);
        printAssetRecordDao = new PrintAssetRecordDao(printAssetRecordDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        standardSpecDao = new StandardSpecDao(standardSpecDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so generic calls such as
        // insert(entity) or load(Tag.class, key) find the DAO from the entity's class; an entity
        // class without a line here cannot go through those generic methods.
        registerDao(ApplyToggle.class, applyToggleDao);
        registerDao(AssetCheckFilter.class, assetCheckFilterDao);
        registerDao(AssetNoRemind.class, assetNoRemindDao);
        registerDao(Assets.class, assetsDao);
        registerDao(CheckTag.class, checkTagDao);
        registerDao(HcCategory.class, hcCategoryDao);
        registerDao(HcCheckInventory.class, hcCheckInventoryDao);
        registerDao(HcCheckItem.class, hcCheckItemDao);
        registerDao(Repertory.class, repertoryDao);
        registerDao(HcSafelyAlarmNoRemind.class, hcSafelyAlarmNoRemindDao);
        registerDao(Inventory.class, inventoryDao);
        registerDao(Label.class, labelDao);
        registerDao(Manager.class, managerDao);
        registerDao(MessageRead.class, messageReadDao);
        registerDao(MessageReadDetail.class, messageReadDetailDao);
        registerDao(NewAddressType.class, newAddressTypeDao);
        registerDao(NewAssetType.class, newAssetTypeDao);
        registerDao(NewCompany.class, newCompanyDao);
        registerDao(NewDepartment.class, newDepartmentDao);
        registerDao(OssConfig.class, ossConfigDao);
        registerDao(OwnCompany.class, ownCompanyDao);
        registerDao(PrintAssetRecord.class, printAssetRecordDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(StandardSpec.class, standardSpecDao);
        registerDao(Tag.class, tagDao);
    }
    
    /**
     * Empties the entity cache in every config, so the next load of any key reads the row again
     * and builds a new object; entities already handed out are not changed. Call this after rows
     * change outside this session, for example through raw SQL or another session, or cached
     * objects stay stale.
     */
    public void clear() {
        applyToggleDaoConfig.clearIdentityScope();
        assetCheckFilterDaoConfig.clearIdentityScope();
        assetNoRemindDaoConfig.clearIdentityScope();
        assetsDaoConfig.clearIdentityScope();
        checkTagDaoConfig.clearIdentityScope();
        hcCategoryDaoConfig.clearIdentityScope();
        hcCheckInventoryDaoConfig.clearIdentityScope();
        hcCheckItemDaoConfig.clearIdentityScope();
        repertoryDaoConfig.clearIdentityScope();
        hcSafelyAlarmNoRemindDaoConfig.clearIdentityScope();
        inventoryDaoConfig.clearIdentityScope();
        labelDaoConfig.clearIdentityScope();
        managerDaoConfig.clearIdentityScope();
        messageReadDaoConfig.clearIdentityScope();
        messageReadDetailDaoConfig.clearIdentityScope();
        newAddressTypeDaoConfig.clearIdentityScope();
        newAssetTypeDaoConfig.clearIdentityScope();
        newCompanyDaoConfig.clearIdentityScope();
        newDepartmentDaoConfig.clearIdentityScope();
        ossConfigDaoConfig.clearIdentityScope();
        ownCompanyDaoConfig.clearIdentityScope();
        printAssetRecordDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        standardSpecDaoConfig.clearIdentityScope();
        tagDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; DAOs from one session share its cache
     * choice, while DAOs from another session have caches of their own.
     */
    public ApplyToggleDao getApplyToggleDao() {
        return applyToggleDao;
    }

    public AssetCheckFilterDao getAssetCheckFilterDao() {
        return assetCheckFilterDao;
    }

    public AssetNoRemindDao getAssetNoRemindDao() {
        return assetNoRemindDao;
    }

    public AssetsDao getAssetsDao() {
        return assetsDao;
    }

    public CheckTagDao getCheckTagDao() {
        return checkTagDao;
    }

    public HcCategoryDao getHcCategoryDao() {
        return hcCategoryDao;
    }

    public HcCheckInventoryDao getHcCheckInventoryDao() {
        return hcCheckInventoryDao;
    }

    public HcCheckItemDao getHcCheckItemDao() {
        return hcCheckItemDao;
    }

    public RepertoryDao getRepertoryDao() {
        return repertoryDao;
    }

    /**
     * The returned DAO uses the same database as every other DAO here, so its writes are visible
     * to them, but entities they have already cached are not refreshed until clear.
     */
    public HcSafelyAlarmNoRemindDao getHcSafelyAlarmNoRemindDao() {
        return hcSafelyAlarmNoRemindDao;
    }

    public InventoryDao getInventoryDao() {
        return inventoryDao;
    }

    public LabelDao getLabelDao() {
        return labelDao;
    }

    public ManagerDao getManagerDao() {
        return managerDao;
    }

    public MessageReadDao getMessageReadDao() {
        return messageReadDao;
    }

    public MessageReadDetailDao getMessageReadDetailDao() {
        return messageReadDetailDao;
    }

    public NewAddressTypeDao getNewAddressTypeDao() {
        return newAddressTypeDao;
    }

    public NewAssetTypeDao getNewAssetTypeDao() {
        return newAssetTypeDao;
    }

    public NewCompanyDao getNewCompanyDao() {
        return newCompanyDao;
    }

    public NewDepartmentDao getNewDepartmentDao() {
        return newDepartmentDao;
    }

    /**
     * Like the other getters, this adds no locking or copying; the same DAO object is shared by
     * every caller that holds this session.
     */
    public OssConfigDao getOssConfigDao() {
        return ossConfigDao;
    }

    public OwnCompanyDao getOwnCompanyDao() {
        return ownCompanyDao;
    }

    public PrintAssetRecordDao getPrintAssetRecordDao() {
        return printAssetRecordDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public StandardSpecDao getStandardSpecDao() {
        return standardSpecDao;
    }

    /**
     * Last of the getters. A new table needs a field pair, a clone and scope step, a construction,
     * a registerDao line and a getter like this one, plus the three matching lists in DaoMaster.
     */
    public TagDao getTagDao() {
        return tagDao;
    }

}
