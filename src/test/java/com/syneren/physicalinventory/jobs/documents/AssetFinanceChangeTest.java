/*
 * Drives the asset finance change screens end to end. It creates three assets and submits the add
 * form for two of them, after checking its two refusal toasts. It then opens the saved order from
 * its list and edits it to add the third. DocSteps helpers open the Assets tab, pick companies and
 * assets, and read back the finance document and asset records the submission produced. The test
 * compares those records with the typed values. The whole add-and-edit flow runs inside
 * DocSteps.withSigning with the key AssetFinanceIsSignature.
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
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.EditManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetFinanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetFinanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Finance: change the amount and own company of assets, see the order in the list, edit it while it awaits signing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetFinanceChangeTest {

    @Test
    public void changeTheAmountOfTwoAssetsThenOfAThirdByEditing() {
        // m1 and m2 are made with second argument 0 and m3 with 1. m3 stays out of the order until
        // the edit form scans it.
        String m1 = DocSteps.newAsset("DF", 0);
        String m2 = DocSteps.newAsset("DF", 0);
        String m3 = DocSteps.newAsset("DF", 1);
        String amount = "1234.5";
        String amount2 = "999.0";
        // changeAndEdit is passed as a lambda, so it runs inside withSigning and sees whatever
        // that helper sets up for the finance signing key.
        DocSteps.withSigning("AssetFinanceIsSignature", () -> changeAndEdit(m1, m2, m3, amount, amount2));
    }

    private static void changeAndEdit(String m1, String m2, String m3, String amount, String amount2) {
        AppHost host = new AppHost("doc-finance");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.FINANCE);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetFinanceActivity);
        Activity form = host.top();

        // The form is submitted while still empty. The expected toast is please_choose followed by
        // business_own_company, so the business own company is checked before assets, amount or
        // own company.
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        DocSteps.scan(host, m1);
        DocSteps.chooseAssetsFromList(host, m2);
        // One scanned asset plus one chosen from the list gives the count "2", compared as the
        // text of tvAssetCount.
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        // neither an owner company nor an amount: nothing to change
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        // This is the second refusal. The company and assets are now set, but with neither amount
        // nor own company the toast becomes prompt_company_or_money_not_null.
        assertEquals(form.getString(R.string.prompt_company_or_money_not_null), DocSteps.toast());
        ((TextView) form.findViewById(R.id.etTaxMoney)).setText(amount);
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutOwnCompany), "Example Trading");
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // Waits up to 6000 ms for a finance document holding m2, the asset picked from the list.
        // That shows both ways of adding assets reached the submission.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("finance", m2) != null, 6000));
        JsonObject doc = DocSteps.docWith("finance", m1);
        String serial = DocSteps.str(doc, "serialNo");
        // The barcodes are compared as sets, so only membership is checked and not the order in
        // which the document lists them.
        assertEquals(new HashSet<>(Arrays.asList(m1, m2)), new HashSet<>(DocSteps.barcodes(doc)));
        // The typed text "1234.5" must come back unchanged as the asset's amount string. Any
        // reformatting of the number, such as "1234.50", fails here.
        assertEquals(amount, DocSteps.str(DocSteps.asset(m1), "amount"));
        assertEquals(amount, DocSteps.str(DocSteps.asset(m2), "amount"));
        // The search picked "Example Trading", but the asset stores the code OC01. The detail and
        // edit screens below show the full name "Example Trading Co.".
        assertEquals("the own company chosen", "OC01", DocSteps.str(DocSteps.asset(m1), "ownCompanyCode"));

        // The list is searched only after the add form has left the top of the stack. The search
        // goes through the tab fragment f opened at the start.
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetFinanceActivity), 4000));
        Activity detail = DocSteps.openFromList(host, f, ManageAssetFinanceFragment.class, serial, ManageAssetFinanceDetailActivity.class, m1);
        assertEquals("Example Trading Co.", ((TextView) detail.findViewById(R.id.tvOwnCompany)).getText().toString());
        assertTrue("the detail offers Edit", detail.findViewById(R.id.btnEdit).isShown());
        assertFalse("the unsigned order shows no signature", detail.findViewById(R.id.imgSignaturePhoto).isShown());
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetFinanceActivity.class);
        // The edit form is filled from the saved order, so its own company already reads the
        // chosen company and is not picked again.
        assertEquals("Example Trading Co.", ((TextView) edit.findViewById(R.id.tvOwnCompany)).getText().toString());
        DocSteps.scan(host, m3);
        ((TextView) edit.findViewById(R.id.etTaxMoney)).setText(amount2);
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnPublic));
        // The edit counts as sent once the finance document found by m1 lists m3.
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("finance", m1)).contains(m3), 6000));
        // Looking the document up by m3 gives the same serial. That shows the edit updated the
        // existing order instead of creating a second one.
        assertEquals(serial, DocSteps.str(DocSteps.docWith("finance", m3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(m1, m2, m3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("finance", m3))));
        assertEquals(amount2, DocSteps.str(DocSteps.asset(m3), "amount"));
        // amount2 reaches m1 as well as the newly added m3, so the edited amount applies to every
        // asset on the order.
        assertEquals(amount2, DocSteps.str(DocSteps.asset(m1), "amount"));
    }
}
