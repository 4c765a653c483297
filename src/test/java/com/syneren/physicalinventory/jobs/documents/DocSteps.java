package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;

import com.example.iscandemo.ScannerInerface;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A user's steps through the asset documents, shared by the document job tests. */
final class DocSteps {

    /** Tab positions of the asset pages for a user with every asset menu (the admin). */
    static final int USE = 1, RETURN = 2, BORROW = 3, TRANSFER = 4, REPAIR = 5, CLEAR = 6, ENTITY = 7,
            MAINTENANCE = 8, FINANCE = 9;

    private static int counter;

    private DocSteps() {
    }

    /** A new idle asset of the stand-in (a copy of a seeded one under a barcode of its own). */
    static String newAsset(String prefix, int state) {
        Backend.start();
        JsonObject seed = null;
        for (JsonObject a : Backend.records("asset")) {
            if ("ZC0001".equals(str(a, "barcode"))) {
                seed = a;
            }
        }
        JsonObject a = seed.deepCopy();
        a.remove("id");
        String barcode = prefix + System.nanoTime() % 1000000 + (++counter);
        a.addProperty("barcode", barcode);
        a.addProperty("rfid", "");
        a.addProperty("state", state);
        a.addProperty("signatureStatus", 1);
        a.remove("includedInBill");
        Backend.add("asset", a);
        return barcode;
    }

    static JsonObject asset(String barcode) {
        return Backend.find("asset", "barcode", barcode);
    }

    static int state(String barcode) {
        return asset(barcode).get("state").getAsInt();
    }

    /** The document of a collection whose asset lines hold the barcode (the latest one). */
    static JsonObject docWith(String collection, String barcode) {
        JsonObject found = null;
        for (JsonObject d : Backend.records(collection)) {
            for (String b : barcodes(d)) {
                if (barcode.equals(b)) {
                    found = d;
                }
            }
        }
        return found;
    }

    static List<String> barcodes(JsonObject d) {
        List<String> l = new ArrayList<>();
        JsonElement lines = d.get("assets");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : (JsonArray) lines) {
                l.add(str(e.getAsJsonObject(), "barcode"));
            }
        }
        return l;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Logs in on an iData hand-held (its scanner reads by broadcast) and opens Assets › the tab. */
    static AssetManageFragment openAssetTab(AppHost host, int tab) {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "iData");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutAssetManage);
        AssetManageFragment f = main.assetManageFragment.assetManageFragment;
        assertTrue("the asset pages open", host.idleUntil(() -> f.getView() != null
                && ((TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabCount() > tab, 8000));
        TabLayout tabs = f.getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(tab).select();
        host.idle(1500);
        Session.closeGuides(host, main);
        return f;
    }

    /** Taps "+" on the page; where a pop-up offers "create directly" or "from application", picks one. */
    static void tapCreate(AppHost host, AssetManageFragment f, boolean fromApplication) {
        PopupWindow before = org.robolectric.Shadows.shadowOf(host.app()).getLatestPopupWindow();
        Views.tap(f.btnNewCreate);
        host.idle(300);
        PopupWindow pop = org.robolectric.Shadows.shadowOf(host.app()).getLatestPopupWindow();
        if (pop != null && pop != before && pop.isShowing()) {
            Views.tap(pop.getContentView().findViewById(fromApplication ? R.id.btnFromApplyOrderCreate : R.id.btnHandCreate));
        }
        host.idle(1000);
    }

    /** Reads a barcode with the hand-held's scanner and waits for the lookup. */
    static void scan(AppHost host, String barcode) {
        assertTrue("the scanner is open", ScannerInerface.feedBarcode(barcode));
        host.idle(1500);
    }

    /** Opens a chooser by tapping, and picks the one employee the keyword finds. */
    static void chooseEmployee(AppHost host, View row, String keyword) {
        chooseEmployeeVia(host, () -> Views.tap(row), keyword);
    }

    /** Opens the employee chooser the given way (a row, a grid item), searches the keyword and takes the one found. */
    static void chooseEmployeeVia(AppHost host, Runnable open, String keyword) {
        Activity form = host.top();
        open.run();
        host.idle(1000);
        Activity chooser = host.top();
        EditText search = chooser.findViewById(R.id.etSearch);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        if (!host.idleUntil(() -> host.top() == form, 6000)) {
            host.screenshot("employee-not-chosen");
            throw new AssertionError("the employee is chosen: " + toast());
        }
        host.idle(300);
    }

    /** Opens the company chooser by tapping, searches the name and ticks the company found. */
    static void chooseCompany(AppHost host, View row, String name) {
        chooseBySearch(host, row, name);
    }

    /** Opens a chooser with a search field by tapping, searches the name and ticks the entry found. */
    static void chooseBySearch(AppHost host, View row, String name) {
        Activity form = host.top();
        Views.tap(row);
        host.idle(1000);
        Activity chooser = host.top();
        EditText search = chooser.findViewById(R.id.etSearch);
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle(500);
        RecyclerView rv = null;
        for (com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView l : Views.all(chooser.getWindow().getDecorView(),
                com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView.class)) {
            if (l.isShown()) {
                rv = l.getRefreshableView(); // the search list, not the hidden pages
            }
        }
        assertNotNull("the chooser shows its search list", rv);
        View r = rowOf(rv, name);
        assertNotNull(name + " is found", r);
        Views.tap(r.findViewById(R.id.cbChoose));
        assertTrue(name + " is chosen", host.idleUntil(() -> host.top() == form, 4000));
        host.idle(300);
    }

    /** Finds the document in the page's list, taps its row and waits for the detail screen. */
    static Activity openFromList(AppHost host, AssetManageFragment f, Class<? extends Fragment> page, String serial,
                                 Class<? extends Activity> detail, String shownBarcode) {
        signLater(host);
        RecyclerView rv = pageList(f, page);
        assertTrue("the list shows " + serial, host.idleUntil(() -> rowOf(rv, serial) != null, 6000));
        View row = rowOf(rv, serial);
        Views.tap(clickable(row));
        assertTrue("the detail opens", host.idleUntil(() -> detail.isInstance(host.top()), 4000));
        boolean shown = host.idleUntil(() -> shows(host.top().getWindow().getDecorView(), shownBarcode), 5000);
        host.screenshot("detail");
        assertTrue("the detail lists the asset", shown);
        return host.top();
    }

    /** Leaves the signature screen that opens on saving an order (if one does) with its back button: the order awaits signing. */
    static void signLater(AppHost host) {
        if (host.top() instanceof BaseSignatureOtherActivity) {
            Activity sign = host.top();
            Views.tap(sign.findViewById(R.id.btnBack));
            assertTrue(host.idleUntil(() -> host.top() != sign, 3000));
        }
    }

    /** The view of a row that takes the tap: the row itself or its first descendant with a listener. */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Runs the job with the enterprise asking signing for a document type: an order can be edited while it awaits its signature. */
    static void withSigning(String setting, Runnable job) {
        Backend.start();
        Backend.find("settings", "name", setting).addProperty("value", "1");
        try {
            job.run();
        } finally {
            Backend.find("settings", "name", setting).addProperty("value", "0");
        }
    }

    /** Taps a button of the top screen and waits for the screen of the class. */
    static Activity tapTo(AppHost host, int button, Class<? extends Activity> next) {
        assertTrue("the button to " + next.getSimpleName() + " is shown", host.top().findViewById(button).isShown());
        Views.tap(host.top().findViewById(button));
        assertTrue(next.getSimpleName() + " opens", host.idleUntil(() -> next.isInstance(host.top()), 4000));
        host.idle(1500);
        return host.top();
    }

    /**
     * Taps "add from list" on a document form, filters the asset list by the barcode and ticks the asset,
     * then confirms (one asset: a new filter reloads the list).
     */
    static void chooseAssetsFromList(AppHost host, String barcode) {
        String[] barcodes = {barcode};
        Activity form = host.top();
        Views.tap(form.findViewById(R.id.tvSearchAdd));
        host.idle(1500);
        Activity chooser = host.top();
        assertTrue(chooser != form);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chooser.findViewById(R.id.mListView))
                .getRefreshableView();
        for (String b : barcodes) {
            // the filter drawer narrows the list to the barcode; closing it reloads the list
            Views.tap(chooser.findViewById(R.id.layoutFilter));
            // the drawer's slides are not drawn here: let each end as it would on screen
            DrawerLayout drawer = drawerOf(chooser.getWindow().getDecorView());
            drawer.openDrawer(GravityCompat.END, false);
            host.idle(800);
            ((EditText) chooser.findViewById(R.id.etAssetBarcode)).setText(b);
            Views.tap(chooser.findViewById(R.id.drawer_sure));
            drawer.closeDrawer(GravityCompat.END, false);
            host.idleUntil(() -> rowOf(list, b) != null, 5000);
            host.idle(1500);
            View row = rowOf(list, b);
            assertNotNull("the asset " + b + " is listed to choose", row);
            Views.tap(((CheckBox) row.findViewById(R.id.cbChoose)));
            host.idle(100);
        }
        Views.tap(chooser.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() == form, 4000));
        host.idle(300);
    }

    /** Taps the row of a pull-to-refresh list that shows the text, once the list shows it. */
    static void tapListRow(AppHost host, Activity screen, String text) {
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.mListView))
                .getRefreshableView();
        assertTrue("the list shows " + text, host.idleUntil(() -> rowOf(list, text) != null, 6000));
        Views.tap(clickable(rowOf(list, text)));
        host.idle(500);
    }

    private static DrawerLayout drawerOf(View v) {
        if (v instanceof DrawerLayout) {
            return (DrawerLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DrawerLayout d = drawerOf(((ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The row of the shown list that shows the text (the list scrolled to it), or null while the list shows none. */
    static View rowOf(ListView list, String text) {
        int i = positionOf(list, text);
        if (i < 0) {
            return null;
        }
        list.setSelection(i);
        ShadowLooper.idleMainLooper();
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static int positionOf(ListView list, String text) {
        Adapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            View v = ad.getView(i, null, list);
            if (v != null && hasText(v, text)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the shown list that shows the text (the list scrolled to it), or null while the list shows none. */
    static View rowOf(RecyclerView rv, String text) {
        int i = positionOf(rv, text);
        if (i < 0) {
            return null;
        }
        rv.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
        return vh == null ? null : vh.itemView;
    }

    /** Binds the rows of a list as the screen would and returns the position of the row that shows the text, or -1. */
    private static int positionOf(RecyclerView rv, String text) {
        RecyclerView.Adapter ad = rv.getAdapter();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            @SuppressWarnings("unchecked")
            RecyclerView.ViewHolder vh = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(vh, i);
            if (hasText(vh.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the screen shows the text, on screen or in a row its lists would show on scrolling. */
    static boolean shows(View v, String text) {
        if (hasText(v, text)) {
            return true;
        }
        if (v instanceof ListView && positionOf((ListView) v, text) >= 0) {
            return true;
        }
        if (v instanceof RecyclerView && positionOf((RecyclerView) v, text) >= 0) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText() != null
                && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list of the asset page of the given class. */
    static RecyclerView pageList(AssetManageFragment f, Class<? extends Fragment> pageClass) {
        for (Fragment p : f.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(p)) {
                return p.getView().findViewById(R.id.mListView);
            }
        }
        throw new AssertionError("no page " + pageClass.getSimpleName());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    /** The asset lines of an issue form's send page (the form's sendContentFragment). */
    static ListView sendLines(Activity form) {
        Fragment send = ReflectionHelpers.getField(form, "sendContentFragment");
        return send.getView() == null ? null : (ListView) send.getView().findViewById(R.id.mlSendAsset);
    }

    /** The index of the line of a list that shows the text. */
    static int lineIndex(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v != null && hasText(v, text)) {
                return i;
            }
        }
        throw new AssertionError("no line shows " + text);
    }

    /** Taps "choose" on a line of an issue form and waits for the asset chooser. */
    static Activity openLineChooser(AppHost host, Activity form, int line) {
        ListView lines = sendLines(form);
        Views.tap(Rows.at(lines, line).findViewById(R.id.btnChoose));
        assertTrue("the asset chooser opens", host.idleUntil(() -> host.top() != form
                && host.top().findViewById(R.id.drawer_layout) != null, 4000));
        host.idle(1000);
        return host.top();
    }

    /** Narrows the asset chooser to a barcode through its filter drawer; the row that lists it, or null. */
    static View filterChooser(AppHost host, Activity chooser, String barcode) {
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chooser.findViewById(R.id.mListView))
                .getRefreshableView();
        Views.tap(chooser.findViewById(R.id.layoutFilter));
        DrawerLayout drawer = chooser.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END, false);
        host.idle(500);
        ((EditText) chooser.findViewById(R.id.etAssetBarcode)).setText(barcode);
        Views.tap(chooser.findViewById(R.id.drawer_sure));
        drawer.closeDrawer(GravityCompat.END, false);
        host.idleUntil(() -> rowOf(list, barcode) != null, 4000);
        host.idle(500);
        return rowOf(list, barcode);
    }

    /** Fills a line of an issue form: opens its chooser, finds the asset by barcode and ticks it. */
    static void pickForLine(AppHost host, Activity form, int line, String barcode) {
        Activity chooser = openLineChooser(host, form, line);
        View r = filterChooser(host, chooser, barcode);
        assertNotNull("the chooser lists " + barcode, r);
        Views.tap(((CheckBox) r.findViewById(R.id.cbChoose)));
        assertTrue("the chooser returns", host.idleUntil(() -> host.top() == form, 4000));
        host.idle(500);
    }

    /** An approved employee application as the stand-in keeps it, with no assets, types or specs named yet. */
    static JsonObject application(String serial, String remark) {
        JsonObject app = new JsonObject();
        app.addProperty("serialNo", serial);
        app.addProperty("status", 1);
        app.addProperty("applyEmployeeId", "42");
        app.addProperty("applyEmployeeName", "Zhang San");
        app.addProperty("applyEmployeeNo", "E002");
        app.addProperty("applyTime", System.currentTimeMillis() / 1000);
        app.addProperty("applyRemark", remark);
        app.addProperty("companyCode", "C01");
        app.addProperty("companyName", "Head Office");
        app.addProperty("departmentCode", "D02");
        app.addProperty("departmentName", "IT");
        app.addProperty("receiveEmployeeId", "42");
        app.addProperty("receiveEmployeeName", "Zhang San");
        app.addProperty("dataJson", "{}");
        app.add("assets", new JsonArray());
        app.add("assetTypes", new JsonArray());
        app.add("specifications", new JsonArray());
        return app;
    }

    /** Names the assets on the application (laptops not yet issued); returns their lines. */
    static JsonArray nameAssets(JsonObject app, String... barcodes) {
        JsonArray assets = app.getAsJsonArray("assets");
        for (String b : barcodes) {
            JsonObject l = new JsonObject();
            l.addProperty("barcode", b);
            l.addProperty("status", 0);
            l.addProperty("assetName", "Laptop");
            assets.add(l);
        }
        return assets;
    }

    /** Names the laptop asset type (id 62) on the application, in the quantity asked for. */
    static void nameLaptopType(JsonObject app, String lineId, int quantity) {
        JsonObject type = new JsonObject();
        type.addProperty("id", lineId);
        type.addProperty("assetTypeId", 62);
        type.addProperty("quantity", quantity);
        type.addProperty("issueQuantity", 0);
        type.addProperty("assetTypeName", "Laptop");
        app.getAsJsonArray("assetTypes").add(type);
    }
}
