package com.fenrofen.baseutils.dropdownmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter bars of the asset and consumable lists: a title opens its options, a picked row is kept
 * as the column's selection and reported as (title, row, column), which the screens turn into a filter;
 * picking the selected row again reports only when the screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {

    private final List<String> picks = new ArrayList<>();

    private PopupWindow open(DropDownMenu menu, int column) {
        menu.getmTvMenuTitles().get(column).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    private void pick(DropDownMenu menu, int column, int row) {
        PopupWindow popup = open(menu, column);
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(null, row, row);
        assertFalse("picking closes the list", popup.isShowing());
    }

    @Test
    public void pickedRowsAreKeptPerColumnAndReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DropDownMenu menu = new DropDownMenu(activity);
        activity.setContentView(menu);
        menu.setmMenuCount(2);
        menu.setDefaultMenuTitle(new String[]{"State", "Type"});
        menu.setMenuSelectedListener((title, row, column) -> picks.add(((TextView) title).getText() + ":" + row + ":" + column));
        // the screen restores column 1 at row 2 from its saved filter
        menu.setmColumnSelecteds(new int[]{1});
        menu.setmRowSelecteds(new int[]{2});
        menu.setmMenuItems(Arrays.asList(new String[]{"All", "In use", "Idle"}, new String[]{"All", "Laptop", "Desk"}));
        assertEquals(2, menu.getmTvMenuTitles().size());
        assertTrue(Arrays.equals(new int[]{0, 2}, menu.getmRowSelecteds()));
        assertEquals(2, menu.getmMenuAdapters().get(1).getSelectIndex());

        pick(menu, 0, 1);
        assertEquals(Arrays.asList("State:1:0"), picks);
        assertTrue(Arrays.equals(new int[]{1, 2}, menu.getmRowSelecteds()));
        assertEquals(1, menu.getmMenuAdapters().get(0).getSelectIndex());

        // the selected row again: only closes the list, unless the screen wants it reported
        pick(menu, 1, 2);
        assertEquals(1, picks.size());
        menu.setmIsEnableClickSelected(1);
        pick(menu, 1, 2);
        pick(menu, 1, 0);
        assertEquals(Arrays.asList("State:1:0", "Type:2:1", "Type:0:1"), picks);
        assertTrue(Arrays.equals(new int[]{1, 0}, menu.getmRowSelecteds()));

        // new option lists keep the selection where it still fits
        menu.setmRowSelecteds(new int[]{2, 1});
        menu.setmMenuItems(Arrays.asList(new String[]{"All", "In use"}, new String[]{"All", "Laptop", "Desk"}));
        assertTrue(Arrays.equals(new int[]{0, 1}, menu.getmRowSelecteds()));
    }
}
