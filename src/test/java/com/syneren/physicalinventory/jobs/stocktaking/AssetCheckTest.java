/*
 * Two Robolectric tests drive a whole asset stocktaking session on a PDA with a hardware scanner,
 * against a fake backend. The first test opens an order with photos required and checks the tab
 * strip's look. It then counts assets by scan, with tags, a remark, an address and a photo, and
 * records a surplus code and a late-registered asset. After upload it checks what the backend
 * holds, then a delta sync, the result tabs and the filter drawer. The second test checks that a
 * photo already sent for image comparison is not sent again on confirm. Both tests read the app's
 * greenDAO tables and the backend's JSON records through the static helpers at the end.
 */
package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.ui.choose.ChooseCheckResultActivity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetCheckedFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetLossCheckFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetSurplusFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetUnCheckFragment;
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetCheckTest {

    @Test
    public void downloadCountByScanAndUpload() {
        ShadowBuild.setBrand("Selderix"); // a PDA with the built-in scanner
        AppHost host = new AppHost("asset-check");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Map<String, Object> photos = new HashMap<>();
        photos.put("NeedPhotograph", true);
        photos.put("PhotoFromCameraOnly", true);
        JsonObject order = Stocktaking.openNewAssetOrder(host, main, photos);
        host.screenshot("order");
        // at the page's top only the real tab strip shows, and a tab's name reads whole
        assertFalse("the sticky strip waits for a scroll", host.top().findViewById(R.id.tabLayout1).isShown());
        // The third tab has the longest name the strip shows, so it is the one checked for
        // truncation.
        TextView tabName = ((TabLayout) host.top().findViewById(R.id.tabLayout)).getTabAt(2).getCustomView().findViewById(R.id.tvTitle);
        // The name passes only when the layout ellipsised nothing on its first line and the
        // measured text width fits inside the view's width.
        assertTrue(tabName.getText().toString(), tabName.getLayout().getEllipsisCount(0) == 0 && tabName.getPaint().measureText(tabName.getText().toString()) <= tabName.getWidth());
        // the strip is white, so the selected tab's blue count shows; an empty tab says so in sight
        TabLayout strip = host.top().findViewById(R.id.tabLayout);
        // Samples one pixel in from the strip's left edge at half its height, which lies in the
        // background rather than on a tab's text.
        assertEquals("the strip is white", 0xFFFFFF, onScreen(strip, 1, strip.getHeight() / 2));
        Views.tap(strip.getTabAt(1).view);
        View none = Stocktaking.fragment(host.top(), AssetCheckedFragment.class).getView().findViewById(R.id.layoutNoRecord);
        // The empty notice must be fully visible above the button bar, not merely set visible, so
        // frames are drawn until it slides into place.
        assertTrue("No records shows", host.animateUntil(host.top(), () -> inSight(none), 3000));
        Views.tap(strip.getTabAt(0).view);
        host.idle(1500);

        long checkId = Long.parseLong(order.get("id").getAsString());
        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        List<Assets> local = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId)).list();
        // Counts the backend's inventory items whose inventoryId equals this order's id, comparing
        // both as strings.
        int items = Backend.records("inventoryItem").stream().mapToInt(i -> i.get("inventoryId").getAsString().equals(order.get("id").getAsString()) ? 1 : 0).sum();
        assertTrue(items > 1);
        // Every item of the order must have been downloaded into one local Assets row.
        assertEquals(items, local.size());

        // scan the first asset on the PDA's scanner
        Activity detail = host.top();
        Activity count = Stocktaking.scan(host, detail, "ZC0001", PhysicalOtherActivity.class);
        // the asset's current-message page shows in the pager with its height
        View pager = count.findViewById(R.id.myViewPager);
        // The pager must have been measured with a real height, and the use-company field must
        // have some part drawn on screen.
        assertTrue(pager.getHeight() > 0 && pager.findViewById(R.id.tvAssetUseCompany).getGlobalVisibleRect(new Rect()));
        View sn = pager.findViewById(R.id.tvAssetSN);
        android.view.ViewGroup page2 = (android.view.ViewGroup) sn.getParent();
        // The label of the serial-number field is taken as the sibling just before that field in
        // the same parent.
        assertEquals("Serial number", ((TextView) page2.getChildAt(page2.indexOfChild(sn) - 1)).getText().toString());
        ((EditText) count.findViewById(R.id.etRemark)).setText("behind the door");
        ((EditText) count.findViewById(R.id.etNewAssetAddress)).setText("Room 305");
        // two tags from the catalogue (GET /v1/Tag) through the label screen: the last entry of the flow adds
        com.fenrofen.flowlayout.TagFlowLayout flow = count.findViewById(R.id.flAssetLabels);
        // The flow's last child is the add entry, which opens the label screen.
        Views.tap(flow.getChildAt(flow.getChildCount() - 1));
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity, 3000));
        Activity labels = host.top();
        // Waits until the catalogue has loaded and shows its chips; tagChip returns null until
        // then.
        assertTrue(host.idleUntil(() -> tagChip(labels, "Shared") != null, 5000));
        Views.tap(tagChip(labels, "Fragile"));
        host.idle(50);
        Views.tap(tagChip(labels, "Shared"));
        host.idle(50);
        Views.tap(labels.findViewById(R.id.btnPublic));
        // A separate variable that is never reassigned, so the lambdas below can capture it; count
        // itself is reassigned later.
        Activity counting = count;
        assertTrue(host.idleUntil(() -> host.top() == counting, 3000));
        host.idle(300);
        // The tags picked on the label screen come back into the flow ahead of the add entry,
        // which gives three children.
        assertEquals("two tags and the add entry", 3, flow.getChildCount());
        assertEquals("each tag's name on its own colour", 0xE53935, chipColour(Views.text(flow, "Fragile")));
        assertEquals(0x1E88E5, chipColour(Views.text(flow, "Shared")));
        assertEquals("the add entry keeps its grey", 0xEFEFEF, chipColour(Views.text(flow, count.getString(R.string.add_label))));
        // the result row (Counted or Loss) lies below the tags; its picker opens and is left as it is
        Views.tap(count.findViewById(R.id.layoutCheckResult));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseCheckResultActivity, 3000));
        Views.tap(host.top().findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == counting, 3000));
        // Leaving the picker by Back keeps the default result, which is Counted.
        assertEquals(count.getString(R.string.checked), ((android.widget.TextView) count.findViewById(R.id.tvCheckResult)).getText().toString());
        Views.tap(count.findViewById(R.id.btnSure));
        host.idle(300);
        // The first confirm is refused because the order was opened with NeedPhotograph, so the
        // screen stays open until a photo is taken.
        assertEquals("the order wants a photo", count.getString(R.string.please_take_picture_first), ShadowToast.getTextOfLatestToast());
        assertTrue(count == host.top());
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        Views.tap(count.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // a second asset is counted the same way
        count = Stocktaking.scan(host, detail, "ZC0002", PhysicalOtherActivity.class);
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        Views.tap(count.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // the first asset scanned again: the app warns it is counted already; cancelled, nothing opens
        Views.tap(detail.findViewById(R.id.imgScanBarcode));
        host.idle(50);
        // Feeds the code through the shadowed scanner, as a hardware scan would.
        android.device.ScanManager.feedBarcode("ZC0001");
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(detail.getString(R.string.check_scan_checked_prompt),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle));
        host.idle(500);
        assertTrue(host.top() == detail);

        // Clears greenDAO's cached entities so the next queries read what the screens wrote to the
        // database.
        dao.detachAll();
        Assets first = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0001")).unique();
        // Check state 1 is what a Counted result is stored as.
        assertEquals(1, first.getCheckState());
        assertEquals("behind the door", first.getComment());
        assertEquals("Room 305", first.getCheckAddress());
        // The stored picture path must point to a file that exists on disk, not only hold a value.
        assertTrue(first.getAssetPicUrl(), new java.io.File(first.getAssetPicUrl()).isFile());
        List<String> stored = new ArrayList<>();
        for (CheckTag t : MyApplication.getInstance().getDaoSession().getCheckTagDao().queryBuilder().where(
                CheckTagDao.Properties.CheckId.eq(checkId), CheckTagDao.Properties.Barcode.eq("ZC0001"), CheckTagDao.Properties.Type.eq(1)).list()) {
            stored.add(t.getName());
        }
        // Only tags of Type 1 for this order and barcode are read; exactly the two chosen names
        // must be there.
        assertTrue(stored.toString(), stored.size() == 2 && stored.contains("Fragile") && stored.contains("Shared"));

        // a code that is in no order: the app offers to record it as surplus
        String stray = "NEW-" + System.nanoTime();
        Views.tap(detail.findViewById(R.id.imgScanBarcode));
        host.idle(50);
        android.device.ScanManager.feedBarcode(stray);
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        host.screenshot("not-in-order");
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalRealSurplusActivity, 5000));
        host.idle(500);
        Activity surplus = host.top();
        EditText barcode = surplus.findViewById(R.id.etAssetBarcode);
        assertEquals(stray, barcode.getText().toString());
        ((EditText) surplus.findViewById(R.id.etAssetName)).setText("Standing desk");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetType), "Furniture");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutOwnCompany), "Example");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetUseCompany), "Head");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetAddressType), "Floor 1");
        Stocktaking.takePhoto(host, surplus, surplus.findViewById(R.id.layoutCameraPhoto));
        // The form is complete apart from this barcode, so the refusal can only come from the
        // barcode already being in the order.
        barcode.setText("ZC0001"); // already in this order
        Views.tap(surplus.findViewById(R.id.btnSure));
        host.idle(300);
        assertEquals(surplus.getString(R.string.barcode_existed), ShadowToast.getTextOfLatestToast());
        // A refusal must also close the progress dialog, or the screen would stay blocked behind
        // it.
        assertFalse("the refusal takes the spinner away", ShadowDialog.getLatestDialog().isShowing());
        barcode.setText(stray);
        EditText rfid = surplus.findViewById(R.id.etAssetRFID);
        // The barcode is new again, so the server check passes and only the RFID clash is left to
        // refuse.
        rfid.setText("E2000001"); // ZC0001's tag: refused after the server finds the barcode new
        Views.tap(surplus.findViewById(R.id.btnSure));
        host.idle(1000);
        assertEquals(surplus.getString(R.string.prompt_rfid_used), ShadowToast.getTextOfLatestToast());
        assertFalse("the refusal takes the spinner away", ShadowDialog.getLatestDialog().isShowing());
        // With the RFID cleared, nothing is left to refuse and the surplus is saved.
        rfid.setText("");
        host.screenshot("surplus");
        Views.tap(surplus.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail, 8000));
        dao.detachAll();
        Assets found = local(dao, checkId, stray);
        // A surplus recorded as a new asset is stored with check state 3.
        assertEquals(3, found.getCheckState());
        assertEquals("Standing desk", found.getAssetName());

        // an asset registered after the order was made: known to the server, not in this order
        String late = "ZC-LATE-" + System.nanoTime();
        // deepCopy leaves the backend's ZC0004 record unchanged; removing id and rfid keeps the
        // copy from carrying ZC0004's identifiers.
        JsonObject lateAsset = record("asset", "barcode", "ZC0004").deepCopy();
        lateAsset.remove("id");
        lateAsset.remove("rfid");
        lateAsset.addProperty("barcode", late);
        lateAsset.addProperty("sn", late);
        lateAsset.addProperty("name", "Docking station");
        Backend.add("asset", lateAsset);
        Views.tap(detail.findViewById(R.id.imgScanBarcode));
        host.idle(50);
        android.device.ScanManager.feedBarcode(late);
        // The wait ends only on the dialog whose text is the asset-exists-but-not-in-order prompt,
        // not on any earlier dialog still around.
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null
                && detail.getString(R.string.asset_exist_no_in_order).contentEquals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText()), 5000));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(500);
        count = host.top();
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        Views.tap(count.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        dao.detachAll();
        // An existing asset counted outside its order is stored with check state 4.
        assertEquals(4, local(dao, checkId, late).getCheckState());
        assertEquals("Docking station", local(dao, checkId, late).getAssetName());

        // upload: photos not yet sent first, then the results
        Views.tap(detail.findViewById(R.id.btnSyncData));
        // ZC0001's item on the backend turns to "1" once its result has been uploaded; the pause
        // after it lets the rest of the sync finish.
        assertTrue(host.idleUntil(() -> "1".equals(str(item(order, "ZC0001"), "inventoryState")), 15000));
        host.idle(2000);
        host.screenshot("uploaded");
        JsonObject up = item(order, "ZC0001");
        assertEquals("behind the door", str(up, "comment"));
        List<String> kept = new ArrayList<>();
        for (com.google.gson.JsonElement t : up.getAsJsonArray("tags")) {
            kept.add(str(t.getAsJsonObject(), "name"));
        }
        assertTrue(kept.toString(), kept.size() == 2 && kept.contains("Fragile") && kept.contains("Shared"));
        assertEquals("1", str(item(order, "ZC0002"), "inventoryState"));
        assertEquals("0", str(item(order, "ZC0003"), "inventoryState"));
        // Surplus and late rows are uploaded with their local check states as inventoryState, 3
        // and 4.
        assertEquals("3", str(item(order, stray), "inventoryState"));
        assertEquals("4", str(item(order, late), "inventoryState"));
        // each photo went to the object store (when counted) and was reported complete before its result
        for (String b : new String[]{"ZC0001", "ZC0002", stray, late}) {
            // Each counted row must name a media record, and that record must be marked complete.
            String picture = str(item(order, b), "pictureMediaResourceNo");
            assertNotNull(b, picture);
            assertEquals(b, "true", str(record("media", "serialNo", picture), "isCompleted"));
        }
        dao.detachAll();
        // After the upload no row of this order is left flagged as changed (IsChange 1).
        assertEquals(0, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.IsChange.eq(1)).count());
        ShadowDialog.getLatestDialog().dismiss();

        // result tabs: counted and not yet counted
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.idle(1500);
        // Only ZC0001 and ZC0002 sit under Counted; the late asset's state 4 puts it under
        // Surplus.
        assertEquals(2, rows(detail, AssetCheckedFragment.class));
        // a counted asset's row shows the photo taken, now from the picture host
        ImageView photo = Rows.find(list(detail, AssetCheckedFragment.class), R.id.tvAssetBarcode, "ZC0001").findViewById(R.id.imgPhoto);
        assertTrue("the counted row shows its photo", host.idleUntil(() -> Stocktaking.isTakenPhoto(Views.picture(photo)), 6000));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(0).select();
        host.idle(1500);
        // Every downloaded item except the two counted ones is still under Uncounted.
        assertEquals(items - 2, rows(detail, AssetUnCheckFragment.class));

        // a later sync fetches only what changed on the server since the last download (its Date header)
        InventoryDao orders = MyApplication.getInstance().getDaoSession().getInventoryDao();
        orders.detachAll();
        // The order's download time is stored as a string of Unix seconds and is parsed here.
        long since = Long.parseLong(orders.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId)).unique().getDownLoadTime());
        // The download must have happened within two minutes of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - since) < 120);
        item(order, "ZC0003").addProperty("inventoryState", 2);   // counted as lost by a colleague just now
        // Dated one second after the last download, so the delta sync must fetch this change.
        item(order, "ZC0003").addProperty("updatedTime", since + 1);
        item(order, "ZC0004").addProperty("inventoryState", 2);   // a change older than our download
        // Dated an hour before the last download, so the delta sync must skip it and ZC0004 stays
        // at state 0.
        item(order, "ZC0004").addProperty("updatedTime", since - 3600);
        Views.tap(detail.findViewById(R.id.btnSyncData));
        host.idle(4000);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure)); // "Sync complete": OK
        host.idle(100);
        dao.detachAll();
        assertEquals(2, local(dao, checkId, "ZC0003").getCheckState());
        // The skipped change leaves ZC0004 uncounted, which shows that the sync asks only for
        // changes after the stored time.
        assertEquals(0, local(dao, checkId, "ZC0004").getCheckState());

        // result tabs: surplus (the new one and the late one) and loss (the colleague's)
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        host.idle(1500);
        // Under Surplus are the new desk (state 3) and the late docking station (state 4).
        assertEquals(2, rows(detail, AssetSurplusFragment.class));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(3).select();
        host.idle(1500);
        // Under Loss is only ZC0003, which the delta sync brought down with state 2.
        assertEquals(1, rows(detail, AssetLossCheckFragment.class));

        // the order's filter drawer: by name, only the desks stay (the surplus standing desk, the office desk)
        Views.tap(detail.findViewById(R.id.layoutFilter));
        androidx.drawerlayout.widget.DrawerLayout drawer = detail.findViewById(R.id.drawer_layout);
        assertTrue(host.animateUntil(detail, () -> drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        ((EditText) detail.findViewById(R.id.etAssetName)).setText("desk");
        Views.tap(detail.findViewById(R.id.btnSure));
        assertTrue(host.animateUntil(detail, () -> !drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        host.idle(1500);
        host.screenshot("filtered");
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        host.idle(1500);
        // Only the standing desk is left under Surplus; the docking station does not match.
        assertEquals(1, rows(detail, AssetSurplusFragment.class));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.idle(1500);
        // The counted ZC0001 and ZC0002 do not match "desk", so Counted becomes empty.
        assertEquals("the two laptops are filtered out", 0, rows(detail, AssetCheckedFragment.class));
    }

    @Test
    public void photoComparedWhenTakenIsNotSentAgainOnConfirm() {
        ShadowBuild.setBrand("Selderix");
        AppHost host = new AppHost("asset-check-compare");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Map<String, Object> compare = new HashMap<>();
        // With comparison on, taking the photo uploads it at once to get a comparison answer.
        compare.put("EnableImageComparison", true);
        JsonObject order = Stocktaking.openNewAssetOrder(host, main, compare);
        long checkId = Long.parseLong(order.get("id").getAsString());
        Activity detail = host.top();
        Activity count = Stocktaking.scan(host, detail, "ZC0001", PhysicalOtherActivity.class);
        // the photo goes up at once and the comparison answers under it
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        TextView hint = count.findViewById(R.id.txtImageComparison);
        // A non-empty hint means the comparison answered, and so the upload has already happened.
        assertTrue(host.idleUntil(() -> hint.getText().length() > 0, 8000));
        // Counts the media records after the comparison upload, to compare with the count after
        // confirm.
        int sent = Backend.records("media").size();
        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        dao.detachAll();
        String picture = local(dao, checkId, "ZC0001").getAssetPicPath();
        assertNotNull(picture);
        Views.tap(count.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        // Confirming must not add a media record, since the compared photo was already sent.
        assertEquals("the compared photo is not sent again", sent, Backend.records("media").size());
        dao.detachAll();
        assertEquals("the counted row keeps where its photo is stored", picture, local(dao, checkId, "ZC0001").getAssetPicPath());
    }

    /** The tag on the label screen's catalogue row showing this name. */
    private static android.view.View tagChip(Activity labels, String name) {
        // Returns the inner tvTag view rather than the row itself, so tapping it hits the tag
        // text; returns null until a row with the name exists.
        android.view.ViewGroup history = labels.findViewById(R.id.historyTagContainer);
        for (int i = 0; i < history.getChildCount(); i++) {
            android.widget.TextView tv = history.getChildAt(i).findViewById(R.id.tvTag);
            if (tv != null && name.contentEquals(tv.getText())) {
                return tv;
            }
        }
        return null;
    }

    /** The colour the window shows at the point of the view. */
    static int onScreen(View v, int x, int y) {
        // Draws the whole root view into a bitmap and reads the pixel at the view's window
        // position plus the offset.
        View root = v.getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The mask drops the alpha byte, so callers compare plain 0xRRGGBB values.
        return b.getPixel(at[0] + x, at[1] + y) & 0xFFFFFF;
    }

    /** Whether the view shows whole in the window, above the bottom button bar. */
    static boolean inSight(View v) {
        Rect seen = new Rect();
        // Uses the activity's layoutButtons bar as the lower limit; when the bar is hidden, the
        // root's bottom edge is used instead.
        View buttons = v.getRootView().findViewById(R.id.layoutButtons);
        int[] bar = new int[2];
        buttons.getLocationInWindow(bar);
        // The visible rect must be as tall as the view, so a view partly clipped at the top or
        // bottom counts as not in sight.
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight()
                && seen.bottom <= (buttons.isShown() ? bar[1] : v.getRootView().getHeight());
    }

    /** The colour drawn behind the start of a tag chip's name. */
    static int chipColour(TextView name) {
        // The chip is the name's parent; only the chip is drawn, so the name's left and top are
        // already in the bitmap's coordinates.
        View chip = (View) name.getParent();
        Bitmap b = Bitmap.createBitmap(chip.getWidth(), chip.getHeight(), Bitmap.Config.ARGB_8888);
        chip.draw(new Canvas(b));
        // Samples three pixels right of the name's left edge, at its vertical middle, which is the
        // chip's background just where the text starts.
        return b.getPixel(name.getLeft() + 3, name.getTop() + name.getHeight() / 2) & 0xFFFFFF;
    }

    /**
     * Returns the one local row for this order and barcode; unique() gives null if there is none.
     */
    private static Assets local(AssetsDao dao, long checkId, String barcode) {
        return dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq(barcode)).unique();
    }

    /** Rows the result tab's list shows. */
    private static int rows(Activity detail, Class<?> tab) {
        // Counts the adapter's items, not the child views on screen, so rows scrolled out of view
        // are counted too.
        return list(detail, tab).getAdapter().getItemCount();
    }

    /** The result tab's list. */
    private static RecyclerView list(Activity detail, Class<?> tab) {
        // Takes the first fragment of the given class from the activity's support fragment
        // manager; fails the test if there is none.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // The fragment's list is a pull-to-refresh wrapper; the RecyclerView inside it is
                // what gets returned.
                return ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.mListView)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Whether the picture is the blue one the camera took (the app's placeholder is grey). */

    private static JsonObject item(JsonObject order, String barcode) {
        // Searches the backend's inventory items for this order's id and barcode; returns the
        // first match, or null.
        for (JsonObject o : Backend.records("inventoryItem")) {
            if (str(o, "inventoryId").equals(str(order, "id")) && barcode.equals(str(o, "barcode"))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        // Gives null for a null object, a missing key or a JSON null; otherwise the value as a
        // string, so numbers come back as "1" and booleans as "true".
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /**
     * Returns the first record in the collection whose key, read as a string, equals the value, or
     * null; CheckListTest uses it too.
     */
    static JsonObject record(String coll, String key, String value) {
        for (JsonObject o : Backend.records(coll)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
