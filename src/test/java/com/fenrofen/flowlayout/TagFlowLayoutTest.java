/*
 * Drives TagFlowLayout under Robolectric with a throwaway TagAdapter. The adapter logs each view
 * it is asked to build in shown, and the click listener logs each reported position in clicked.
 * Selection is read back from each child's isSelected flag. The first test covers selection
 * limits, the second covers where the add chip goes and how a data change rebuilds the row, and
 * the third covers a limit of zero. JUnit builds a new instance for each test, so both lists start
 * empty in every test.
 */
package com.fenrofen.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tag rows (labels, search history, approvers): a tap reports the tag's position and selects it within
 * the limit the screen sets; the "add" chip comes after the data, or alone when the data is folded.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Positions in tap order, including taps that the selection limit refuses and taps on the add
     * chip.
     */
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * One "position:tag" entry per getView call; the add chip is asked for with a null tag, so it
     * appears as "N:null".
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Wraps the caller's list, so later edits to that list show up after notifyDataChanged.
     */
    private TagAdapter<String> adapter(List<String> tags) {
        return new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                shown.add(position + ":" + tag);
                TextView v = new TextView(parent.getContext());
                // A null tag is the add chip, shown as "+".
                v.setText(tag == null ? "+" : tag);
                return v;
            }
        };
    }

    /**
     * Snapshot of every child's selected flag, indexed like the children.
     */
    private boolean[] selected(TagFlowLayout layout) {
        boolean[] out = new boolean[layout.getChildCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = layout.getChildAt(i).isSelected();
        }
        return out;
    }

    @Test
    public void tapsSelectWithinTheLimitAndReportThePosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        activity.setContentView(layout);
        layout.setOnTagClickListener((view, position, parent) -> clicked.add(position));
        layout.setMaxSelectCount(1);
        layout.setAdapter(adapter(new ArrayList<>(Arrays.asList("Red", "Green", "Blue", "Black"))));
        // No add chip has been requested, so there is exactly one child per tag.
        assertEquals(4, layout.getChildCount());

        // single choice: a new tap moves the selection, a second tap on it clears it
        layout.getChildAt(0).performClick();
        // Under a limit of 1, tapping child 2 moves the selection away from child 0 instead of
        // being refused.
        layout.getChildAt(2).performClick();
        assertTrue(Arrays.equals(new boolean[]{false, false, true, false}, selected(layout)));
        // A second tap on the selected tag clears it and leaves nothing selected.
        layout.getChildAt(2).performClick();
        assertTrue(Arrays.equals(new boolean[]{false, false, false, false}, selected(layout)));

        // up to three: the fourth tap is reported but not selected; lowering the limit keeps the first
        layout.setMaxSelectCount(3);
        // Every tag starts unselected here: children 0, 1 and 2 fill the limit of 3, and child 3
        // is refused.
        for (int i = 0; i < 4; i++) {
            layout.getChildAt(i).performClick();
        }
        assertTrue(Arrays.equals(new boolean[]{true, true, true, false}, selected(layout)));
        // Lowering the limit trims the selection down to the earliest selected child, index 0.
        layout.setMaxSelectCount(1);
        assertTrue(Arrays.equals(new boolean[]{true, false, false, false}, selected(layout)));
        // Trace: 0, 2, 2 from the single-choice taps, then 0, 1, 2, 3 from the loop, including the
        // refused tap on 3.
        assertEquals(Arrays.asList(0, 2, 2, 0, 1, 2, 3), clicked);
    }

    @Test
    public void theAddChipFollowsTheDataOrStandsAlone() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        activity.setContentView(layout);
        layout.setOnTagClickListener((view, position, parent) -> clicked.add(position));
        List<String> tags = new ArrayList<>(Arrays.asList("Fragile", "Leased"));
        TagAdapter<String> adapter = adapter(tags);
        adapter.setShowAddTag(true);
        layout.setAdapter(adapter);
        // The add chip is asked for at position 2, which is tags.size(), right after the data.
        assertEquals(Arrays.asList("0:Fragile", "1:Leased", "2:null"), shown);
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);

        // data changes rebuild the row and forget the selection
        tags.add("Spare");
        // The list now holds three tags, so the rebuilt row has three tags plus the chip; child 2
        // is now "Spare" and is unselected.
        adapter.notifyDataChanged();
        assertEquals(4, layout.getChildCount());
        assertFalse(layout.getChildAt(2).isSelected());

        // folded: only the add chip, asked for at the position after the data
        shown.clear();
        // Folding hides the data, so the only view requested is the chip, at position 3 (the data
        // size).
        adapter.setUnShowDatasAll(true);
        adapter.notifyDataChanged();
        assertEquals(Arrays.asList("3:null"), shown);
        assertEquals(1, layout.getChildCount());
        // While folded there is no data item behind child 0.
        assertNull(adapter.getItem(0));
        layout.setMaxSelectCount(1);
        layout.getChildAt(0).performClick();
        assertTrue(layout.getChildAt(0).isSelected());
        // The folded chip reports position 3, its place after the data, not its child index 0.
        assertEquals(Arrays.asList(2, 3), clicked);
    }

    @Test
    public void loweringTheLimitToZeroClearsTheSelectedAddChip() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        activity.setContentView(layout);
        TagAdapter<String> adapter = adapter(new ArrayList<>(Arrays.asList("Fragile", "Leased")));
        adapter.setShowAddTag(true);
        adapter.setUnShowDatasAll(true);
        layout.setAdapter(adapter);
        layout.getChildAt(0).performClick();
        assertTrue(layout.getChildAt(0).isSelected());

        // With a limit of 0, even the chip that was selected alone is cleared.
        layout.setMaxSelectCount(0);
        assertFalse(layout.getChildAt(0).isSelected());
    }
}
