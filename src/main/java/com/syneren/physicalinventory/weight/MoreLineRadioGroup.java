/*
 * A `RadioGroup` that keeps one-of-many selection when its buttons sit inside nested
 * `LinearLayout` rows, not only as direct children. When a row is added, each `RadioButton`
 * directly inside it gets a touch listener. On finger-up, that listener checks the button,
 * unchecks every other button through `checkRadioButton` and reports the change to this class's
 * own listener field.
 */
package com.syneren.physicalinventory.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MoreLineRadioGroup extends RadioGroup {

    /**
     * This field holds the listener instead of the base `RadioGroup`, because
     * `super.setOnCheckedChangeListener` is never called.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public MoreLineRadioGroup(Context context) {
        super(context);
    }

    public MoreLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Hooks only the buttons already inside a row at the moment the row is added, and only one
     * level deep; buttons added to a row later get no touch listener.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) child;
            int count = ll.getChildCount();
            for (int i = 0; i < count; i++) {
                View ch = ll.getChildAt(i);
                if (ch instanceof RadioButton) {
                    RadioButton rb = (RadioButton) ch;
                    rb.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Acts only when the finger is lifted, so one tap notifies the
                            // listener once. Returning true consumes the touch, so
                            // the button's own click handling never runs.
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                rb.setChecked(true);
                                checkRadioButton(rb);
                                if (mOnCheckedChangeListener != null) {
                                    // The callback fires on every finger-up, even when the tapped
                                    // button was already checked.
                                    mOnCheckedChangeListener.onCheckedChanged(MoreLineRadioGroup.this, rb.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }
        // Direct `RadioButton` children get no touch listener here and go through the base class's
        // handling.
        super.addView(child, index, params);
    }

    /**
     * 选择RadioButton，设为其他取消
     */
    private void checkRadioButton(RadioButton radioButton) {
        // Walks direct `RadioButton` children and buttons one level inside `LinearLayout`
        // children, matching the depth that `addView` hooks.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (view instanceof RadioButton) {
                if (view != radioButton) {
                    ((RadioButton) view).setChecked(false);
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) view;
                int llCount = ll.getChildCount();
                for (int j = 0; j < llCount; j++) {
                    View llc = ll.getChildAt(j);
                    if (llc instanceof RadioButton) {
                        RadioButton rb = (RadioButton) llc;
                        if (rb != radioButton) {
                            rb.setChecked(false);
                        }
                    }
                }
            }
        }
    }


}
