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
        String serial = "SQ" + a1;
        JsonObject app = DocSteps.application(serial, "Two laptops " + a1);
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
        Views.tap(host.top().findViewById(R.id.btnSubmit));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a1) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a1);
        assertEquals(new HashSet<>(Arrays.asList(a1, a2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        assertEquals(1, DocSteps.state(a1));
        assertEquals(1, DocSteps.state(a2));

        // the order's detail leads to the application behind it
        host.idleUntil(() -> !(host.top() instanceof AddAssetUseSendOrderActivity), 4000);
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, DocSteps.str(doc, "serialNo"),
                AssetUseSendOrderDetailActivity.class, a1);
        DocSteps.tapTo(host, R.id.btnCheckApplyContent, ApproveApplyUseDetailActivity.class);
        assertTrue("the application shows", host.idleUntil(() -> DocSteps.shows(host.top().getWindow().getDecorView(), "Two laptops " + a1), 5000));
        host.screenshot("application");
    }
}
