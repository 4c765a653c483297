package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/** Steps the stocktaking job tests share: orders made at the back office, the way into the check lists. */
public final class Stocktaking {

    private Stocktaking() {
    }

    /** Makes an asset check order as the back office would (through the app's own client), returns its serial no. */
    static String createAssetCheckOrder(AppHost host, Map<String, Object> body) {
        final AtomicReference<String> serial = new AtomicReference<>();
        String url = "https://" + SharedPreferencesUtil.getOpenSererUrl(host.app()) + "/v1/Asset/Inventory?_clienttype=2";
        OkHttp3ClientManager.postAsyn(host.app(), url, new Gson().toJson(body), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                serial.set("error " + e);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                serial.set(success ? response.getSerialNo() : "refused");
            }
        });
        assertTrue(host.idleUntil(() -> serial.get() != null, 8000));
        return serial.get();
    }

    /**
     * Makes an asset check order (scan, manual and RFID counting allowed), opens Stocktaking, taps the order in
     * the list and waits for its items to download and the order screen to open. Returns the order as the
     * stand-in keeps it.
     */
    static JsonObject openNewAssetOrder(AppHost host, ModuleOtherActivity main, Map<String, Object> extra) {
        String name = "Check " + System.nanoTime();
        Map<String, Object> body = new java.util.HashMap<>();
        body.put("AuditName", name);
        body.put("supportAdminCheck", true);
        body.put("supportAdminScanCheck", true);
        body.put("supportManualInventory", true);
        body.put("supportAdminRFIDCheck", true);
        body.putAll(extra);
        String serial = createAssetCheckOrder(host, body);
        JsonObject order = AssetCheckTest.record("inventory", "serialNo", serial);
        assertTrue(serial, order != null);
        openStocktaking(host, main);
        PullToRefreshListView list = main.findViewById(R.id.mListView);
        assertTrue("the new order is listed", host.idleUntil(() -> hasRow(list, name), 8000));
        host.screenshot("check-list");
        tapRow(host, list, o -> name.equals(((Inventory) o).getName()));
        assertTrue("the order opens after its download",
                host.idleUntil(() -> host.top() instanceof AssetCheckDetailActivity, 15000));
        host.idle(1500);
        Session.closeGuides(host, host.top());
        return order;
    }

    static boolean hasRow(PullToRefreshListView list, String name) {
        ListView lv = list.getRefreshableView();
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof Inventory && name.equals(((Inventory) o).getName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens Stocktaking from the main screen's menu. */
    static void openStocktaking(AppHost host, ModuleOtherActivity main) {
        Session.menu(host, main, R.id.layoutCheckManage);
        host.idle(1500);
        Session.closeGuides(host, main);
    }

    /** Taps the row of a list whose adapter item answers the test (the row the list shows for it). */
    static boolean tapRow(AppHost host, PullToRefreshListView list, java.util.function.Predicate<Object> which) {
        ListView lv = list.getRefreshableView();
        for (int i = 0; i < lv.getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item != null && which.test(item)) {
                Views.tapItem(lv, i);
                host.idle(50);
                return true;
            }
        }
        return false;
    }

    /** Scans the code on the PDA's scanner from an order's screen; returns the count screen that opens. */
    static Activity scan(AppHost host, Activity order, String code, Class<? extends Activity> count) {
        Views.tap(order.findViewById(R.id.imgScanBarcode));
        host.idle(50);
        android.device.ScanManager.feedBarcode(code);
        assertTrue(host.idleUntil(() -> count.isInstance(host.top()), 5000));
        host.idle(500);
        return host.top();
    }

    /** Taps the photo button and plays the camera app: a picture is written where the app asked and OK comes back. */
    public static void takePhoto(AppHost host, Activity a, View button) {
        Views.tap(button);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        if (started == null) { // the camera-or-album choice pops up first
            host.idleUntil(() -> popup(a) != null && popup(a).getContentView().isAttachedToWindow(), 2000);
            android.widget.PopupWindow choice = popup(a);
            Views.tap(choice.getContentView().findViewById(R.id.btnCamera));
            started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        }
        android.content.Intent camera = started.intent;
        assertTrue(camera.getAction(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366aa);
        java.io.File file = new java.io.File(new java.io.File(com.fenrofen.baseutils.FileHelper.instance(a).getSDPATH(), "photo"),
                out.getLastPathSegment());
        try (java.io.OutputStream os = new java.io.FileOutputStream(file)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        host.idle(300);
    }

    /** Whether the picture is the blue photo that takePhoto wrote (the app's placeholder and fail image are grey). */
    public static boolean isTakenPhoto(android.graphics.Bitmap b) {
        int p = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
        return android.graphics.Color.blue(p) - android.graphics.Color.red(p) > 80;
    }

    /** The fragment of the given class anywhere under the activity (pages inside pages). */
    static <F extends androidx.fragment.app.Fragment> F fragment(Activity a, Class<F> cls) {
        return fragmentIn(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager(), cls);
    }

    private static <F extends androidx.fragment.app.Fragment> F fragmentIn(androidx.fragment.app.FragmentManager fm, Class<F> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                F inner = fragmentIn(f.getChildFragmentManager(), cls);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * On one of the app's pickers (asset type, company, area, warehouse...): types in its search box and ticks the
     * first row found; the picker closes and hands its choice back.
     */
    static void pick(AppHost host, Activity asker, View field, String search) {
        Views.tap(field);
        assertTrue(host.idleUntil(() -> host.top() != asker, 5000));
        Activity picker = host.top();
        host.idle(800);
        searchAndTick(host, picker, search);
        assertTrue(picker + " hands back " + search, host.idleUntil(() -> host.top() == asker, 3000));
        host.idle(100);
    }

    /** Searches a picker as a user does (the text, then the keyboard's search key) and ticks the first hit. */
    static void searchAndTick(AppHost host, Activity picker, String text) {
        android.widget.EditText search = picker.findViewById(R.id.etSearch);
        search.setText(text);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View[] hit = new View[1];
        assertTrue(picker + " found " + text, host.idleUntil(() -> {
            for (com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView l
                    : Views.all(picker.getWindow().getDecorView(), com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView.class)) {
                if (l.isShown() && l.getRefreshableView().getChildCount() > 0) {
                    hit[0] = l.getRefreshableView().getChildAt(0).findViewById(R.id.cbChoose);
                    return true;
                }
            }
            return false;
        }, 5000));
        Views.tap(hit[0]);
    }

    /** The pop-up window the app showed last (a choice sliding up from the bottom). */
    static android.widget.PopupWindow popup(Activity a) {
        return org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /** Makes a consumable check order of the main warehouse (W01) as the back office would. */
    static void createHcCheckOrder(AppHost host, String name) {
        final AtomicReference<String> answer = new AtomicReference<>();
        Map<String, Object> body = new java.util.HashMap<>();
        body.put("Name", name);
        body.put("WarehouseCode", "W01");
        body.put("SupportManualInventory", true);
        String url = "https://" + SharedPreferencesUtil.getOpenSererUrl(host.app()) + "/v1/Consumable/Inventory";
        OkHttp3ClientManager.postAsyn(host.app(), url, new Gson().toJson(body), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                answer.set("error " + e);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                answer.set(success ? "ok" : "refused");
            }
        });
        assertTrue(host.idleUntil(() -> answer.get() != null, 8000));
        assertTrue(answer.get(), "ok".equals(answer.get()));
    }
}
