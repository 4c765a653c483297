/*
 * Checks, for eight manage tabs, that once a document type's signature setting is "1", a newly
 * created order moves straight on to that type's signing screen. Each test passes signs() the
 * setting name, the tab, the create form class, the backend collection the order lands in, the
 * starting asset state, the signing class, whether that screen shows the serial, and a Form
 * callback that fills the form's own required fields. signs() starts Backend and switches the
 * setting on. It then drives the form and waits first for the saved record, then for the signing
 * screen. A finally block puts the setting's old value back, so later tests see it unchanged.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetClearScrapSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetEntityChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetFinanceSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetMaintenanceChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The signature step: when the enterprise asks for signatures on a document type, a new order goes to signing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentSignatureTest {

    /** Fills a create form with what it requires besides the scanned asset. */
    private interface Form {
        /**
         * Called once the create form is on top and before the asset is scanned; the asset code is
         * passed in so a text field can include it and stay unique per run.
         */
        void fill(AppHost host, Activity form, String asset);
    }

    /**
     * The use form also needs an employee chosen in its user field, and its orders are looked for
     * in the "requisition" collection.
     */
    @Test
    public void newUseOrderGoesToSigningWhenTheSettingAsksForIt() {
        signs("AssetUseIsSignature", DocSteps.USE, AddManageAssetUseActivity.class, "requisition", 0,
                ManageAssetUseSignatureActivity.class, true,
                (host, form, a) -> DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutUserName), "Zhang"));
    }

    /**
     * Return is the only case here whose asset starts in state 1, as in ReturnFromApplicationTest,
     * where assets taken back start in 1 and end in 0.
     */
    @Test
    public void newReturnOrderGoesToSigningWhenTheSettingAsksForIt() {
        signs("AssetRevertIsSignature", DocSteps.RETURN, AddManageAssetReturnActivity.class, "revert", 1,
                ManageAssetReturnSignatureActivity.class, true,
                (host, form, a) -> DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office"));
    }

    /**
     * The borrow form needs an employee chosen in its borrow-user field besides the scanned asset.
     */
    @Test
    public void newBorrowOrderGoesToSigningWhenTheSettingAsksForIt() {
        signs("AssetBorrowIsSignature", DocSteps.BORROW, AddManageAssetBorrowActivity.class, "borrow", 0,
                ManageAssetBorrowSignatureActivity.class, true,
                (host, form, a) -> DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutBorrowUser), "Li Si"));
    }

    /** The repair form hands over to signing only for a repair entered as completed. */
    @Test
    public void newCompletedRepairOrderGoesToSigningWhenTheSettingAsksForIt() {
        // The repair content includes the asset code so it differs per run, and the status is
        // picked by the app's own string resource for completed, not by a literal.
        signs("AssetRepairIsSignature", DocSteps.REPAIR, AddManageAssetRepairActivity.class, "repair", 0,
                ManageAssetRepairSignatureActivity.class, true, (host, form, a) -> {
                    ((TextView) form.findViewById(R.id.etRepairContent)).setText("Fan noise " + a);
                    DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutRepairStatus), form.getString(R.string.completed));
                });
    }

    @Test
    public void newScrapOrderGoesToSigningWhenTheSettingAsksForIt() {
        // Scrap orders need only the owner company and are looked for in the "clear" collection.
        signs("AssetClearIsSignature", DocSteps.CLEAR, AddManageAssetClearScrapActivity.class, "clear", 0,
                ManageAssetClearScrapSignatureActivity.class, true,
                (host, form, a) -> DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office"));
    }

    @Test
    public void newEntityChangeOrderGoesToSigningWhenTheSettingAsksForIt() {
        // Entity change orders go to the "otherchange" collection and need only the owner company.
        signs("AssetOtherIsSignature", DocSteps.ENTITY, AddManageAssetEntityChangeActivity.class, "otherchange", 0,
                ManageAssetEntityChangeSignatureActivity.class, true,
                (host, form, a) -> DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office"));
    }

    /** Its signing screen has no serial field: it loads the order by the serial handed over and lists its asset. */
    @Test
    public void newMaintenanceChangeOrderGoesToSigningWhenTheSettingAsksForIt() {
        // serialShown is false here, so signs() looks for the asset code on the signing screen
        // instead of the serial.
        signs("AssetMaintenanceIsSignature", DocSteps.MAINTENANCE, AddManageAssetMaintenaceActivity.class, "maintenance", 0,
                ManageAssetMaintenanceChangeSignatureActivity.class, false,
                (host, form, a) -> DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office"));
    }

    @Test
    public void newFinanceChangeOrderGoesToSigningWhenTheSettingAsksForIt() {
        signs("AssetFinanceIsSignature", DocSteps.FINANCE, AddManageAssetFinanceActivity.class, "finance", 0,
                ManageAssetFinanceSignatureActivity.class, true, (host, form, a) -> {
                    // Finance needs a tax amount as well as the company; it is typed as the
                    // decimal text "321.5".
                    DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
                    ((TextView) form.findViewById(R.id.etTaxMoney)).setText("321.5");
                });
    }

    /**
     * Turns the setting on, creates an order of one asset (in the given state) through the tab's create form, and
     * expects the signing screen to open for the order's serial, showing the serial (or, where the screen has no field
     * for it, the asset of the order it loads by it). The setting is restored afterwards.
     */
    private void signs(String settingName, int tab, Class<? extends Activity> formClass, String collection, int state,
                       Class<? extends Activity> signing, boolean serialShown, Form fill) {
        // Backend is started before its settings records are read.
        Backend.start();
        JsonObject setting = null;
        // The loop keeps the last record whose name matches; if none matches, setting stays null
        // and setting.addProperty throws before the try is entered, so nothing is restored.
        for (JsonObject s : Backend.records("settings")) {
            if (settingName.equals(DocSteps.str(s, "name"))) {
                setting = s;
            }
        }
        // The old value is kept so the finally block can put it back; "1" is the value that
        // switches signing on.
        String before = DocSteps.str(setting, "value");
        setting.addProperty("value", "1");
        // Everything after the change runs inside try, so a failed assertion still restores the
        // setting.
        try {
            // The asset code a is used three times: to fill the form, to scan, and to find the
            // saved record.
            String a = DocSteps.newAsset("SG", state);
            // The host name depends on the collection, e.g. "doc-signature-repair", so each case
            // gets its own name.
            AppHost host = new AppHost("doc-signature-" + collection);
            AssetManageFragment f = DocSteps.openAssetTab(host, tab);
            // false opens the create form directly; the application tests pass true and get
            // ChooseApplyOrderActivity instead.
            DocSteps.tapCreate(host, f, false);
            assertTrue(formClass.isInstance(host.top()));
            Activity form = host.top();
            // The form is filled before the scan, so the scan is the last input before submitting.
            fill.fill(host, form, a);
            DocSteps.scan(host, a);
            host.screenshot("filled");
            // btnPublic submits this form.
            Views.tap(form.findViewById(R.id.btnPublic));
            // Polls up to 6000 ms for a record in the collection with the asset; the latest toast
            // goes into the failure message so a refused form shows why.
            assertTrue("the stand-in keeps the order: " + DocSteps.toast(),
                    host.idleUntil(() -> DocSteps.docWith(collection, a) != null, 6000));
            // The serial comes from the saved record, so the checks below compare against what the
            // backend kept.
            String serial = DocSteps.str(DocSteps.docWith(collection, a), "serialNo");
            // The signing screen is only looked for after the record exists, and it must appear
            // within 4000 ms.
            assertTrue("the signing screen opens",
                    host.idleUntil(() -> signing.isInstance(host.top()), 4000));
            // The signing screen must have received the serial as its "serialNo" intent extra.
            assertEquals(serial, host.top().getIntent().getStringExtra("serialNo"));
            // For example, the maintenance case looks for the asset code, since its screen has no
            // serial field.
            String text = serialShown ? serial : a;
            boolean shown = host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(), text), 5000);
            host.screenshot("signing");
            assertTrue("the signing screen shows the order " + serial, shown);
            // Checked on the same signing screen: the new asset has no buy date, so its row must
            // not show the label_asset_buy_date caption anywhere in the view tree.
            assertFalse("an asset row shows no buy-date caption without its date",
                    DocSteps.shows(host.top().getWindow().getDecorView(), host.top().getString(R.string.label_asset_buy_date)));
        } finally {
            // Runs whether the body passed or failed, writing the value read before the change
            // back into the same settings record.
            setting.addProperty("value", before);
        }
    }
}
