package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the consumables screens: the drawer entry, the tabs, tapping a text, typing. */
final class Steps {

    private Steps() {
    }

    /** Logs in as the administrator and opens drawer → Consumables. */
    static Activity openConsumables(AppHost host) {
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // the enterprise has bought the consumables module (the billing stand-in answers unpaid)
        Backend.records("payment").get(0).addProperty("isPaidHc", true);
        Session.menu(host, main, R.id.layoutHcManage);
        host.idle(1500);
        Session.closeGuides(host, main);
        assertNotNull("the consumables tabs show", main.findViewById(R.id.tabLayout));
        return main;
    }

    /** Selects the tab whose title is the given string resource. */
    static void tab(AppHost host, Activity main, int titleRes) {
        String title = main.getString(titleRes);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            if (title.contentEquals(tabText(t))) {
                t.select();
                host.idle(1500);
                // the pager slides to the tab's page as the screen draws
                frames(host, main, 5);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static CharSequence tabText(TabLayout.Tab t) {
        if (t.getText() != null) {
            return t.getText();
        }
        List<TextView> tv = Views.all(t.getCustomView(), TextView.class);
        return tv.isEmpty() ? "" : tv.get(0).getText();
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void tap(AppHost host, View root, String text) {
        seek(host, root, text);
        TextView t = Views.text(root, text);
        assertNotNull("shows " + text, t);
        View v = t;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("tappable: " + text, v != null);
        Views.tap(v);
        host.idle(300);
    }

    static void tap(AppHost host, View v) {
        assertNotNull(v);
        Views.tap(v);
        host.idle(300);
    }

    /** Scrolls the screen's shown lists row by row until a row shows the text (a list builds only the rows in sight). */
    static void seek(AppHost host, View root, String text) {
        for (android.widget.AbsListView list : Views.all(root, android.widget.AbsListView.class)) {
            for (int i = 0; Views.text(root, text) == null && list.getGlobalVisibleRect(new android.graphics.Rect())
                    && i < list.getCount(); i++) {
                list.setSelection(i);
                host.idle(100);
            }
        }
        for (androidx.recyclerview.widget.RecyclerView list : Views.all(root, androidx.recyclerview.widget.RecyclerView.class)) {
            for (int i = 0; Views.text(root, text) == null && list.getGlobalVisibleRect(new android.graphics.Rect())
                    && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                host.idle(100);
            }
        }
    }

    /** Waits until the screen's lists, scrolled row by row, show the text. */
    static boolean shows(AppHost host, View root, String text, long maxMillis) {
        return host.idleUntil(() -> {
            seek(host, root, text);
            return Views.text(root, text) != null;
        }, maxMillis);
    }

    /** Ticks the check box of the list row that shows the text. */
    static void tick(AppHost host, View root, String rowText) {
        seek(host, root, rowText);
        for (android.widget.CheckBox c : Views.all(root, android.widget.CheckBox.class)) {
            if (c.isShown() && rowText.contentEquals(c.getText())) {
                Views.tap(c);
                host.idle(500);
                return;
            }
        }
        TextView t = null;
        for (TextView c : Views.all(root, TextView.class)) {
            if (t == null && c.isShown() && !(c instanceof android.widget.CheckBox) && c.getText() != null
                    && c.getText().toString().equals(rowText)) {
                t = c;
            }
        }
        assertNotNull("a row shows " + rowText + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", screen " + host.top() + ")", t);
        View v = t;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            List<android.widget.CheckBox> boxes = Views.all(v, android.widget.CheckBox.class);
            if (!boxes.isEmpty()) {
                Views.tap(boxes.get(0));
                host.idle(500);
                return;
            }
        }
        throw new AssertionError("no check box by " + rowText);
    }

    /** The text fields with the id, in the order shown (one per list row). */
    static List<android.widget.EditText> fields(View root, int id) {
        List<android.widget.EditText> out = new ArrayList<>();
        for (android.widget.EditText e : Views.all(root, android.widget.EditText.class)) {
            if (e.getId() == id) {
                out.add(e);
            }
        }
        return out;
    }

    /** The row (list item) around the view that shows the text, then the field with the id in it. */
    static android.widget.EditText fieldBy(View root, String rowText, int id) {
        TextView t = Views.text(root, rowText);
        assertNotNull("a row shows " + rowText, t);
        View v = t;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            View f = v.findViewById(id);
            if (f instanceof android.widget.EditText) {
                return (android.widget.EditText) f;
            }
        }
        throw new AssertionError("no field by " + rowText);
    }

    /** Picks a warehouse on the warehouse screen the tapped view opened. */
    static void pickWarehouse(AppHost host, String name) {
        assertTrue("the warehouse list opens", host.idleUntil(() -> host.top()
                instanceof com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity, 5000));
        host.idleUntil(() -> Views.text(host.top().getWindow().getDecorView(), name) != null, 5000);
        tick(host, host.top().getWindow().getDecorView(), name);
        host.idle(800);
    }

    /**
     * Lets the screen draw frames for a while, as the display would: animations that advance while the
     * view draws (a drawer sliding open or shut) only move on when something draws the window.
     */
    static void frames(AppHost host, Activity a, int count) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        for (int i = 0; i < count; i++) {
            root.draw(canvas);
            host.idle(50);
        }
    }
}
