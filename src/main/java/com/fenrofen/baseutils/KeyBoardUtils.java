package com.fenrofen.baseutils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers used by the activities' dispatchTouchEvent: a touch outside the focused
 * EditText closes the keyboard.
 */
public class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    /**
     * Hides the soft keyboard shown for view. A null view does nothing.
     */
    public static void closeKeybord(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when v is an EditText and the touch lies outside its bounds on screen, so the keyboard
     * should be hidden. A touch inside the EditText, or a focus that is not an EditText, gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText && event != null) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
