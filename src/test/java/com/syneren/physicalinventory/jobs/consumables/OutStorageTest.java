/*
 * Drives the consumables out-storage screens end to end under Robolectric. Each test logs in,
 * opens a new out-storage form, picks the warehouse, employee and goods, publishes, and then
 * checks both the saved backend record and the warehouse stock read from Fixtures. The saved
 * record is found by a remark made unique with System.nanoTime. The static helpers newOutStorage,
 * chooseEmployee and chooseGoods are called in that order, since each works on the form activity
 * the previous one left on top; TransferTest also reuses chooseGoods. Usage-limit outcomes are
 * seen through dialog(), which polls Robolectric's latest dialog, and form refusals through the
 * latest toast.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageReturnStorageActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutStorageTest {

    /** Consumables › Out › "+" → create directly: the new out-storage form for the warehouse. */
    static Activity newOutStorage(AppHost host, Activity main, String warehouse) {
        // Selecting the outbound tab brings its page and its create button into view before the
        // tap.
        Steps.tab(host, main, R.string.text_outbound_order);
        Steps.tap(host, main.findViewById(R.id.btnNewCreate));
        // The create button opens a popup rather than a new screen, so the hand-create choice is
        // looked up in the content view of the latest popup window that Robolectric's application
        // shadow keeps.
        PopupWindow pop = shadowOf(host.app()).getLatestPopupWindow();
        assertNotNull("the create choice pops up", pop);
        Steps.tap(host, pop.getContentView().findViewById(R.id.btnHandCreate));
        // The form starts asynchronously; the one-second idle lets it reach the top before its
        // type is checked.
        host.idle(1000);
        Activity add = host.top();
        assertTrue(add instanceof AddHcManageOutStorageActivity);
        // Tapping the warehouse row opens the warehouse chooser; pickWarehouse waits for it, ticks
        // the named warehouse and lets the form come back.
        Steps.tap(host, add.findViewById(R.id.layoutOutStorageWarehouse));
        Steps.pickWarehouse(host, warehouse);
        return add;
    }

    /**
     * Opens the employee chooser from the form, searches by the given name and leaves the form on
     * top with that name shown in tvUser.
     */
    static void chooseEmployee(AppHost host, Activity add, String name) {
        Steps.tap(host, add.findViewById(R.id.layoutUser));
        host.idle(1000);
        Activity choose = host.top();
        EditText search = choose.findViewById(R.id.etSearch);
        search.setText(name);
        // Fires the keyboard's search action, as a user pressing search would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // one match is taken at once; otherwise the user ticks it
        host.idleUntil(() -> host.top() == add || Views.text(choose.getWindow().getDecorView(), "E003") != null, 5000);
        // idleUntil gives up after 5 s without failing, so this check decides the path: if the
        // chooser is still on top, the row showing the name needs a tick.
        if (host.top() != add) {
            Steps.tick(host, choose.getWindow().getDecorView(), name);
        }
        host.idle(800);
        // The form showing the chosen name proves the chooser handed its pick back.
        assertEquals(name, ((TextView) add.findViewById(R.id.tvUser)).getText().toString());
    }

    /**
     * names must hold at least one entry, because the wait below looks up names[0] and the
     * chooser's rows are only used once that first name is drawn.
     */
    static void chooseGoods(AppHost host, Activity add, String... names) {
        Steps.tap(host, add.findViewById(R.id.layoutHandlerAdd));
        host.idleUntil(() -> Views.text(host.top().getWindow().getDecorView(), names[0]) != null, 5000);
        Activity choose = host.top();
        for (String n : names) {
            // Each name's row is ticked in turn; tick scrolls the list first, so rows not yet
            // built come into being.
            Steps.tick(host, choose.getWindow().getDecorView(), n);
        }
        Steps.tap(host, choose.findViewById(R.id.btnConfirm));
        host.idle(1000);
        // Confirm must close the chooser and bring back the very form instance passed in.
        assertTrue(host.top() == add);
    }

    /**
     * Robolectric keeps the last dialog even after it is dismissed, so isShowing is checked.
     * Polling dialog() != null therefore waits for a dialog on screen now, not an old one.
     */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Hand soap over its quota is forbidden outright; issued as an asset's accessory within it, it is saved. */
    @Test
    public void forbiddenOverTheLimitThenIssuedAsAnAssetAccessory() {
        AppHost host = new AppHost("out-accessory");
        // nanoTime makes the remark unique to this run, so Backend.find by remark can only match a
        // record this test saved.
        String remark = "accessory " + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        // Stock of G003 in W02 before anything is issued; the later asserts compare against it.
        double soap = Fixtures.stock("W02", "G003", null);
        Activity add = newOutStorage(host, main, "North store");
        chooseEmployee(host, add, "Zhang San");
        chooseGoods(host, add, "Hand soap");
        View root = add.getWindow().getDecorView();
        // Six exceeds the hand soap quota, which the app treats as forbidden rather than a
        // warning.
        Steps.fieldBy(root, "Hand soap", R.id.tvOutStorageNum).setText("6");
        ((EditText) add.findViewById(R.id.tvRemark)).setText(remark);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        // idleUntil returns whether the condition came true in time, so the assert fails if no
        // dialog shows within 5 s.
        assertTrue("the usage limit forbids", host.idleUntil(() -> dialog() != null, 5000));
        Dialog no = dialog();
        assertEquals(add.getString(R.string.over_use_hc_forbidden_text),
                ((TextView) no.findViewById(R.id.tvContent)).getText().toString());
        // btnSure on the forbidden dialog only closes it; the two asserts after it show that no
        // order was saved and the stock did not move.
        Steps.tap(host, no.findViewById(R.id.btnSure));
        host.idle(1000);
        assertNull(Backend.find("hcOutStorage", "remark", remark));
        assertEquals(soap, Fixtures.stock("W02", "G003", null), 0.001);

        // as an accessory the form asks for the asset it goes to
        Steps.tap(host, add.findViewById(R.id.layoutOutStorageType));
        host.idle(1000);
        // The type chooser lists types by their display text, so the accessory type is picked
        // through its string resource.
        Steps.tick(host, host.top().getWindow().getDecorView(), add.getString(R.string.out_storage_type_accessory));
        host.idle(800);
        assertTrue(host.top() == add);
        // Two is within the quota, so only the missing asset can stop this publish.
        Steps.fieldBy(root, "Hand soap", R.id.tvOutStorageNum).setText("2");
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        // Without an asset the form refuses with a toast that joins two strings: the please-choose
        // prompt followed by the asset label.
        assertEquals(add.getString(R.string.please_first_choose) + add.getString(R.string.allocate_asset),
                ShadowToast.getTextOfLatestToast());
        Steps.tap(host, add.findViewById(R.id.layoutAllocateAsset));
        host.idle(2000);
        Activity assets = host.top();
        host.screenshot("assets");
        List<CheckBox> boxes = new ArrayList<>();
        // Hidden check boxes are skipped so the tap goes to one a user could see.
        for (CheckBox c : Views.all(assets.findViewById(R.id.mListView), CheckBox.class)) {
            if (c.isShown()) {
                boxes.add(c);
            }
        }
        assertFalse("assets to choose from", boxes.isEmpty());
        Steps.tap(host, boxes.get(0));
        Steps.tap(host, assets.findViewById(R.id.btnConfirm));
        host.idle(1000);
        assertTrue(host.top() == add);
        // The chosen asset's name is carried back into tvAllocateAsset; an empty text would mean
        // the pick was lost.
        String asset = ((TextView) add.findViewById(R.id.tvAllocateAsset)).getText().toString();
        assertFalse(asset.isEmpty());
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        // A successful save closes the form back to the main module screen; on timeout the message
        // carries the latest toast to show why.
        assertTrue("saved: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 8000));
        JsonObject doc = Backend.find("hcOutStorage", "remark", remark);
        assertNotNull(doc);
        // outStorageType is stored as the string "1" for an accessory issue.
        assertEquals("1", doc.get("outStorageType").getAsString());
        assertTrue("the asset it goes to is kept", doc.has("assetId") && !doc.get("assetId").isJsonNull());
        // Only the second attempt deducted stock. With soap at 10 before, 8 remain, because the
        // refused 6 never touched it.
        assertEquals(soap - 2, Fixtures.stock("W02", "G003", null), 0.001);
    }

    /** An accessory's asset chosen, the type switched to daily use and back: the form asks for the asset again. */
    @Test
    public void typeSwitchedAwayAndBackAsksForTheAssetAgain() {
        AppHost host = new AppHost("out-type-switch");
        String remark = "switch " + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        Activity add = newOutStorage(host, main, "North store");
        chooseEmployee(host, add, "Zhang San");
        chooseGoods(host, add, "Hand soap");
        Steps.fieldBy(add.getWindow().getDecorView(), "Hand soap", R.id.tvOutStorageNum).setText("1");
        ((EditText) add.findViewById(R.id.tvRemark)).setText(remark);
        // chooseType ticks a type on the chooser and asserts that the form is back on top.
        chooseType(host, add, R.string.out_storage_type_accessory);
        Steps.tap(host, add.findViewById(R.id.layoutAllocateAsset));
        host.idle(2000);
        Activity assets = host.top();
        // Taps the first shown box that is not yet ticked, then stops, so one more asset is ticked
        // and any box already checked is not toggled off.
        for (CheckBox c : Views.all(assets.findViewById(R.id.mListView), CheckBox.class)) {
            if (c.isShown() && !c.isChecked()) {
                Steps.tap(host, c);
                break;
            }
        }
        Steps.tap(host, assets.findViewById(R.id.btnConfirm));
        host.idle(1000);
        // The form showing an asset proves the pick took hold before the type is switched.
        assertFalse(((TextView) add.findViewById(R.id.tvAllocateAsset)).getText().toString().isEmpty());
        // Switching to daily use and back to accessory must drop the chosen asset; the publish
        // below checks that it did.
        chooseType(host, add, R.string.out_storage_type_use);
        chooseType(host, add, R.string.out_storage_type_accessory);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        host.idle(1500);
        // The same refusal toast as when no asset was ever chosen shows that the asset was
        // cleared.
        assertEquals(add.getString(R.string.please_first_choose) + add.getString(R.string.allocate_asset),
                ShadowToast.getTextOfLatestToast());
        assertNull("no accessory is saved without its asset", Backend.find("hcOutStorage", "remark", remark));
    }

    /**
     * type is the string resource id of the wanted type's label; that label text is what gets
     * ticked on the chooser.
     */
    private static void chooseType(AppHost host, Activity add, int type) {
        Steps.tap(host, add.findViewById(R.id.layoutOutStorageType));
        host.idle(1000);
        Steps.tick(host, host.top().getWindow().getDecorView(), add.getString(type));
        host.idle(800);
        assertTrue(host.top() == add);
    }

    /** An issue to an employee: over the pen quota the app warns, the user goes on, stock goes down. */
    @Test
    public void issueTwoGoodsOverAWarningLimitThenReturnPart() {
        AppHost host = new AppHost("out-storage");
        String remark = "issue " + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        double paper = Fixtures.stock("W01", "G001", null);
        double pens = Fixtures.stock("W01", "G002", null);
        Activity add = newOutStorage(host, main, "Main warehouse");

        // Publishing the bare form is refused with a request for the use company, the field that
        // choosing an employee fills in below.
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertEquals(add.getString(R.string.please_first_choose) + add.getString(R.string.use_asset_company),
                ShadowToast.getTextOfLatestToast());

        chooseEmployee(host, add, "Li Si");
        // Choosing the employee also fills tvUseCompany with that employee's company.
        assertEquals("North Branch", ((TextView) add.findViewById(R.id.tvUseCompany)).getText().toString());
        chooseGoods(host, add, "A4 paper", "Ballpoint pen");
        View root = add.getWindow().getDecorView();
        Steps.fieldBy(root, "A4 paper", R.id.tvOutStorageNum).setText("3");
        // Eleven passes the pen warning limit, which asks for confirmation instead of refusing.
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvOutStorageNum).setText("11");
        ((EditText) add.findViewById(R.id.tvRemark)).setText(remark);
        host.screenshot("filled");
        // without the consumables module bought nothing is saved and the form stays open
        Backend.records("payment").get(0).addProperty("isPaidHc", false);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        host.idle(1500);
        // No dialog and the form still on top show that the unpaid check runs before the
        // usage-limit check.
        assertTrue(host.top() == add && dialog() == null);
        assertEquals("The consumables module is not activated; nothing was saved", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find("hcOutStorage", "remark", remark));
        assertEquals(paper, Fixtures.stock("W01", "G001", null), 0.001);
        // Marked paid again, so the next publish gets as far as the usage limit.
        Backend.records("payment").get(0).addProperty("isPaidHc", true);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertTrue("the usage limit warns", host.idleUntil(() -> dialog() != null, 5000));
        host.screenshot("warned");
        Dialog warn = dialog();
        assertEquals(add.getString(R.string.over_use_hc_warn_text),
                ((TextView) warn.findViewById(R.id.tvContent)).getText().toString());
        // The warning alone saves nothing; the order is written only after btnSure.
        assertNull("nothing is saved before the user goes on", Backend.find("hcOutStorage", "remark", remark));

        Steps.tap(host, warn.findViewById(R.id.btnSure));
        assertTrue("saved on going on: " + ShadowToast.getTextOfLatestToast(),
                host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 8000));
        JsonObject doc = Backend.find("hcOutStorage", "remark", remark);
        assertNotNull(doc);
        // E003 is the employee number the record holds for the chosen employee.
        assertEquals("E003", doc.get("userEmployeeNo").getAsString());
        assertEquals(2, doc.getAsJsonArray("details").size());
        // Paper 3 and pens 11 leave W01. With 20 paper before, 17 remain.
        assertEquals(paper - 3, Fixtures.stock("W01", "G001", null), 0.001);
        assertEquals(pens - 11, Fixtures.stock("W01", "G002", null), 0.001);

        // return to stock: out-storage detail → "return", part of each line goes back
        String serialNo = doc.get("serialNo").getAsString();
        // The main list shows the new order by its serial number once it refreshes; the tap then
        // opens its detail.
        assertTrue(host.idleUntil(() -> Views.text(main.getWindow().getDecorView(), serialNo) != null, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), serialNo);
        host.idle(1500);
        Activity detail = host.top();
        host.screenshot("detail");
        // This button on the detail opens the return form for the order.
        Steps.tap(host, detail.findViewById(R.id.btnNoSigantureReturn));
        host.idle(1500);
        Activity ret = host.top();
        assertTrue(ret instanceof AddHcManageReturnStorageActivity);
        View rroot = ret.getWindow().getDecorView();
        // The return form loads the order's lines; waiting for the pen row lets fieldBy find the
        // row fields below.
        assertTrue(host.idleUntil(() -> Views.text(rroot, "Ballpoint pen") != null, 5000));
        // goods issued for daily use come back as a daily-use return
        assertEquals("Daily use return to stock", ((TextView) ret.findViewById(R.id.tvCheckInType)).getText().toString());
        // Returning 1 of 3 paper and 5 of 11 pens leaves net deductions of 2 and 6, which the last
        // two asserts check.
        Steps.fieldBy(rroot, "A4 paper", R.id.tvRefundNum).setText("1");
        Steps.fieldBy(rroot, "Ballpoint pen", R.id.tvRefundNum).setText("5");
        ((EditText) ret.findViewById(R.id.tvRemark)).setText("back " + remark);
        host.screenshot("return");
        Steps.tap(host, ret.findViewById(R.id.btnPublic));
        // Leaving the return form marks success; on timeout the message shows the latest toast.
        assertTrue("returned: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() -> host.top() != ret, 8000));
        // The return is saved under hcAntiOutStorage and found by its own remark.
        JsonObject back = Backend.find("hcAntiOutStorage", "remark", "back " + remark);
        assertNotNull("the stand-in keeps the return", back);
        assertEquals(paper - 2, Fixtures.stock("W01", "G001", null), 0.001);
        assertEquals(pens - 6, Fixtures.stock("W01", "G002", null), 0.001);
    }
}
