/*
 * Covers the asset repair order. The add form checks for repair content and refuses a lent asset.
 * Two assets are then sent with a camera photo. The order's detail shows the photo and the asset
 * rows, and an edit completes the repair, after which each asset goes back to the state it was
 * created with. A second test enters "." as the repair amount and checks nothing is sent until a
 * number replaces it. Asset states are read with DocSteps.state. showsPhoto decides, through
 * Stocktaking.isTakenPhoto, whether a grid's first cell holds the camera picture.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.stocktaking.Stocktaking;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.EditManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRepairDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Repair: send assets to repair, see the order in the list, complete it by editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetRepairOrderTest {

    @Test
    public void repairTwoAssetsThenCompleteTheRepairByEditing() {
        // repairAndEdit runs inside withSigning with the key AssetRepairIsSignature.
        DocSteps.withSigning("AssetRepairIsSignature", () -> repairAndEdit());
    }

    private static void repairAndEdit() {
        // p1 and p2 start in different states, 0 and 1, so completing the repair can show each one
        // returns to its own earlier state. lent is made with 2.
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
        // The lent asset is refused with a toast and not added, which is why the count below is 2
        // and not 3.
        assertEquals(form.getString(R.string.prompt_asset_borrow_no_handle), DocSteps.toast());
        DocSteps.scan(host, p1);
        DocSteps.chooseAssetsFromList(host, p2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        GridView photos = form.findViewById(R.id.gvRepairPhoto);
        // The photo goes into the grid's last child, the cell used to add a picture.
        // Stocktaking.takePhoto fills it through the camera flow.
        Stocktaking.takePhoto(host, form, photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.imgPhoto));
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("repair", p2) != null, 6000));
        JsonObject doc = DocSteps.docWith("repair", p1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(p1, p2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals("Screen flickers " + p1, DocSteps.str(doc, "content"));
        // Both assets read 4 after sending, whatever state they were made with.
        assertEquals(4, DocSteps.state(p1));
        assertEquals(4, DocSteps.state(p2));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetRepairActivity), 4000));
        Activity detail = DocSteps.openFromList(host, f, ManageAssetRepairFragment.class, serial, ManageAssetRepairDetailActivity.class, p1);
        assertFalse("the unsigned order shows no signature", detail.findViewById(R.id.imgSignaturePhoto).isShown());
        // the photo comes back from the app's picture host: the blue camera picture, not the fail image
        assertTrue("the detail shows the order's photo", host.idleUntil(() -> showsPhoto(detail.findViewById(R.id.gvRepairPhoto)), 6000));
        View row = DocSteps.rowOf(((PullToRefreshListView) detail.findViewById(R.id.mListView)).getRefreshableView(), p2);
        assertFalse("a repair order's asset row does not read Over Use", row.findViewById(R.id.tvOverUse).isShown());
        // the edit marks the repair completed: the assets go back to what they were before
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetRepairActivity.class);
        // The status is set through the search chooser, using the completed string as the search
        // text.
        DocSteps.chooseBySearch(host, edit.findViewById(R.id.layoutRepairStatus), edit.getString(R.string.completed));
        host.screenshot("edit");
        // The edit screen submits with btnConfirm, where the add form used btnPublic.
        Views.tap(edit.findViewById(R.id.btnConfirm));
        // p1 back at 0, the state it was made with, shows the completing edit was applied.
        assertTrue("the edit reaches the stand-in", host.idleUntil(() -> DocSteps.state(p1) == 0, 6000));
        // After the edit, the signing screen for the repair comes to the top, and its photo grid
        // must also show the taken picture.
        assertTrue("the completed repair's signing screen shows the photo", host.idleUntil(() -> host.top() instanceof ManageAssetRepairSignatureActivity
                && showsPhoto(host.top().findViewById(R.id.gvRepairPhoto)), 6000));
        // p2 returns to 1, its own earlier state, not to p1's 0.
        assertEquals(1, DocSteps.state(p2));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("repair", p2), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(p1, p2)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("repair", p2))));
        // The completed order's document carries status 2.
        assertEquals(2, DocSteps.docWith("repair", p2).get("status").getAsInt());
    }

    @Test
    public void aStrayPointAsTheAmountKeepsTheFormOpenToCorrectIt() {
        String p = DocSteps.newAsset("DA", 0);
        AppHost host = new AppHost("doc-repair-amount");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.REPAIR);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        ((TextView) form.findViewById(R.id.etRepairContent)).setText("Fan noise " + p);
        DocSteps.scan(host, p);
        TextView money = form.findViewById(R.id.etRepairMoney);
        // A lone "." gives no number. The form must stay usable and send nothing.
        money.setText(".");
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        // The button is enabled again 300 ms after the tap, so the refused submit left it usable.
        assertTrue("submit can be tapped again", form.findViewById(R.id.btnPublic).isEnabled());
        assertNull("nothing is sent", DocSteps.docWith("repair", p));
        money.setText("120");
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("repair", p) != null, 6000));
        // The corrected "120" is sent as a number, compared as a double with delta 0.
        assertEquals(120, DocSteps.docWith("repair", p).get("money").getAsDouble(), 0);
    }

    /** Whether the grid's first cell shows the photo the camera took (not the fail image). */
    private static boolean showsPhoto(GridView grid) {
        // The child-count check returns false for an empty grid. Only cell 0 is examined, so a
        // photo in a later cell does not count.
        return grid.getChildCount() > 0 && Stocktaking.isTakenPhoto(Views.picture(grid.getChildAt(0).findViewById(R.id.imgPhoto)));
    }
}
