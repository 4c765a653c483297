/*
 * Drives the app's asset-type screens under Robolectric as an administrator and checks each
 * outcome against Backend's records and, where it matters, the phone's greenDAO tables. The main
 * test takes one type through creation, spec add, disable, delete and rename, then opens a sibling
 * type. Two helpers wrap the repeated steps of ticking a listed row and filling the spec form. The
 * other two tests start from seeded data: one removes a spec photo and checks both the server copy
 * and the local copy, and one opens the type chooser with a chosen type that has since been
 * disabled.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.AssetTypeManageActivity;
import com.syneren.physicalinventory.ui.more.assettype.EditAssetSpecActivity;
import com.syneren.physicalinventory.ui.more.assettype.EditAssetTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** System › Asset types: a type with its standard specifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetTypeTest {



    /**
     * Looks up the backend "spec" record by assetTemplateName; the delete check further down
     * expects null once no such record remains.
     */
    private static JsonObject spec(String name) {
        return Backend.find("spec", "assetTemplateName", name);
    }

    /**
     * Waits up to five seconds for a row carrying the name, then ticks its cbChoose box; the short
     * idle lets the selection take effect before a toolbar button is tapped.
     */
    private static void choose(AppHost host, Activity a, String name) {
        assertTrue(name + " is listed", host.idleUntil(() -> Stand.row(a.getWindow().getDecorView(), name) != null, 5000));
        Views.tap(Stand.row(a.getWindow().getDecorView(), name).findViewById(R.id.cbChoose));
        host.idle(100);
    }

    /**
     * Opens the spec form from the type page that is currently entered, fills name, specification,
     * unit "pcs" and value, and saves. It returns only after the form has finished, so callers can
     * query Backend straight away; an empty value is passed through as typed.
     */
    private static void addSpec(AppHost host, Activity types, String name, String specs, String value) {
        Views.tap(types.findViewById(R.id.btnAddAssetSpec));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditAssetSpecActivity, 3000));
        Activity s = host.top();
        ((EditText) s.findViewById(R.id.etAssetName)).setText(name);
        ((EditText) s.findViewById(R.id.etAssetSpace)).setText(specs);
        ((EditText) s.findViewById(R.id.etMeasureUnit)).setText("pcs");
        ((EditText) s.findViewById(R.id.etOriginalValue)).setText(value);
        host.idle(50);
        Views.tap(s.findViewById(R.id.btnSure));
        // Finishing is the only sign that the save was accepted; a refused save leaves the form
        // open and the assertion fails after five seconds.
        assertTrue(host.idleUntil(s::isFinishing, 5000));
        host.idle(300);
    }

    @Test
    public void managesATypeAndItsSpecifications() {
        AppHost host = new AppHost("asset-types");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity types = OrganisationTest.openSystemEntry(host, main, R.id.layoutAssetType, AssetTypeManageActivity.class);
        // IT equipment is seeded data, so seeing it shows the list has loaded before any button is
        // used.
        assertTrue(host.idleUntil(() -> Stand.shows(types, "IT equipment"), 5000));

        // a top-level type; a service life over 1200 months is refused
        Views.tap(types.findViewById(R.id.btnAddSameAssetType));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditAssetTypeActivity, 3000));
        Activity type = host.top();
        ((EditText) type.findViewById(R.id.etTypeCode)).setText("SYST1");
        ((EditText) type.findViewById(R.id.etTypeName)).setText("Sys Tools");
        ((EditText) type.findViewById(R.id.etLimitYear)).setText("1300");
        host.idle(50);
        Views.tap(type.findViewById(R.id.btnSure));
        host.idle(100);
        // 1300 months is above the 1200 limit, so the form must stay open and show this toast
        // instead of saving.
        assertEquals(type.getString(R.string.prompt_use_limit_too_big), ShadowToast.getTextOfLatestToast());
        ((EditText) type.findViewById(R.id.etLimitYear)).setText("96");
        host.idle(50);
        // After the field is changed to 96, which is within the limit, the same form must now save
        // and close.
        Views.tap(type.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(type::isFinishing, 5000));
        // The server record is found by the typed code SYST1 and must carry the typed name.
        assertEquals("Sys Tools", Backend.find("assettype", "code", "SYST1").get("name").getAsString());

        // into the type: two specifications
        assertTrue(host.idleUntil(() -> Stand.row(types.getWindow().getDecorView(), "Sys Tools") != null, 5000));
        // Tapping rootLayout rather than the check box enters the type, so the specs added next
        // belong to it, as the assetTypeCode check below confirms.
        Views.tap(Stand.row(types.getWindow().getDecorView(), "Sys Tools").findViewById(R.id.rootLayout));
        host.idle(500);
        addSpec(host, types, "Sys Drill", "500W", "300");
        // one saved with no value: the type's page still takes it in
        addSpec(host, types, "Sys Saw", "1200W", "");
        assertEquals("SYST1", spec("Sys Drill").get("assetTypeCode").getAsString());
        assertEquals("1200W", spec("Sys Saw").get("specification").getAsString());
        // The page must list a spec saved with an empty value, not only the one that has a value.
        assertTrue(host.idleUntil(() -> Stand.shows(types, "Sys Saw"), 5000));
        host.screenshot("specs");
        // each new specification shows once: the search list stays hidden until a search
        int shown = 0;
        // Counts shown TextViews whose text is exactly "Sys Saw"; a second visible copy, such as a
        // search result list, would make the count 2.
        for (android.widget.TextView t : com.syneren.physicalinventory.host.Views.all(types.getWindow().getDecorView(), android.widget.TextView.class)) {
            shown += t.isShown() && "Sys Saw".contentEquals(t.getText()) ? 1 : 0;
        }
        assertEquals(1, shown);
        // The container must take more than half the window, for example over 960 of a
        // 1920-pixel-high decor view.
        assertTrue("the page is not squeezed", types.findViewById(R.id.container).getHeight() > types.getWindow().getDecorView().getHeight() / 2);

        // disable one, delete the other
        Views.tap(types.findViewById(R.id.btnPublic));
        // After btnPublic the rows offer the choose boxes that choose() ticks.
        host.idle(200);
        choose(host, types, "Sys Drill");
        Views.tap(types.findViewById(R.id.btnDisable));
        OrganisationTest.confirm(host);
        // The disable is judged on the server record, which must turn its disabled flag true.
        assertTrue(host.idleUntil(() -> spec("Sys Drill").get("disabled").getAsBoolean(), 5000));
        // the app has taken the answer (its progress closed) before the next choice
        assertTrue(host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        choose(host, types, "Sys Saw");
        Views.tap(types.findViewById(R.id.btnDelete));
        OrganisationTest.confirm(host);
        assertTrue(host.idleUntil(() -> spec("Sys Saw") == null, 5000));
        assertTrue(spec("Sys Drill") != null);
        // Deleting a specification must not have created any asset under the type's code.
        assertNull(Backend.find("asset", "assetTypeCode", "SYST1"));

        // back on the type list: a new code and name for the type
        Views.tap(types.findViewById(R.id.btnBack)); // the breadcrumb stays hidden on this screen
        // The idle lets the type list reload before Sys Tools is chosen.
        host.idle(500);
        choose(host, types, "Sys Tools");
        Views.tap(types.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditAssetTypeActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etTypeCode)).setText("SYST1X");
        ((EditText) edit.findViewById(R.id.etTypeName)).setText("Sys Power Tools");
        ((EditText) edit.findViewById(R.id.etLimitYear)).setText("120 "); // a stray space after the months
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        // The edit changes the code of the existing record, so nothing is left under the old code
        // SYST1.
        assertNull(Backend.find("assettype", "code", "SYST1"));
        assertEquals("Sys Power Tools", Backend.find("assettype", "code", "SYST1X").get("name").getAsString());
        // The typed "120 " must be stored as the integer 120, so the trailing space is tolerated.
        assertEquals(120, Backend.find("assettype", "code", "SYST1X").get("serviceLife").getAsInt());

        // after Back, another type's page covers the type list: it is hidden, not left beneath
        Views.tap(Stand.row(types.getWindow().getDecorView(), "IT equipment").findViewById(R.id.rootLayout));
        // Tapping IT equipment opens that type's page, whose seeded spec Laptop must appear;
        // Furniture, a type on the list beneath, must then no longer be shown.
        assertTrue(host.idleUntil(() -> Stand.shows(types, "Laptop"), 5000));
        assertTrue(host.idleUntil(() -> !Stand.shows(types, "Furniture"), 3000));
    }

    @Test
    public void aSpecPhotoDeletedOnEditIsGoneAfterSaving() {
        AppHost host = new AppHost("spec-photo-deleted");
        Backend.start();
        // The desk spec gets a picture path and media number on the server before login, so the
        // sync that login triggers brings them down to the phone.
        spec("Office desk").addProperty("picturePath", "/ydassetpicture/desk.jpg");
        spec("Office desk").addProperty("pictureMediaResourceNo", "MR-DESK");
        Session.loginAsAdmin(host);
        StandardSpecDao dao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
        // Waits up to eight seconds for exactly one local spec with Specs "140x70", the synced
        // desk.
        assertTrue(host.idleUntil(() -> dao.queryBuilder().where(StandardSpecDao.Properties.Specs.eq("140x70")).count() == 1, 8000));
        StandardSpec desk = dao.queryBuilder().where(StandardSpecDao.Properties.Specs.eq("140x70")).unique();
        assertEquals("/ydassetpicture/desk.jpg", desk.getPicPath());
        // The edit form receives the local entity as its AssetSpec extra.
        Activity edit = host.launch(EditAssetSpecActivity.class, new Intent().putExtra("AssetSpec", desk));
        Views.tap(edit.findViewById(R.id.imgDelete));
        // imgDelete asks for confirmation and the confirm helper answers it; btnSure then saves
        // the spec without its photo.
        OrganisationTest.confirm(host);
        Views.tap(edit.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        assertEquals("the server drops the photo", "", spec("Office desk").get("pictureMediaResourceNo").getAsString());
        // DaoSession.clear empties greenDAO's identity cache, so the query below reads the row
        // from the database instead of returning the entity already held in memory.
        MyApplication.getInstance().getDaoSession().clear();
        assertTrue("so does the phone", android.text.TextUtils.isEmpty(
                dao.queryBuilder().where(StandardSpecDao.Properties.Specs.eq("140x70")).unique().getPicPath()));
    }

    @Test
    public void aChosenTypeDisabledSinceStillOpensTheTypeChooser() {
        AppHost host = new AppHost("type-chooser-disabled");
        Session.loginAsAdmin(host);
        NewAssetTypeDao dao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        assertTrue(host.idleUntil(() -> dao.queryBuilder().where(NewAssetTypeDao.Properties.Code.eq("T02")).count() == 1, 8000));
        // Furniture was chosen on a form, then disabled
        NewAssetType furniture = dao.queryBuilder().where(NewAssetTypeDao.Properties.Code.eq("T02")).unique();
        furniture.setDisabled(true);
        // Only the local row is marked disabled; the server data is left as it was.
        dao.update(furniture);
        ArrayList<NewAssetType> chosen = new ArrayList<>();
        chosen.add(furniture);
        // The chosen list, holding the now disabled Furniture, is passed as the assetType extra.
        Activity types = host.launch(ChooseAssetTypeActivity.class, new Intent().putExtra("assetType", chosen));
        // Passing means the chooser opened and listed an enabled type even with a disabled one
        // among those already chosen.
        assertTrue("the enabled types are listed", host.idleUntil(() -> Stand.row(types.getWindow().getDecorView(), "IT equipment") != null, 5000));
    }
}
