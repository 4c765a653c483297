/*
 * Exercises the Borrow tab's "from application" path end to end. Each test writes approved borrow
 * applications into Backend's applicationborrow collection, opens one through the chooser that
 * openApplication drives, fills the issue form and submits. It then reads the resulting borrow
 * record and the asset states back from Backend. The form that opens depends on the application:
 * one naming assets or an asset type opens AddAssetBorrowSendOrderActivity with lines to fill, and
 * one naming nothing opens AddUnAssetBorrowSendOrderActivity, which takes scans. The first test
 * also edits the saved order from its detail and follows it to the signature screen and the
 * application detail.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.borrow.AddAssetBorrowSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.borrow.AddUnAssetBorrowSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.borrow.AssetBorrowSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.borrow.EditAssetBorrowSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyBorrowDetailActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Assets › Borrow "+" › from application: lend what an approved borrow application asks for, edit the
 * order later from its detail, and see the application behind it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorrowFromApplicationTest {

    @Test
    public void lendTheNamedAssetsThenSwapOneByEditingAndSeeTheApplication() {
        // Signing for borrow orders is on only while lendAndEdit runs; withSigning resets it in a
        // finally block.
        DocSteps.withSigning("AssetBorrowIsSignature", () -> lendAndEdit());
    }

    private static void lendAndEdit() {
        String a1 = DocSteps.newAsset("BA", 0);
        String a2 = DocSteps.newAsset("BA", 0);
        String a3 = DocSteps.newAsset("BA", 0);
        // The serial is built from a fresh barcode, so each run's application is unique in the
        // chooser's list, which tapListRow matches by text.
        String serial = "JY" + a1;
        // Midnight 30 days ahead, in seconds, is stored on the application so the order's return
        // date can be checked against it.
        long expected = dayAhead(30);
        JsonObject app = DocSteps.application(serial, "Two laptops to borrow " + a1);
        app.addProperty("expectedRevertTime", expected);
        // The application names only a1 and a2; a3 is held back for the edit.
        DocSteps.nameAssets(app, a1, a2);
        Backend.add("applicationborrow", app);
        String appId = DocSteps.str(app, "id");

        AppHost host = new AppHost("doc-borrow-from-application");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        Activity form = openApplication(host, f, serial, AddAssetBorrowSendOrderActivity.class);
        assertTrue("the named assets are listed to lend",
                host.idleUntil(() -> DocSteps.sendLines(form) != null && DocSteps.shows(DocSteps.sendLines(form), a2), 4000));
        host.screenshot("lend");
        Views.tap(form.findViewById(R.id.btnSubmit));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("borrow", a1) != null, 6000));
        JsonObject doc = DocSteps.docWith("borrow", a1);
        String docSerial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(a1, a2)), new HashSet<>(DocSteps.barcodes(doc)));
        // The order is tied to the application by id and takes its applicant from it, which
        // DocSteps.application writes as Zhang San, number E002.
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        assertEquals("Zhang San", DocSteps.str(doc, "borrowUser"));
        assertEquals("E002", DocSteps.str(doc, "applyEmployeeNo"));
        // expectRevertDate must equal the application's expectedRevertTime exactly, in the seconds
        // that dayAhead produced.
        assertEquals(expected, doc.get("expectRevertDate").getAsLong());
        // Lending moves both assets to state 2.
        assertEquals(2, DocSteps.state(a1));
        assertEquals(2, DocSteps.state(a2));

        // edit from the detail: the line of a2 gets a3, and a note
        host.idleUntil(() -> !(host.top() instanceof AddAssetBorrowSendOrderActivity), 4000);
        DocSteps.openFromList(host, f, ManageAssetBorrowRevertFragment.class, docSerial,
                AssetBorrowSendOrderDetailActivity.class, a1);
        // The detail is kept so the test can later confirm the app comes back to this same
        // instance.
        Activity detail = host.top();
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditAssetBorrowSendOrderActivity.class);
        assertTrue("the edit form lists the order's assets",
                host.idleUntil(() -> DocSteps.sendLines(edit) != null && DocSteps.shows(DocSteps.sendLines(edit), a2), 5000));
        // lineIndex finds a2's line in the edit form, and pickForLine opens that line's chooser,
        // filters it to a3 and ticks it.
        DocSteps.pickForLine(host, edit, DocSteps.lineIndex(DocSteps.sendLines(edit), a2), a3);
        assertTrue(DocSteps.shows(DocSteps.sendLines(edit), a3));
        ((EditText) edit.findViewById(R.id.etExplain)).setText("Swapped " + a3);
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnSubmit));
        assertTrue("the edited order is kept under the same serial",
                host.idleUntil(() -> DocSteps.docWith("borrow", a3) != null, 6000));
        JsonObject edited = DocSteps.docWith("borrow", a3);
        assertEquals(docSerial, DocSteps.str(edited, "serialNo"));
        assertEquals(new HashSet<>(Arrays.asList(a1, a3)), new HashSet<>(DocSteps.barcodes(edited)));
        assertEquals("Swapped " + a3, DocSteps.str(edited, "comment"));
        assertEquals(appId, DocSteps.str(edited, "applicationId"));
        assertEquals("Zhang San", DocSteps.str(edited, "borrowUser"));
        assertEquals("E002", DocSteps.str(edited, "applyEmployeeNo"));
        // Exactly one borrow record carries the application's id, so submitting the edit did not
        // add a second order.
        assertEquals(1, countWith("borrow", appId));
        // Once swapped out, a2 returns to state 0 while a3 takes state 2.
        assertEquals(0, DocSteps.state(a2));
        assertEquals(2, DocSteps.state(a3));

        // the edited order awaits its signature: the app opens the screen to sign, left unsigned here
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetBorrowSignatureActivity, 4000));
        // Finishing the signature screen without signing leaves the order awaiting its signature
        // and returns to the detail.
        host.top().finish();
        // back on the detail, the order's application shows
        assertTrue(host.idleUntil(() -> host.top() == detail && DocSteps.shows(detail.getWindow().getDecorView(), a3), 6000));
        DocSteps.tapTo(host, R.id.btnCheckApplyContent, ApproveApplyBorrowDetailActivity.class);
        assertTrue("the application shows", host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(),
                "Two laptops to borrow " + a1), 5000));
        host.screenshot("application");
    }

    @Test
    public void lendAssetsChosenForTheTypeAskedForOrScannedForAnApplicationNamingNone() {
        // b1 and b2 fill the type lines and c1 and c2 are scanned; lent starts at state 2, so the
        // scanning form must turn it away.
        String b1 = DocSteps.newAsset("BT", 0);
        String b2 = DocSteps.newAsset("BT", 0);
        String c1 = DocSteps.newAsset("BS", 0);
        String c2 = DocSteps.newAsset("BS", 0);
        String lent = DocSteps.newAsset("BS", 2);
        String byType = "JY" + b1;
        JsonObject app = DocSteps.application(byType, "Two laptops of any kind " + b1);
        // One asset-type line asking for quantity 2, which gives the form two lines to fill.
        DocSteps.nameLaptopType(app, "T" + b1, 2);
        Backend.add("applicationborrow", app);
        String free = "JY" + c1;
        JsonObject none = DocSteps.application(free, "Whatever is free " + c1);
        Backend.add("applicationborrow", none);

        AppHost host = new AppHost("doc-borrow-by-type");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        Activity form = openApplication(host, f, byType, AddAssetBorrowSendOrderActivity.class);
        assertTrue("a line for each laptop asked for", host.idleUntil(() -> DocSteps.sendLines(form) != null
                && DocSteps.sendLines(form).getAdapter() != null && DocSteps.sendLines(form).getAdapter().getCount() >= 2, 4000));
        // nothing chosen yet: the order is not sent
        DocSteps.clearToasts();
        Views.tap(form.findViewById(R.id.btnSubmit));
        host.idle(1000);
        assertEquals(form.getString(R.string.prompt_choose_asset), DocSteps.toast());
        // The refused submit leaves the form on top.
        assertTrue(host.top() == form);
        DocSteps.pickForLine(host, form, 0, b1);
        DocSteps.pickForLine(host, form, 1, b2);
        host.screenshot("chosen");
        Views.tap(form.findViewById(R.id.btnSubmit));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("borrow", b1) != null, 6000));
        JsonObject doc = DocSteps.docWith("borrow", b1);
        assertEquals(new HashSet<>(Arrays.asList(b1, b2)), new HashSet<>(DocSteps.barcodes(doc)));
        // The order carries this application's id, not the other application's.
        assertEquals(DocSteps.str(app, "id"), DocSteps.str(doc, "applicationId"));
        assertEquals(2, DocSteps.state(b1));
        assertEquals(2, DocSteps.state(b2));

        // an application that names nothing: the assets are scanned, a lent one is refused
        host.idleUntil(() -> !(host.top() instanceof AddAssetBorrowSendOrderActivity), 4000);
        // The previous add form has to be gone before tapCreate runs on the same fragment; this
        // application names nothing, so the scanning form opens.
        Activity scanForm = openApplication(host, f, free, AddUnAssetBorrowSendOrderActivity.class);
        host.idle(1000);
        DocSteps.scan(host, lent);
        // The lent asset is refused with a prompt, and the last assertion shows its state stays 2.
        assertEquals(scanForm.getString(R.string.prompt_asset_borrow_no_handle), DocSteps.toast());
        DocSteps.scan(host, c1);
        DocSteps.scan(host, c2);
        assertTrue(DocSteps.shows(DocSteps.sendLines(scanForm), c2));
        host.screenshot("scanned");
        Views.tap(scanForm.findViewById(R.id.btnSubmit));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("borrow", c1) != null, 6000));
        JsonObject scanned = DocSteps.docWith("borrow", c1);
        assertEquals(new HashSet<>(Arrays.asList(c1, c2)), new HashSet<>(DocSteps.barcodes(scanned)));
        assertEquals(DocSteps.str(none, "id"), DocSteps.str(scanned, "applicationId"));
        assertEquals("Zhang San", DocSteps.str(scanned, "borrowUser"));
        assertEquals(2, DocSteps.state(c2));
        assertEquals(2, DocSteps.state(lent));
    }

    @Test
    public void theApplicationBehindAnOrderShowsWhenItListsNoAssets() {
        String d1 = DocSteps.newAsset("BN", 0);
        String serial = "JY" + d1;
        JsonObject app = DocSteps.application(serial, "A laptop of any kind " + d1);
        DocSteps.nameLaptopType(app, "T" + d1, 1);
        // an application asking only for a type: the server sends no asset list
        app.remove("assets");
        // With the assets key removed, the record is an application whose reply has no asset list
        // at all, not an empty one.
        Backend.add("applicationborrow", app);

        AppHost host = new AppHost("doc-borrow-no-asset-list");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        Activity form = openApplication(host, f, serial, AddAssetBorrowSendOrderActivity.class);
        assertTrue(host.idleUntil(() -> DocSteps.sendLines(form) != null
                && DocSteps.sendLines(form).getAdapter() != null && DocSteps.sendLines(form).getAdapter().getCount() >= 1, 4000));
        DocSteps.pickForLine(host, form, 0, d1);
        Views.tap(form.findViewById(R.id.btnSubmit));
        assertTrue(host.idleUntil(() -> DocSteps.docWith("borrow", d1) != null, 6000));
        // This wait lets the add form close before the list is searched.
        host.idleUntil(() -> !(host.top() instanceof AddAssetBorrowSendOrderActivity), 4000);
        DocSteps.openFromList(host, f, ManageAssetBorrowRevertFragment.class,
                DocSteps.str(DocSteps.docWith("borrow", d1), "serialNo"), AssetBorrowSendOrderDetailActivity.class, d1);
        // Passes only if the application's remark shows, even though the application had no assets
        // key.
        DocSteps.tapTo(host, R.id.btnCheckApplyContent, ApproveApplyBorrowDetailActivity.class);
        assertTrue("the application shows", host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(),
                "A laptop of any kind " + d1), 5000));
    }

    /** Borrow › "+" › from application, picks the application by its serial: the issue form opens. */
    private static Activity openApplication(AppHost host, AssetManageFragment f, String serial,
                                            Class<? extends Activity> form) {
        // Passing true makes tapCreate tap the "from application" button when the create pop-up
        // shows.
        DocSteps.tapCreate(host, f, true);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        // tapListRow waits up to 6000 ms for a row containing the serial before tapping it.
        DocSteps.tapListRow(host, host.top(), serial);
        // The caller names the form class it expects, and the wait fails if a different screen
        // opens.
        assertTrue(host.idleUntil(() -> form.isInstance(host.top()), 4000));
        return host.top();
    }

    /** Midnight (local) some days ahead, in seconds: a date as the forms show and send it. */
    private static long dayAhead(int days) {
        // Example: called at 14:35 on day D with 30, it adds 30 days, zeroes hour, minute, second
        // and millisecond to reach local midnight of day D+30, then divides the epoch milliseconds
        // by 1000 to get seconds.
        Calendar c = Calendar.getInstance();
        // Calendar.add on DAY_OF_MONTH rolls over month and year ends, so 30 days from late
        // January lands in the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static int countWith(String collection, String applicationId) {
        int n = 0;
        for (JsonObject d : Backend.records(collection)) {
            // A record with no applicationId gives null from str, which equals rejects, so it adds
            // nothing to the count.
            n += applicationId.equals(DocSteps.str(d, "applicationId")) ? 1 : 0;
        }
        return n;
    }
}
