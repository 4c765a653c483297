/*
 * Covers the main screen after login. A first visit caches master data in the local database and
 * asks for push opt-in; after agreeing, a client id fed through DemoIntentService must reach the
 * admin's user record. Declining, copying the website address and logging out must clear the push
 * id and password and return to Welcome. With menus cut to a given list, some drawer sections hide
 * and consumables open first with three tabs. The helpers read the admin record from the backend
 * and find a showing dialog by class.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.DaoSession;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.service.DemoIntentService;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogPushMessagePrompt;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen after login: menus, master data cache, push opt-in, copy address, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionTest {

    /**
     * Returns the live admin record so the tests can edit it and read what the app wrote, failing
     * the test when it is missing.
     */
    private static JsonObject admin() {
        for (JsonObject u : Backend.records("users")) {
            if (Session.ADMIN.equals(u.get("userName").getAsString())) {
                return u;
            }
        }
        throw new AssertionError("no admin in the stand-in");
    }

    /**
     * Null when pushClientId is absent or JSON null; after logout it is expected to read "".
     */
    private static String pushId() {
        JsonObject u = admin();
        return u.has("pushClientId") && !u.get("pushClientId").isJsonNull() ? u.get("pushClientId").getAsString() : null;
    }

    /**
     * Searches every dialog Robolectric recorded as shown and returns the first of the given type
     * still showing, or null. Unlike getLatestDialog, it finds a dialog even when another was
     * shown after it.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void mainScreenCachesMasterDataAndReportsThePushIdAfterOptIn() {
        AppHost host = new AppHost("session-main");
        ModuleOtherActivity main = Session.firstVisitAsAdmin(host);
        DaoSession dao = MyApplication.getInstance().getDaoSession();
        // the chain ends with the consumable categories
        assertTrue("master data cached", host.idleUntil(() -> dao.getHcCategoryDao().count() > 0, 10000));
        // Exactly one company row with code C01, and exactly one tag named Fragile further on.
        assertEquals(1, dao.getNewCompanyDao().queryBuilder().where(NewCompanyDao.Properties.Code.eq("C01")).count());
        assertTrue(dao.getNewDepartmentDao().count() > 0);
        assertTrue(dao.getNewAssetTypeDao().count() > 0);
        assertTrue(dao.getManagerDao().count() > 0);
        assertEquals(1, dao.getTagDao().queryBuilder().where(TagDao.Properties.Name.eq("Fragile")).count());
        // With the admin's full menus, all six drawer sections are visible.
        for (int id : new int[]{R.id.layoutHomePage, R.id.layoutAssetManage, R.id.layoutHcManage, R.id.layoutCheckManage,
                R.id.layoutSysManage, R.id.layoutApproveManage}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        Dialog push = shown(DialogPushMessagePrompt.class);
        assertTrue("the push opt-in is asked on the first visit", push != null);
        host.screenshot("push-opt-in");
        Views.tap(push.findViewById(R.id.btnAgree));
        host.idle(100);
        // Agreeing stores 1; declining in the next test stores -1.
        assertEquals(1, SharedPreferencesUtil.getUserAgreeReceivePushMessage(main));
        // the push service assigns this install an id: the app reports it to the server
        String cid = "cid-" + System.nanoTime();
        // The cid is unique per run, so only this delivery can satisfy the wait. The intent built
        // by feedClientId goes through one create and one startCommand of DemoIntentService.
        android.content.Intent delivered = PushManager.feedClientId(cid);
        Robolectric.buildService(DemoIntentService.class, delivered).create().startCommand(0, 1);
        assertTrue("the id reaches the server", host.idleUntil(() -> cid.equals(pushId()), 8000));
    }

    @Test
    public void copyAddressThenLogOutBackToWelcome() {
        AppHost host = new AppHost("session-logout");
        ModuleOtherActivity main = Session.firstVisitAsAdmin(host);
        Dialog push = shown(DialogPushMessagePrompt.class);
        Views.tap(push.findViewById(R.id.btnDisAgree));
        host.idle(100);
        assertEquals(-1, SharedPreferencesUtil.getUserAgreeReceivePushMessage(main));

        Session.menu(host, main, R.id.tvCopyAddress);
        host.idle(50);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.getString(R.string.official_website), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copyed_to_clipboard), ShadowToast.getTextOfLatestToast());

        // A leftover id is planted first, so the clearing on logout can be seen as "" afterwards.
        admin().addProperty("pushClientId", "left-over");
        host.idle(50);
        Session.menu(host, main, R.id.layoutLogout);
        host.idle(100);
        // Logout asks for confirmation in a DialogPublic before anything is cleared.
        Dialog confirm = shown(DialogPublic.class);
        host.screenshot("log-out");
        Views.tap(confirm.findViewById(R.id.btnSure));
        assertTrue("back to Welcome", host.idleUntil(() -> host.top() instanceof WelcomeActivity, 8000));
        assertEquals("", pushId());
        // The saved password is emptied, and the old main activity is finishing or gone.
        assertEquals("", SharedPreferencesUtil.getPassword(host.top()));
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void drawerAndTabsFollowTheUsersMenus() {
        // The backend is started before the admin's menus are replaced, so the login sees the
        // shortened list.
        Backend.start();
        JsonObject admin = admin();
        // The original menus are deep-copied and restored in finally even if an assertion fails.
        JsonElement menus = admin.get("menuIds").deepCopy();
        JsonArray storekeeper = new JsonArray();
        // These six menu ids are used as given; with them the consumables, system and approval
        // sections must show, and home, asset and check must hide.
        for (int id : new int[]{31, 38, 32, 34, 19, 16}) {
            storekeeper.add(id);
        }
        admin.add("menuIds", storekeeper);
        try {
            AppHost host = new AppHost("session-menus");
            ModuleOtherActivity main = Session.loginAsAdmin(host);
            assertEquals(View.VISIBLE, main.findViewById(R.id.layoutHcManage).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.layoutSysManage).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.layoutApproveManage).getVisibility());
            for (int id : new int[]{R.id.layoutHomePage, R.id.layoutAssetManage, R.id.layoutCheckManage}) {
                assertEquals(View.GONE, main.findViewById(id).getVisibility());
            }
            // without a home page the consumables open first, with the tabs of the menus given
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            // Tabs are added after the screen opens, so the count is polled before being read.
            assertTrue(host.idleUntil(() -> tabs.getTabCount() > 0, 5000));
            host.screenshot("consumables-first");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(String.valueOf(tabs.getTabAt(i).getText()));
            }
            // Exactly three tabs, among them the in-storage order and the outbound order titles;
            // the list is printed if not.
            assertEquals(3, titles.size());
            assertTrue(titles.toString(), titles.contains(main.getString(R.string.hc_in_storage_order))
                    && titles.contains(main.getString(R.string.text_outbound_order)));
        } finally {
            admin.add("menuIds", menus);
        }
    }
}
