/*
 * Seeds the backend with assets in repair and on loan, logs in and switches the report from pie to
 * bar. It then checks the drawn bar against counts taken from the backend's own asset records.
 * Expected widths come from those records. Drawn widths come from pixels: the bar is rendered into
 * a bitmap, one row across its middle is sampled, and pixels are tallied per colour. Each band
 * must match its share within two pixels.
 */
package com.syneren.physicalinventory.jobs.uilibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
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

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.gspd.segmentedbarview.SegmentedBarView;

/** The asset report's state bar: each state's band is as wide as its share of the assets the server counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardChartsTest {

    @Test
    public void stateBarBandsFollowTheServersCounts() {
        AppHost host = new AppHost("charts-state-bar");
        Backend.start();
        // two more in repair and one lent out, so the bar has several bands of different sizes
        for (int state : new int[]{4, 4, 2}) {
            JsonObject a = new JsonObject();
            // A clock-based barcode in base 36, so the seeded records don't share one fixed
            // barcode.
            a.addProperty("barcode", "CH" + Long.toString(System.nanoTime() % 100000000, 36));
            a.addProperty("name", "Chart asset");
            a.addProperty("state", state);
            a.addProperty("amount", 10);
            a.addProperty("assetTypeCode", "T02");
            a.addProperty("useCompanyCode", "C01");
            Backend.add("asset", a);
        }
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        ViewGroup holder = main.findViewById(R.id.layoutSegmentedBar);
        assertNotNull(holder);
        Views.tap(main.findViewById(R.id.layoutSwitchGraph)); // the pie shows first; the switch shows the bar
        // The bar is added to the holder only after data arrives, so this waits up to eight
        // seconds for one child with a laid-out width; the idle after it lets drawing settle.
        assertTrue("the bar is drawn", host.idleUntil(() -> holder.getChildCount() == 1 && holder.getChildAt(0).getWidth() > 0, 8000));
        host.idle(500);
        SegmentedBarView bar = (SegmentedBarView) holder.getChildAt(0);
        host.screenshot("report");

        // the stand-in's counts, in the bar's order: in use (with pre-used), idle, borrowed, transferring, repairing, cleared
        int[] states = {1, 0, 2, 3, 4, 5};
        int[] colors = {R.color.useing_state_start_color, R.color.idle_state_start_color, R.color.borrow_state_start_color,
                R.color.transfer_state_start_color, R.color.repair_state_start_color, R.color.clearscrap_state_start_color};
        int[] count = new int[6];
        int total = 0;
        // Only records not marked deleted are counted. State 6 joins band 0 with state 1. The
        // total leaves out cleared (state 5), so the first five bands alone fill the bar's width.
        for (JsonObject a : Backend.records("asset")) {
            if (a.has("deleted") && a.get("deleted").getAsBoolean()) {
                continue;
            }
            int st = a.get("state").getAsInt();
            for (int i = 0; i < 6; i++) {
                if (st == states[i] || (states[i] == 1 && st == 6)) {
                    count[i]++;
                }
            }
            if (st != 5) {
                total++;
            }
        }

        // Draws the bar off screen and tallies the middle row's pixels per colour; alpha is forced
        // opaque on both sides so colours compare equal whatever their transparency.
        Bitmap bmp = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bmp));
        Map<Integer, Integer> widths = new LinkedHashMap<>();
        int y = bar.getHeight() / 2;
        for (int x = 0; x < bmp.getWidth(); x++) {
            int c = bmp.getPixel(x, y) | 0xFF000000;
            widths.merge(c, 1, Integer::sum);
        }
        float at = 0;
        for (int i = 0; i < 6; i++) {
            // A band's expected width is its share of the bar: a 600-pixel bar with 3 repairing
            // assets out of 12 counted expects 150 pixels. A band with no assets expects 0.
            float w = bar.getWidth() * count[i] / (float) total;
            if (at + w > bar.getWidth() + 1) {
                break; // the bar's sum is the asset total, which leaves out cleared assets
            }
            int color = ContextCompat.getColor(main, colors[i]) | 0xFF000000;
            // A colour never drawn tallies 0, which still satisfies an empty band.
            int drawn = widths.containsKey(color) ? widths.get(color) : 0;
            // Two pixels of slack absorb rounding at band edges.
            assertEquals("band " + i + " (" + count[i] + " of " + total + ")", w, drawn, 2f);
            at += w;
        }
        // Confirms the seeded records were among those counted.
        assertTrue(count[4] >= 2 && count[2] >= 1);
    }
}
