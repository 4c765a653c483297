package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.baseutils.FileHelper;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.EditManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRepairDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

/** Assets › Repair: send assets to repair, see the order in the list, complete it by editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class AssetRepairOrderTest {

    @Test
    public void repairTwoAssetsThenCompleteTheRepairByEditing() {
        DocSteps.withSigning("AssetRepairIsSignature", () -> repairAndEdit());
    }

    private static void repairAndEdit() {
        String p1 = DocSteps.newAsset("DP", 0);
        String p2 = DocSteps.newAsset("DP", 1);
        String lent = DocSteps.newAsset("DP", 2);
        AppHost host = new AppHost("doc-repair");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.REPAIR);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetRepairActivity);
        Activity form = host.top();

        // the repair content is asked for first
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.prompt_repair_content_not_null), DocSteps.toast());
        // the status starts at "under repair"
        assertEquals(form.getString(R.string.asset_repairing), ((TextView) form.findViewById(R.id.tvRepairStatus)).getText().toString());
        ((TextView) form.findViewById(R.id.etRepairContent)).setText("Screen flickers " + p1);
        // a lent asset cannot go to repair
        DocSteps.scan(host, lent);
        assertEquals(form.getString(R.string.prompt_asset_borrow_no_handle), DocSteps.toast());
        DocSteps.scan(host, p1);
        DocSteps.chooseAssetsFromList(host, p2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        takePhoto(host, form);
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("repair", p2) != null, 6000));
        JsonObject doc = DocSteps.docWith("repair", p1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(p1, p2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals("Screen flickers " + p1, DocSteps.str(doc, "content"));
        assertEquals(4, DocSteps.state(p1));
        assertEquals(4, DocSteps.state(p2));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetRepairActivity), 4000));
        Activity detail = DocSteps.openFromList(host, f, ManageAssetRepairFragment.class, serial, ManageAssetRepairDetailActivity.class, p1);
        // the photo comes back from the app's picture host: the blue camera picture, not the fail image
        assertTrue("the detail shows the order's photo", host.idleUntil(() -> showsPhoto(detail.findViewById(R.id.gvRepairPhoto)), 6000));
        // the edit marks the repair completed: the assets go back to what they were before
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetRepairActivity.class);
        DocSteps.chooseBySearch(host, edit.findViewById(R.id.layoutRepairStatus), edit.getString(R.string.completed));
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnConfirm));
        assertTrue("the edit reaches the stand-in", host.idleUntil(() -> DocSteps.state(p1) == 0, 6000));
        assertTrue("the completed repair's signing screen shows the photo", host.idleUntil(() -> host.top() instanceof ManageAssetRepairSignatureActivity
                && showsPhoto(host.top().findViewById(R.id.gvRepairPhoto)), 6000));
        assertEquals(1, DocSteps.state(p2));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("repair", p2), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(p1, p2)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("repair", p2))));
        assertEquals(2, DocSteps.docWith("repair", p2).get("status").getAsInt());
    }

    /** Taps the photo grid's add cell, chooses the camera and plays the camera app: a blue picture where the app asked. */
    private static void takePhoto(AppHost host, Activity form) {
        GridView grid = form.findViewById(R.id.gvRepairPhoto);
        Views.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imgPhoto));
        host.idle(100);
        Views.tap(shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnCamera));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bmp = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366aa);
        try (OutputStream os = new FileOutputStream(new File(new File(FileHelper.instance(form).getSDPATH(), "photo"), out.getLastPathSegment()))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        host.idle(300);
    }

    /** Whether the grid's first cell shows a picture that is blue above the watermark (the fail image is light grey). */
    private static boolean showsPhoto(GridView grid) {
        Drawable d = grid.getChildCount() == 0 ? null : ((ImageView) grid.getChildAt(0).findViewById(R.id.imgPhoto)).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int p = b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 4);
        return Color.blue(p) - Color.red(p) > 80;
    }
}
