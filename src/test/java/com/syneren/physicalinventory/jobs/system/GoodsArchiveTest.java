/*
 * Drives the System › Goods archive screens under Robolectric as an administrator: it creates a
 * top-level consumable category, enters it, and adds goods, one of them with a missing name that
 * must be refused. It then edits one good, deletes another, goes back up and disables the
 * category. Each outcome is read back from Backend's "hccategory" and "consumable" records. Two
 * helpers wrap ticking a listed row and filling the good form.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.HcCategoryAndGoodManageActivity;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.EditHcCategoryActivity;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.EditHcGoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** System › Goods archive: a consumable category with its goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsArchiveTest {



    /**
     * Waits up to five seconds for a row carrying the name, ticks its cbChoose box, then idles so
     * the selection registers before a toolbar button is used.
     */
    private static void choose(AppHost host, Activity a, String name) {
        assertTrue(name + " is listed", host.idleUntil(() -> Stand.row(a.getWindow().getDecorView(), name) != null, 5000));
        Views.tap(Stand.row(a.getWindow().getDecorView(), name).findViewById(R.id.cbChoose));
        host.idle(100);
    }

    /**
     * Opens the good form from the entered category and fills every field but the name with fixed
     * values: specs "1 l", unit bottle, price 12.5, stock limits 5 and 50.
     */
    private static void addGood(AppHost host, Activity archive, String code, String name, String barcode) {
        Views.tap(archive.findViewById(R.id.btnNewHcGood));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcGoodActivity, 3000));
        Activity g = host.top();
        host.idle(300);
        ((EditText) g.findViewById(R.id.editItemCode)).setText(code);
        ((EditText) g.findViewById(R.id.editGoodCode)).setText(barcode);
        ((EditText) g.findViewById(R.id.editSpecs)).setText("1 l");
        ((EditText) g.findViewById(R.id.editUnit)).setText("bottle");
        ((EditText) g.findViewById(R.id.editItemPrice)).setText("12.5");
        ((EditText) g.findViewById(R.id.editStorageLowwer)).setText("5");
        ((EditText) g.findViewById(R.id.editStorageUpper)).setText("50");
        host.idle(50);
        // An empty name takes the refusal path: submit, expect the name-required toast, then close
        // the form by hand, because a refused form never finishes on its own.
        if (name.isEmpty()) {
            Views.tap(g.findViewById(R.id.btnPublic));
            host.idle(100);
            assertEquals(g.getString(R.string.prompt_item_name_not_null), ShadowToast.getTextOfLatestToast());
            g.finish();
            host.idle(200);
            return;
        }
        ((EditText) g.findViewById(R.id.editItemName)).setText(name);
        host.idle(50);
        Views.tap(g.findViewById(R.id.btnPublic));
        // With a name set, finishing is the sign of a saved good, so callers can read Backend
        // straight after.
        assertTrue(host.idleUntil(g::isFinishing, 5000));
        host.idle(300);
    }

    @Test
    public void managesACategoryAndItsGoods() {
        AppHost host = new AppHost("goods");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity archive = OrganisationTest.openSystemEntry(host, main, R.id.layoutHcGoodArchives, HcCategoryAndGoodManageActivity.class);
        // Office supplies is seeded data, so seeing it shows the archive has loaded.
        assertTrue(host.idleUntil(() -> Stand.shows(archive, "Office supplies"), 5000));

        // a top-level category
        Views.tap(archive.findViewById(R.id.btnNewLowerLevelHcCategory));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcCategoryActivity, 3000));
        Activity cat = host.top();
        ((EditText) cat.findViewById(R.id.editItemTypeCode)).setText("SYSH1");
        ((EditText) cat.findViewById(R.id.editItemTypeName)).setText("Sys Chemicals");
        host.idle(50);
        Views.tap(cat.findViewById(R.id.btnSure));
        // The category is saved under the typed code SYSH1 with the typed name.
        assertTrue(host.idleUntil(cat::isFinishing, 5000));
        assertEquals("Sys Chemicals", Backend.find("hccategory", "code", "SYSH1").get("name").getAsString());

        // into it: goods; the name may not be empty
        assertTrue(host.idleUntil(() -> Stand.row(archive.getWindow().getDecorView(), "Sys Chemicals") != null, 5000));
        Views.tap(Stand.row(archive.getWindow().getDecorView(), "Sys Chemicals").findViewById(R.id.rootLayout));
        // Tapping rootLayout enters the category, so the goods added next belong to it.
        host.idle(500);
        addGood(host, archive, "SYSG0", "", "6900000077700");
        // SYSG0 was submitted without a name, so no consumable record may exist for it.
        assertNull(Backend.find("consumable", "code", "SYSG0"));
        addGood(host, archive, "SYSG1", "Sys Cleaner", "6900000077701");
        addGood(host, archive, "SYSG2", "Sys Solvent", "6900000077702");
        JsonObject cleaner = Backend.find("consumable", "code", "SYSG1");
        assertEquals("SYSH1", cleaner.get("categoryCode").getAsString());
        assertEquals("6900000077701", cleaner.get("barcode").getAsString());
        // The price typed as "12.5" must arrive as 12.5, compared within 0.001.
        assertEquals(12.5, cleaner.get("unitPrice").getAsDouble(), 0.001);
        boolean listed = host.idleUntil(() -> Stand.shows(archive, "Sys Solvent"), 5000);
        host.screenshot("goods");
        assertTrue(listed);

        // edit one, delete the other
        Views.tap(archive.findViewById(R.id.btnPublic));
        // btnPublic switches the list to the mode whose rows offer the choose boxes ticked next.
        host.idle(200);
        choose(host, archive, "Sys Cleaner");
        Views.tap(archive.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcGoodActivity, 3000));
        Activity edit = host.top();
        host.idle(300);
        ((EditText) edit.findViewById(R.id.editItemName)).setText("Sys Glass Cleaner");
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        // The edit keeps code SYSG1 and changes only the name on the server.
        assertEquals("Sys Glass Cleaner", Backend.find("consumable", "code", "SYSG1").get("name").getAsString());
        assertTrue(host.idleUntil(() -> Stand.shows(archive, "Sys Glass Cleaner"), 5000));

        choose(host, archive, "Sys Solvent");
        Views.tap(archive.findViewById(R.id.btnDelete));
        OrganisationTest.confirm(host);
        // Only the chosen good is deleted; SYSG1 must still exist.
        assertTrue(host.idleUntil(() -> Backend.find("consumable", "code", "SYSG2") == null, 5000));
        assertNotNull(Backend.find("consumable", "code", "SYSG1"));

        // back up a level: disable the category
        Views.tap(archive.findViewById(R.id.btnBack)); // the breadcrumb stays hidden on this screen
        // The idle lets the category list reload before Sys Chemicals is chosen.
        host.idle(500);
        choose(host, archive, "Sys Chemicals");
        Views.tap(archive.findViewById(R.id.btnTypeDisable));
        OrganisationTest.confirm(host);
        // The latest toast is put in the failure message, so a refused disable shows its reason.
        assertTrue("disabled: " + ShadowToast.getTextOfLatestToast(),
                host.idleUntil(() -> Backend.find("hccategory", "code", "SYSH1").get("disabled").getAsBoolean(), 5000));
    }
}
