/*
 * Checks that a custom form field survives a use order's round trip. It first makes sure Backend
 * holds a form record under USE_FORM with one text input whose model key is projectCode. It then
 * fills that field on a new use order through the other-fields screen, publishes, and reads the
 * value back from the requisition's dataJson. Finally it opens the saved order's detail and checks
 * that the same screen shows the value but can no longer change or save it.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Custom form fields: filled on a new use order through the "other fields" row, kept, read back on its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFieldTest {

    /** The form the use-order screens ask for. */
    private static final String USE_FORM = "ec0669db-2e53-447c-8d76-22fe6da00ef8";

    @Test
    public void useOrderKeepsAFilledCustomFieldAndShowsItReadOnly() {
        // Backend.start comes first, so records("form") reads the seeded data before the test
        // decides whether the form must be added.
        Backend.start();
        boolean known = false;
        for (JsonObject f : Backend.records("form")) {
            // The |= keeps known true once any form record carries USE_FORM, so later records
            // cannot reset it.
            known |= USE_FORM.equals(DocSteps.str(f, "formId"));
        }
        if (!known) {
            JsonObject form = new JsonObject();
            form.addProperty("formId", USE_FORM);
            // customJson holds one visible, optional input labelled Project code whose value is
            // stored under the key projectCode.
            form.addProperty("customJson", "{\"config\":{},\"list\":[{\"type\":\"input\",\"name\":\"Project code\","
                    + "\"model\":\"projectCode\",\"options\":{\"hidden\":false,\"disabled\":false,\"required\":false,"
                    + "\"defaultValue\":\"\"}}]}");
            form.addProperty("defaultJson", "");
            Backend.add("form", form);
        }
        String a = DocSteps.newAsset("CF", 0);
        // nanoTime modulo 100000 gives a value from PRJ-0 to PRJ-99999, so a value left over from
        // another run is unlikely to match.
        String value = "PRJ-" + System.nanoTime() % 100000;
        AppHost host = new AppHost("doc-customfield");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetUseActivity);
        Activity order = host.top();
        DocSteps.chooseEmployee(host, order.findViewById(R.id.layoutUserName), "Zhang");
        DocSteps.scan(host, a);

        // the other-fields row opens the form's fields; one is filled and saved back to the order
        Activity fields = DocSteps.tapTo(host, R.id.rootOtherFeild, CustomFieldActivity.class);
        assertTrue("the form's field is shown", DocSteps.hasText(fields.getWindow().getDecorView(), "Project code"));
        ((EditText) fields.findViewById(R.id.etFieldValue)).setText(value);
        host.screenshot("fields");
        Views.tap(fields.findViewById(R.id.btnPublic));
        // Saving the fields returns to the same order screen instance; the extra pause lets the
        // return settle before publishing.
        assertTrue(host.idleUntil(() -> host.top() == order, 4000));
        host.idle(300);

        Views.tap(order.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a);
        // dataJson is a JSON string inside the record, so it is parsed before the field is read.
        JsonObject data = new JsonParser().parse(DocSteps.str(doc, "dataJson")).getAsJsonObject();
        assertEquals(value, DocSteps.str(data, "projectCode"));

        // the order's detail shows the value read-only
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetUseActivity), 4000));
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, DocSteps.str(doc, "serialNo"),
                AssetUseSendOrderDetailActivity.class, a);
        Activity shown = DocSteps.tapTo(host, R.id.rootOtherFeild, CustomFieldActivity.class);
        host.screenshot("read-only");
        EditText et = shown.findViewById(R.id.etFieldValue);
        assertEquals(value, et.getText().toString());
        // On the detail, read-only means the field is disabled and the save button is GONE.
        assertFalse(et.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.btnPublic).getVisibility());
    }
}
