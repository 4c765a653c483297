package com.syneren.physicalinventory.jobs.uilibs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The consumables stock list inside its SmartRefreshLayout: pulling it down fetches the stock again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartRefreshTest {

    @Test
    public void stockListPulledDownShowsStockBookedSinceItOpened() {
        AppHost host = new AppHost("smart-stock");
        ModuleOtherActivity main = Session.firstVisitAsAdmin(host);
        // the home page's first guide points at the menu button, its words whole on the screen
        assertTrue("the home guide shows", host.idleUntil(() -> Session.guide(main) != null, 5000));
        host.idle(100);
        guideWordsShowWhole(main);
        Session.declinePush(host);
        // the user opens the menu and taps Consumables; the menu then slides shut (finished here
        // at once: nothing draws the frames that move it)
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        Session.menu(host, main, R.id.layoutHcManage);
        host.idle(2500);
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        host.idle(300);
        // the first visit darkens the screen with guides (menu button...); each tap closes one
        assertTrue("the first-use guide shows", Session.closeGuides(host, main) > 0);
        SmartRefreshLayout refresh = Touch.shown(main.getWindow().getDecorView(), SmartRefreshLayout.class);
        assertNotNull("the stock tab shows its list", refresh);
        host.screenshot("stock");

        String name = "Glue " + Long.toString(System.nanoTime() % 1000000, 36);
        JsonObject good = new JsonObject();
        good.addProperty("code", name.replace(' ', '-'));
        good.addProperty("name", name);
        good.addProperty("categoryCode", "HC01");
        good.addProperty("specification", "50 ml");
        good.addProperty("measureUnit", "pcs");
        good.addProperty("unitPrice", 3);
        good.addProperty("disabled", false);
        good.addProperty("dataJson", "{}");
        good.addProperty("createdTime", System.currentTimeMillis() / 1000);
        Backend.add("consumable", good);
        JsonObject stock = new JsonObject();
        stock.addProperty("warehouseCode", "W01");
        stock.addProperty("code", name.replace(' ', '-'));
        stock.addProperty("batchNo", "");
        stock.addProperty("quantity", 7);
        stock.addProperty("amount", 21);
        Backend.add("stock", stock);
        host.idle(300);
        assertNull("not there before the refresh", Views.text(refresh, name));

        // one pull from the top of the list, well past the header's height
        Date before = new Date();
        Touch.dragIn(host, main::dispatchTouchEvent, refresh, 0.05f, 1.45f);
        assertTrue("the newest stock shows first after the pull", host.idleUntil(() -> Views.text(refresh, name) != null, 5000));
        // the header tells the time of the refresh in the app's pattern ('Last update' M-d HH:mm)
        SimpleDateFormat pattern = new SimpleDateFormat(main.getString(R.string.smart_refresh_header_update));
        String updated = Views.all(Views.all(refresh, ClassicsHeader.class).get(0), TextView.class).get(1).getText().toString();
        assertFalse(updated, updated.contains("'") || updated.contains("M-d") || updated.contains("HH:mm"));
        assertTrue(updated, updated.equals(pattern.format(before)) || updated.equals(pattern.format(new Date())));
        assertTrue(updated, updated.startsWith("Last update " + new SimpleDateFormat("M-d ").format(before)));
        host.screenshot("refreshed");
    }

    private static void guideWordsShowWhole(ModuleOtherActivity main) {
        for (TextView t : Views.all(Session.guide(main), TextView.class)) {
            int[] at = new int[2];
            t.getLocationInWindow(at);
            assertTrue("the guide's words show whole: " + t.getText(), at[0] >= 0 && at[0] + t.getWidth() <= main.getWindow().getDecorView().getWidth());
        }
    }
}
