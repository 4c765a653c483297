/*
 * Opens the borrow form's date dialog, turns the year wheel forward and confirms, then checks that
 * the date field shows exactly the five wheel values. A second opening turns the wheel again but
 * cancels, and the field must keep the confirmed value. open() taps the date row and returns the
 * dialog it raised; button() finds a dialog button by its string label.
 */
package com.syneren.physicalinventory.jobs.uilibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/** The date-time wheels of a document form: the date turned on the wheels goes into the field on OK only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateWheelTest {

    @Test
    public void borrowDatePickedOnTheWheelsFillsTheFieldAndCancelKeepsIt() {
        AppHost host = new AppHost("wheel-borrow-date");
        Session.loginAsAdmin(host);
        // Assets › Borrow › "+" › create directly opens the form without extras
        Activity form = host.launch(AddManageAssetBorrowActivity.class, null);
        host.idle(800);
        TextView field = form.findViewById(R.id.tvAssetBorrowDate);
        // Kept to show that the confirmed date differs from the form's starting text.
        String before = field.getText().toString();

        Dialog wheels = open(host, form);
        // Wheels are collected in view order, so index 0 is the year and index 4 the minute.
        List<NumberPicker> w = Views.all(wheels.getWindow().getDecorView(), NumberPicker.class);
        assertEquals("year, month, day, hour and minute", 5, w.size());
        assertTrue(w.get(4).isShown());
        host.screenshot("wheels");
        // the range runs from now to ten years on, so the year wheel can always turn forward
        NumberPicker year = w.get(0);
        int yearBefore = year.getValue();
        // An upward drag over the year wheel, from 0.8 to 0.2 of its span, must move it to a later
        // year.
        Touch.dragIn(host, wheels::dispatchTouchEvent, year, 0.8f, 0.2f);
        host.idle(500);
        assertTrue("the year wheel turned on", year.getValue() > yearBefore);
        // The expected text is built from the wheels' values, zero-padded, so a month value of 4
        // shows as "04" and a minute of 5 as "05".
        String picked = String.format("%04d-%02d-%02d %02d:%02d", year.getValue(), w.get(1).getValue(),
                w.get(2).getValue(), w.get(3).getValue(), w.get(4).getValue());
        Views.tap(button(wheels, R.string.sure));
        host.idle(200);
        // OK must close the dialog before the field is read.
        assertFalse(wheels.isShowing());
        assertEquals(picked, field.getText().toString());
        assertNotEquals(before, picked);

        // The second opening reads the wheels afresh, since the earlier dialog is closed.
        Dialog again = open(host, form);
        List<NumberPicker> w2 = Views.all(again.getWindow().getDecorView(), NumberPicker.class);
        Touch.dragIn(host, again::dispatchTouchEvent, w2.get(0), 0.8f, 0.2f);
        Views.tap(button(again, R.string.cancel));
        host.idle(200);
        assertFalse(again.isShowing());
        assertEquals("cancel leaves the field as it was", picked, field.getText().toString());
    }

    /**
     * Takes the most recent dialog Robolectric recorded. The assertion fails unless it is a
     * showing DateTimeWheelDialog, so the closed dialog from an earlier opening is never handed
     * back.
     */
    private static Dialog open(AppHost host, Activity form) {
        Views.tap(form.findViewById(R.id.layoutBorrowDate));
        host.idle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DateTimeWheelDialog && d.isShowing());
        return d;
    }

    /**
     * Finds the button by its visible text rather than an id, comparing the resource string with
     * each Button's text. Throws AssertionError, so a missing button fails the test with its
     * label.
     */
    private static Button button(Dialog d, int text) {
        String label = d.getContext().getString(text);
        for (Button b : Views.all(d.getWindow().getDecorView(), Button.class)) {
            if (label.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
