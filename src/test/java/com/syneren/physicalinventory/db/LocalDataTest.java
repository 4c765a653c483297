/*
 * Runs the app's greenDAO queries against the database that MyApplication opens, through the
 * application's shared DaoSession. Most tests insert rows and then check that the screens' query
 * shapes pick exactly the expected rows. The master-data test logs in to the Backend test server
 * over OkHttp and stores the token. It then starts NewOrganUtils downloads, pumping the main
 * looper until a shared counter shows that every callback has run. The upgrade tests build older
 * schemas by hand in their own files and open them through MyOpenHelper, so the migration runs on
 * real rows.
 */
package com.syneren.physicalinventory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.helper.MyOpenHelper;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.model.AssetNoRemind;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.HcSafelyAlarmNoRemind;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The local database as MyApplication opens it (MyOpenHelper, DaoMaster, DaoSession), with the queries
 * the stocktaking, reminder and master-data screens run on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataTest {

    /**
     * The Robolectric application, used for resources, preferences and database paths.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's own session; the first three tests insert and query through it.
     */
    private final DaoSession session = MyApplication.getInstance().getDaoSession();

    /**
     * Fills only the columns the queries below filter or assert on. The name is derived from the
     * barcode so a lookup can be checked, e.g. "ZC1" gives "Asset ZC1".
     */
    private static Assets asset(long checkId, int user, String barcode, int state, int changed) {
        Assets a = new Assets();
        a.setCheckId((int) checkId);
        a.setDownUserId(user);
        a.setBarcode(barcode);
        a.setAssetName("Asset " + barcode);
        a.setCheckState(state);
        a.setIsChange(changed);
        return a;
    }

    /**
     * Keeps the query's row order, so ordered assertions rely on orderAsc in the query.
     */
    private static List<String> barcodes(List<Assets> list) {
        List<String> out = new ArrayList<>();
        for (Assets a : list) {
            out.add(a.getBarcode());
        }
        return out;
    }

    @Test
    public void checkItemsAreFoundByOrderStateUserAndTag() {
        // The state values come from integer resources, so the test follows whatever numbers the
        // app defines.
        int unchecked = context.getResources().getInteger(R.integer.CheckState_UN_CHECK);
        int checked = context.getResources().getInteger(R.integer.CheckState_CHECKED);
        int loss = context.getResources().getInteger(R.integer.CheckState_LOSS_CHECK);
        AssetsDao assets = session.getAssetsDao();
        // Order 501 for user 7: ZC1, ZC4 and ZC6 are unchecked, ZC2 is checked and ZC3 is lost,
        // both changed. ZC1 also exists in order 502, and ZC5 belongs to user 8.
        assets.insertInTx(Arrays.asList(
                asset(501, 7, "ZC1", unchecked, 0), asset(501, 7, "ZC2", checked, 1), asset(501, 7, "ZC3", loss, 1),
                asset(501, 7, "ZC4", unchecked, 0), asset(501, 7, "ZC6", unchecked, 0),
                asset(502, 7, "ZC1", checked, 1), asset(501, 8, "ZC5", unchecked, 0)));
        CheckTagDao tags = session.getCheckTagDao();
        // Fragile tags ZC4 in order 501 and ZC1 in order 502; Shared tags ZC6 in order 501.
        tags.insert(new CheckTag(null, "Fragile", 1, "#ffffff", "#e53935", 1700000000L, 7, 501, "ZC4"));
        tags.insert(new CheckTag(null, "Fragile", 1, "#ffffff", "#e53935", 1700000000L, 7, 502, "ZC1"));
        tags.insert(new CheckTag(null, "Shared", 1, "#ffffff", "#1e88e5", 1700000000L, 7, 501, "ZC6"));

        // the unchecked page of order 501 for user 7, as AssetUnCheckFragment asks with the screen's filter text
        String sql = AssetsDao.Properties.CheckId.columnName + " = 501";
        // The raw SQL fragment is ANDed with the other conditions. Result 3 is ZC1, ZC4 and ZC6;
        // ZC5 is dropped by user and the ZC1 row of order 502 by order id.
        assertEquals(3, assets.queryBuilder().where(new WhereCondition.StringCondition(sql),
                AssetsDao.Properties.CheckState.eq(unchecked), AssetsDao.Properties.DownUserId.eq(7)).count());
        // The sorted matches are ZC1, ZC4, ZC6; offset 1 with limit 1 is the second one-row page,
        // ZC4.
        List<Assets> page = assets.queryBuilder().where(new WhereCondition.StringCondition(sql),
                AssetsDao.Properties.CheckState.eq(unchecked), AssetsDao.Properties.DownUserId.eq(7))
                .orderAsc(AssetsDao.Properties.Barcode).offset(1).limit(1).build().list();
        assertEquals(Arrays.asList("ZC4"), barcodes(page));

        // a tag filter: the tag's barcodes within this order only
        List<String> tagged = new ArrayList<>();
        // The order condition keeps the Fragile tag of order 502 (ZC1) out, leaving only ZC4.
        for (CheckTag t : tags.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(501),
                CheckTagDao.Properties.Name.in(Arrays.asList("Fragile"))).build().list()) {
            tagged.add(t.getBarcode());
        }
        assertEquals(Arrays.asList("ZC4"), tagged);
        // Barcode.in intersects the unchecked page with the tagged barcodes.
        assertEquals(Arrays.asList("ZC4"), barcodes(assets.queryBuilder().where(new WhereCondition.StringCondition(sql),
                AssetsDao.Properties.CheckState.eq(unchecked), AssetsDao.Properties.DownUserId.eq(7),
                AssetsDao.Properties.Barcode.in(tagged)).build().list()));

        // what the upload sends: checked or lost, changed, this order and user
        assertEquals(Arrays.asList("ZC2", "ZC3"), barcodes(assets.queryBuilder().where(AssetsDao.Properties.CheckId.eq(501),
                AssetsDao.Properties.CheckState.notEq(0), AssetsDao.Properties.IsChange.eq(1),
                AssetsDao.Properties.DownUserId.eq(7)).orderAsc(AssetsDao.Properties.Barcode).build().list()));

        // a download finds the row to update by barcode, user and order
        Assets again = assets.queryBuilder().where(AssetsDao.Properties.Barcode.eq("ZC1"),
                AssetsDao.Properties.DownUserId.eq(7), AssetsDao.Properties.CheckId.eq(502)).unique();
        // Two ZC1 rows exist for user 7. The order id selects the order-502 row, which is checked,
        // and makes the result single for unique().
        assertEquals(checked, again.getCheckState());
        assertEquals("Asset ZC1", again.getAssetName());
    }

    @Test
    public void noRemindRowsKeepWhatTheUserHid() {
        AssetNoRemindDao assets = session.getAssetNoRemindDao();
        assets.insert(new AssetNoRemind(null, 81, 0, 7));
        assets.insert(new AssetNoRemind(null, 82, 1, 7));
        assets.insert(new AssetNoRemind(null, 83, 0, 8));
        // Only asset 81 matches: 82 has type 1 and 83 belongs to user 8.
        List<AssetNoRemind> hidden = assets.queryBuilder()
                .where(AssetNoRemindDao.Properties.UserId.eq(7), AssetNoRemindDao.Properties.Type.eq(0)).build().list();
        assertEquals(1, hidden.size());
        assertEquals(81, hidden.get(0).getAssetId());
        assertEquals(0, hidden.get(0).getType());
        assertEquals(7, hidden.get(0).getUserId());

        HcSafelyAlarmNoRemindDao goods = session.getHcSafelyAlarmNoRemindDao();
        goods.insert(new HcSafelyAlarmNoRemind(null, "P-100", 1, 7));
        goods.insert(new HcSafelyAlarmNoRemind(null, "P-200", 0, 7));
        // User and product code together single out the P-100 row; P-200 shares the user.
        HcSafelyAlarmNoRemind found = goods.queryBuilder().where(HcSafelyAlarmNoRemindDao.Properties.UserId.eq(7),
                HcSafelyAlarmNoRemindDao.Properties.ProductCode.eq("P-100")).unique();
        assertNotNull(found);
        assertEquals("P-100", found.getProductCode());
        assertEquals(1, found.getType());
        assertEquals(7, found.getUserId());
    }

    /**
     * Polls for up to 20 seconds of wall time. Each round idles the main looper so callbacks
     * posted there can run while the downloads proceed on other threads. The count is cumulative,
     * so later waits pass 4 and then 5.
     */
    private static void await(AtomicInteger done, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (done.get() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("every download finished", count, done.get());
    }

    @Test
    public void masterDataCachesFillFromTheServerAndClear() throws Exception {
        // Logs in straight against the test server at the app's configured token host, then saves
        // the "Bearer" token before any download starts.
        Backend.start();
        Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://" + SharedPreferencesUtil.getTokenUrl(context) + "/api/credential/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"UserName\":\"admin\",\"Password\":\"Admin@123\"}"))
                .build()).execute();
        JsonObject login = JsonParser.parseString(r.body().string()).getAsJsonObject();
        SharedPreferencesUtil.saveToken(context, "Bearer " + login.get("accessToken").getAsString());

        // Each of the three downloads bumps the counter from its callback, so the wait is for 3.
        AtomicInteger done = new AtomicInteger();
        NewOrganUtils.checkCompanys(context, done::incrementAndGet);
        NewOrganUtils.checkDepartments(context, done::incrementAndGet);
        NewOrganUtils.checkTags(context, done::incrementAndGet);
        await(done, 3);

        // Each local company must match a server record by code and name, and the row counts must
        // agree.
        List<JsonObject> serverCompanies = Backend.records("company");
        List<NewCompany> companies = session.getNewCompanyDao().loadAll();
        assertEquals(serverCompanies.size(), companies.size());
        Map<String, NewCompany> byCode = new HashMap<>();
        for (NewCompany c : companies) {
            byCode.put(c.getCode(), c);
        }
        for (JsonObject s : serverCompanies) {
            NewCompany c = byCode.get(s.get("code").getAsString());
            assertNotNull(s.toString(), c);
            assertEquals(s.get("name").getAsString(), c.getName());
            // A company counts as a parent when any server record's superiorCompanyId equals its
            // id; a missing or null superiorCompanyId counts as no parent. So C01 has branches and
            // C02 has none.
            boolean parent = false;
            for (JsonObject o : serverCompanies) {
                parent |= o.has("superiorCompanyId") && !o.get("superiorCompanyId").isJsonNull()
                        && o.get("superiorCompanyId").getAsLong() == s.get("id").getAsLong();
            }
            assertEquals(c.getCode() + " has branches", parent, c.isHasChildren());
        }
        assertTrue(byCode.get("C01").isHasChildren());
        assertFalse(byCode.get("C02").isHasChildren());

        NewDepartment it = session.getNewDepartmentDao().queryBuilder()
                .where(NewDepartmentDao.Properties.Code.eq("D02")).unique();
        assertEquals("IT", it.getName());
        assertEquals(Backend.records("department").size(), session.getNewDepartmentDao().count());
        Tag fragile = session.getTagDao().queryBuilder().where(TagDao.Properties.Name.eq("Fragile")).unique();
        // The colour string is kept exactly as the server sends it, here in upper case.
        assertEquals("#E53935", fragile.getBackgroundColor());
        assertEquals(Backend.records("tag").size(), session.getTagDao().count());

        // a second download replaces the rows instead of adding to them
        NewOrganUtils.checkCompanys(context, done::incrementAndGet);
        // The counter stood at 3, so 4 waits for this one callback; an unchanged row count shows
        // the old rows were replaced.
        await(done, 4);
        assertEquals(serverCompanies.size(), session.getNewCompanyDao().count());

        NewOrganUtils.clearLocalDatas(done::incrementAndGet);
        // The clear callback brings the counter to 5, after which all three tables are empty.
        await(done, 5);
        assertEquals(0, session.getNewCompanyDao().count());
        assertEquals(0, session.getNewDepartmentDao().count());
        assertEquals(0, session.getTagDao().count());
    }

    @Test
    public void aDatabaseOfTheLastVersionUpgradesWithItsRows() {
        // A separate file, so the app's own database is untouched.
        File file = context.getDatabasePath("upgrade-test-db");
        file.getParentFile().mkdirs();
        // the schema before version 42: INVENTORY without enableImageComparison, holding a downloaded order
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        StandardDatabase oldDb = new StandardDatabase(old);
        // Builds today's full schema first; the order row is inserted while every column still
        // exists.
        DaoMaster.createAllTables(oldDb, false);
        Inventory order = new Inventory();
        order.setId(9001);
        order.setName("Year end");
        order.setDownUserId(7);
        new DaoMaster(oldDb).newSession().getInventoryDao().insert(order);
        String create;
        try (Cursor c = old.rawQuery("select sql from sqlite_master where type = 'table' and name = ?", new String[]{"INVENTORY"})) {
            assertTrue(c.moveToFirst());
            create = c.getString(0);
        }
        // Drops the column definition whether a comma follows it or precedes it. The next
        // assertion fails if neither pattern matched, so a change in the generated DDL cannot
        // silently leave the column in.
        String without = create.replaceAll("\"enableImageComparison\" INTEGER NOT NULL\\s*,", "")
                .replaceAll(",\\s*\"enableImageComparison\" INTEGER NOT NULL", "");
        assertFalse(without.equals(create));
        // SQLite table rebuild: rename, create the reduced table, copy the shared columns, drop
        // the copy.
        old.execSQL("ALTER TABLE INVENTORY RENAME TO INVENTORY_FULL");
        old.execSQL(without);
        List<String> columns = new ArrayList<>();
        try (Cursor c = old.rawQuery("PRAGMA table_info(INVENTORY)", null)) {
            while (c.moveToNext()) {
                // The reduced table's own column list, quoted because the generated names are
                // quoted and mixed-case.
                columns.add("\"" + c.getString(c.getColumnIndexOrThrow("name")) + "\"");
            }
        }
        String list = String.join(",", columns);
        old.execSQL("INSERT INTO INVENTORY (" + list + ") SELECT " + list + " FROM INVENTORY_FULL");
        old.execSQL("DROP TABLE INVENTORY_FULL");
        // Version 41 makes MyOpenHelper run its upgrade from 41 up to SCHEMA_VERSION when opened.
        old.setVersion(41);
        old.close();

        MyOpenHelper helper = new MyOpenHelper(context, file.getPath());
        DaoSession upgraded = new DaoMaster(helper.getWritableDb()).newSession();
        Inventory inv = upgraded.getInventoryDao().queryBuilder().where(InventoryDao.Properties.Id.eq(9001)).unique();
        assertEquals("Year end", inv.getName());
        // The migrated row reads false for the added column. The update and the session clear then
        // check that the column is writable, because clear drops the cached entity and forces a
        // fresh read.
        assertFalse(inv.getEnableImageComparison());
        inv.setEnableImageComparison(true);
        upgraded.getInventoryDao().update(inv);
        upgraded.clear();
        assertTrue(upgraded.getInventoryDao().queryBuilder().where(InventoryDao.Properties.Id.eq(9001)).unique()
                .getEnableImageComparison());
        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
        helper.close();
    }
    @Test
    public void aDatabaseOfVersion20UpgradesWithItsRows() {
        File file = context.getDatabasePath("upgrade-20-test-db");
        file.getParentFile().mkdirs();
        // the schema of version 20: today's tables without those created and the columns added by steps 21 to 42
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        StandardDatabase oldDb = new StandardDatabase(old);
        DaoMaster.createAllTables(oldDb, false);
        Inventory order = new Inventory();
        order.setId(9002);
        order.setName("Spring check");
        order.setDownUserId(7);
        new DaoMaster(oldDb).newSession().getInventoryDao().insert(order);
        // The tables that versions 21 to 42 create do not exist at version 20.
        for (String table : new String[]{"MESSAGE_READ", "MESSAGE_READ_DETAIL", "ASSET_CHECK_FILTER", "NEW_ADDRESS_TYPE",
                "NEW_ASSET_TYPE", "OSS_CONFIG", "OWN_COMPANY", "APPLY_TOGGLE", "LABEL", "TAG", "CHECK_TAG", "PRINT_ASSET_RECORD"}) {
            old.execSQL("DROP TABLE " + table);
        }
        // Each row holds a table name followed by the columns to strip from it.
        String[][] added = {
                {"NEW_COMPANY", "hasChildren"}, {"NEW_DEPARTMENT", "hasChildren"},
                {"STANDARD_SPEC", "assetTypeCode", "createdDate", "updatedBy"},
                {"INVENTORY", "CheckTotal", "CheckedCount", "NoCheckCount", "CheckProfitCount", "LossCheckCount", "itemMarked",
                        "purchasedDateRange", "useCompanyRange", "useDepartRange", "ownCompanyRange", "assetTypeRange",
                        "districtRange", "supervisorRange", "includeSubsidiary", "needPhotograph", "photoFromCameraOnly",
                        "orderState", "supportEmployeeManualCheck", "supportEmployeeScanCheck", "supportAdminCheck",
                        "supportAdminScanCheck", "supportAdminRFIDCheck", "enableImageComparison"},
                {"ASSETS", "revisedDistrictCode", "revisedUseCompanyCode", "revisedUseDepartmentCode", "revisedOwnCompanyCode",
                        "revisedAssetTypeCode", "updatedTime", "pictureMediaResourceNo", "thumbnailMediaResourceNo",
                        "PicUploadStatus", "revisedUserEmployeeNo", "PictureObjectKey", "ThumbnailObjectKey", "AssetThumbUrl",
                        "submittedSupervisorId", "tags", "dataJson", "inventoryMethod", "profitAmount", "IsRFIDCheck", "useCompanyId"},
                {"MANAGER", "relatedEmployeeNo", "relatedEmployeeName", "pushClientId", "relatedEmployeeId"},
                {"REPERTORY", "ownCompanyCode", "parentCode", "parentName"},
                {"HC_SAFELY_ALARM_NO_REMIND", "productCode"}, {"HC_CATEGORY", "parentCode", "disabled"},
                {"HC_CHECK_INVENTORY", "repertoryCode", "stateName", "assignees"},
                {"HC_CHECK_ITEM", "thumbUrl", "pictureMediaResourceNo", "thumbnailMediaResourceNo", "PicUploadStatus",
                        "categoryCode", "warehouseCode", "checkStateName", "dataJson"}};
        for (String[] t : added) {
            String create;
            try (Cursor c = old.rawQuery("select sql from sqlite_master where type = 'table' and name = ?", new String[]{t[0]})) {
                assertTrue(c.moveToFirst());
                create = c.getString(0);
            }
            for (int k = 1; k < t.length; k++) {
                // The case-insensitive pattern removes the quoted name plus its type and
                // constraint words, with either the trailing or the leading comma.
                create = create.replaceAll("(?i)\"" + t[k] + "\"[A-Z ]*,\\s*", "").replaceAll("(?i),\\s*\"" + t[k] + "\"[A-Z ]*", "");
            }
            // OLD_TABLE is dropped at the end of each pass, so the name is free for the next
            // table.
            old.execSQL("ALTER TABLE " + t[0] + " RENAME TO OLD_TABLE");
            old.execSQL(create);
            List<String> columns = new ArrayList<>();
            try (Cursor c = old.rawQuery("PRAGMA table_info(" + t[0] + ")", null)) {
                while (c.moveToNext()) {
                    columns.add("\"" + c.getString(c.getColumnIndexOrThrow("name")) + "\"");
                }
            }
            String list = String.join(",", columns);
            old.execSQL("INSERT INTO " + t[0] + " (" + list + ") SELECT " + list + " FROM OLD_TABLE");
            old.execSQL("DROP TABLE OLD_TABLE");
        }
        // Version 20 makes the helper replay every step from 21 up.
        old.setVersion(20);
        old.close();

        MyOpenHelper helper = new MyOpenHelper(context, file.getPath());
        DaoSession upgraded = new DaoMaster(helper.getWritableDb()).newSession();
        assertEquals("Spring check", upgraded.getInventoryDao().queryBuilder().where(InventoryDao.Properties.Id.eq(9002)).unique().getName());
        // REPERTORY was rebuilt without rows, and after the upgrade it can still be queried and is
        // empty.
        assertEquals(0, upgraded.getRepertoryDao().count());
        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
        helper.close();
    }
}
