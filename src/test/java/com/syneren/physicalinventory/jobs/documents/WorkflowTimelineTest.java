package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcOutSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A document's detail → "work flow": the timeline of a use order under approval and of a dismissed consumable issue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkflowTimelineTest {

    @Test
    public void timelineOfAnAssetAndAConsumableDocument() {
        // a consumable issue the approval workflow dismissed, as the stand-in keeps a saved out-storage order
        Backend.start();
        String hcSerial = "CK" + System.nanoTime() % 100000000;
        long made = System.currentTimeMillis() / 1000 - 3600;
        JsonObject out = new JsonObject();
        out.addProperty("serialNo", hcSerial);
        out.addProperty("outType", 0);
        out.addProperty("outStorageType", 0);
        out.addProperty("warehouseCode", "W01");
        out.addProperty("warehouseName", "Main warehouse");
        out.addProperty("receiveByName", "Zhang San");
        out.addProperty("createdByName", "Zhang San");
        out.addProperty("createdTime", made);
        out.addProperty("handleTime", made);
        out.addProperty("remark", "");
        out.addProperty("dataJson", "{}");
        out.addProperty("signatureStatus", 6);
        JsonObject line = new JsonObject();
        line.addProperty("code", "G001");
        line.addProperty("name", "A4 paper");
        line.addProperty("quantity", 1);
        line.addProperty("amount", 25);
        line.addProperty("unitPrice", 25);
        JsonArray lines = new JsonArray();
        lines.add(line);
        out.add("details", lines);
        out.add("consumables", lines.deepCopy());
        Backend.add("hcOutStorage", out);

        // an asset use order made in the app, which the approval workflow (the hosted web app) takes under review
        String a1 = DocSteps.newAsset("WF", 0);
        AppHost host = new AppHost("workflow-timeline");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        assertTrue(form instanceof AddManageAssetUseActivity);
        DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutUserName), "Zhang");
        DocSteps.scan(host, a1);
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a1) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a1);
        doc.addProperty("signatureStatus", 4);
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetUseActivity), 4000));
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, DocSteps.str(doc, "serialNo"),
                AssetUseSendOrderDetailActivity.class, a1);
        assertTrue("the detail offers the workflow", host.idleUntil(
                () -> host.top().findViewById(R.id.btnPublic).getVisibility() == View.VISIBLE, 4000));
        WorkFlowActivity flow = (WorkFlowActivity) DocSteps.tapTo(host, R.id.btnPublic, WorkFlowActivity.class);
        LinearLayout steps = flow.findViewById(R.id.layoutApproveWorkFlow);
        assertTrue("the timeline shows", host.idleUntil(() -> steps.getChildCount() > 1, 5000));
        host.screenshot("asset-timeline");
        assertEquals(2, steps.getChildCount());
        assertEquals("Created", role(steps, 0));
        assertEquals("Approval", role(steps, 1));
        assertEquals("Admin", text(flow, R.id.tvUserName));
        assertEquals(flow.getString(R.string.under_review), text(flow, R.id.tvCurrentApproveState));

        // back on the main screen: Consumables › Out › the detail → work flow
        while (!(host.top() instanceof ModuleOtherActivity)) {
            host.top().finish();
            host.idle(300);
        }
        ModuleOtherActivity main = (ModuleOtherActivity) host.top();
        Session.menu(host, main, R.id.layoutHcManage);
        host.idle(1500);
        Session.closeGuides(host, main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        String title = main.getString(R.string.text_outbound_order);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText() != null && title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        View root = main.getWindow().getDecorView();
        assertTrue("the out list shows " + hcSerial, host.idleUntil(() -> rowWith(root, hcSerial) != null, 6000));
        Views.tap(DocSteps.clickable(rowWith(root, hcSerial)));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcOutSendOrderDetailActivity
                && host.top().findViewById(R.id.btnPublic).getVisibility() == View.VISIBLE, 5000));
        WorkFlowActivity hcFlow = (WorkFlowActivity) DocSteps.tapTo(host, R.id.btnPublic, WorkFlowActivity.class);
        LinearLayout hcSteps = hcFlow.findViewById(R.id.layoutApproveWorkFlow);
        assertTrue("the timeline shows", host.idleUntil(() -> hcSteps.getChildCount() > 1, 5000));
        host.screenshot("consumable-timeline");
        assertEquals("Approval", role(hcSteps, 1));
        assertEquals("Zhang San", text(hcFlow, R.id.tvUserName));
        assertEquals(hcFlow.getString(R.string.dismissed), text(hcFlow, R.id.tvCurrentApproveState));
    }

    @Test
    public void timelineOfADocumentWithoutItsMakerShows() {
        Backend.start();
        String serial = "CK" + System.nanoTime() % 100000000;
        JsonObject out = new JsonObject();
        out.addProperty("serialNo", serial);
        out.addProperty("createdTime", System.currentTimeMillis() / 1000);
        out.addProperty("signatureStatus", 6);
        Backend.add("hcOutStorage", out);
        AppHost host = new AppHost("workflow-no-maker");
        Session.loginAsAdmin(host);
        WorkFlowActivity flow = host.launch(WorkFlowActivity.class, new Intent().putExtra("serialNo", serial)
                .putExtra("ReceiptType", 15).putExtra("OrderApproveStatus", 6));
        LinearLayout steps = flow.findViewById(R.id.layoutApproveWorkFlow);
        assertTrue("the timeline shows", host.idleUntil(() -> steps.getChildCount() > 1, 5000));
        assertEquals("Created", role(steps, 0));
        assertEquals(flow.getString(R.string.dismissed), text(flow, R.id.tvCurrentApproveState));
    }

    private static String role(LinearLayout steps, int i) {
        return ((TextView) steps.getChildAt(i).findViewById(R.id.tvApproveRole)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row that shows the text, in whichever list of the screen holds it. */
    private static View rowWith(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            return DocSteps.rowOf((RecyclerView) v, text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = rowWith(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
