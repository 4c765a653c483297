/*
 * Issues a use order from an approved application that names two particular assets, through the
 * Use tab's from-application path. On the issue form, the application tab's apply number and asset
 * count must both read "2", each with its caption to its left in the same row. Submitting must
 * save a requisition with both assets, linked to the application's id, and move both assets from
 * state 0 to 1. The order's detail then opens the application detail, where captionBeside checks
 * the same two counts again.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyUseDetailActivity;
import com.syneren.physicalinventory.ui.approve.use.AddAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Use "+" › from application: issue the assets an approved application names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueFromApplicationTest {

    @Test
    public void issueTheTwoAssetsOfAnApprovedApplication() {
        String a1 = DocSteps.newAsset("DA", 0);
        String a2 = DocSteps.newAsset("DA", 0);
        // "SQ" plus a1 makes the serial unique per run and is the text tapped in the application
        // list.
        String serial = "SQ" + a1;
        JsonObject app = DocSteps.application(serial, "Two laptops " + a1);
        // The application names a1 and a2, which is why both counts below are expected to read
        // "2".
        DocSteps.nameAssets(app, a1, a2);
        Backend.add("applicationrequisition", app);
        String appId = DocSteps.str(app, "id");

        AppHost host = new AppHost("doc-from-application");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        DocSteps.tapCreate(host, f, true);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        DocSteps.tapListRow(host, host.top(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddAssetUseSendOrderActivity, 4000));
        assertTrue("the named assets are listed to issue",
                host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(), a2), 4000));
        host.screenshot("issue");
        // the application's tab: each count stands beside its caption
        android.app.Activity issue = host.top();
        // Switches to the application content tab; the 300 ms idle lets its fragment show before
        // it is looked up.
        Views.tap(issue.findViewById(R.id.rbAssetApplyContent));
        host.idle(300);
        // The application fragment is found by class in the activity, and the two count views are
        // read from its own view.
        android.view.View applied = com.syneren.physicalinventory.jobs.home.Find.fragment((androidx.fragment.app.FragmentActivity) issue,
                com.syneren.physicalinventory.ui.approve.use.fragment.AddAssetUseApplyContentFragment.class).getView();
        captionBeside(applied.findViewById(R.id.tvApplyNumber), issue.getString(R.string.label_apply_number), "2");
        captionBeside(applied.findViewById(R.id.tvAssetCount), issue.getString(R.string.label_asset_count), "2");
        // The send tab is shown again before submitting, and btnSubmit is looked up on the current
        // top activity.
        Views.tap(issue.findViewById(R.id.rbAssetSendContent));
        host.idle(300);
        Views.tap(host.top().findViewById(R.id.btnSubmit));
        // Polls up to 6000 ms for a requisition record holding a1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a1) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a1);
        // Both sides are sets, so only which assets are in the order is compared, not their order.
        assertEquals(new HashSet<>(Arrays.asList(a1, a2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        // Issuing moves both named assets from state 0 to 1.
        assertEquals(1, DocSteps.state(a1));
        assertEquals(1, DocSteps.state(a2));

        // the order's detail leads to the application behind it
        host.idleUntil(() -> !(host.top() instanceof AddAssetUseSendOrderActivity), 4000);
        // Opens the new order's detail from the use list, by its serial and a1.
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, DocSteps.str(doc, "serialNo"),
                AssetUseSendOrderDetailActivity.class, a1);
        // btnCheckApplyContent on the detail must lead to ApproveApplyUseDetailActivity.
        DocSteps.tapTo(host, R.id.btnCheckApplyContent, ApproveApplyUseDetailActivity.class);
        // The application's description, which includes a1, shows that the right application
        // loaded.
        assertTrue("the application shows", host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(), "Two laptops " + a1), 5000));
        host.screenshot("application");
        android.app.Activity detail = host.top();
        captionBeside(detail.findViewById(R.id.tvApplyNumber), detail.getString(R.string.label_apply_number), "2");
        captionBeside(detail.findViewById(R.id.tvAssetCount), detail.getString(R.string.label_asset_count), "2");
    }

    /** The count shows the number, its caption shown in the same row before it. */
    private static void captionBeside(android.widget.TextView count, String caption, String number) {
        // The count's exact text is compared, so "2" must not carry a caption or unit.
        assertEquals(number, count.getText().toString());
        // The caption is searched for only among the count's siblings in its direct parent.
        android.view.ViewGroup row = (android.view.ViewGroup) count.getParent();
        android.widget.TextView label = Views.text(row, caption);
        // The caption must be a different view with the same parent and top, and must end at or
        // before the count's left edge; e.g. a caption spanning 0 to 120 passes for a count
        // starting at 130 but fails for one starting at 100.
        assertTrue(caption + " beside the count", label != null && label != count && label.getParent() == row
                && label.getTop() == count.getTop() && label.getRight() <= count.getLeft());
    }
}
