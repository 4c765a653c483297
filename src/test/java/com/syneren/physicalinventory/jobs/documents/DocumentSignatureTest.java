package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The signature step: when the enterprise asks for signatures on use orders, a new order goes to signing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentSignatureTest {

    @Test
    public void newUseOrderGoesToSigningWhenTheSettingAsksForIt() {
        Backend.start();
        JsonObject setting = null;
        for (JsonObject s : Backend.records("settings")) {
            if ("AssetUseIsSignature".equals(DocSteps.str(s, "name"))) {
                setting = s;
            }
        }
        String before = DocSteps.str(setting, "value");
        setting.addProperty("value", "1");
        try {
            String a = DocSteps.newAsset("SG", 0);
            AppHost host = new AppHost("doc-signature");
            AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
            DocSteps.tapCreate(host, f, false);
            assertTrue(host.top() instanceof AddManageAssetUseActivity);
            AddManageAssetUseActivity form = (AddManageAssetUseActivity) host.top();
            DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutUserName), "Zhang");
            DocSteps.scan(host, a);
            form.findViewById(R.id.btnPublic).performClick();
            assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a) != null, 6000));
            String serial = DocSteps.str(DocSteps.docWith("requisition", a), "serialNo");
            assertTrue("the signing screen opens",
                    host.idleUntil(() -> host.top() instanceof ManageAssetUseSignatureActivity, 4000));
            boolean shown = host.idleUntil(() -> DocSteps.hasText(host.top().getWindow().getDecorView(), serial), 5000);
            host.screenshot("signing");
            assertTrue("the signing screen shows the order " + serial, shown);
        } finally {
            setting.addProperty("value", before);
        }
    }
}
