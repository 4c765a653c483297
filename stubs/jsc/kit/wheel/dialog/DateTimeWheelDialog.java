// Stand-in for the outside wheel library's DateTimeWheelDialog (not on Maven Central): a dialog with
// wheels for year, month, day, hour and minute (the first 1 to 5 of them shown), kept inside a date
// range, with a cancel and an OK button that hand the chosen date to a callback.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DateTimeWheelDialog extends Dialog {

    /** Told of a button press with the chosen date; returning true keeps the dialog open. */
    public interface OnClickCallBack {
        boolean callBack(View v, Date selectedDate);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final TextView mTitle;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Button mCancelButton;
    private final Button mOkButton;
    private OnClickCallBack mCancelCallBack;
    private OnClickCallBack mOkCallBack;

    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private boolean mUpdating;

    public DateTimeWheelDialog(Context context) {
        super(context);
        // The title is shown in the dialog's own title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);

        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < mWheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (!mUpdating) {
                        onWheelChanged(index, newVal);
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mCancelButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mCancelButton.setText(android.R.string.cancel);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, mCancelCallBack);
            }
        });
        mOkButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mOkButton.setText(android.R.string.ok);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, mOkCallBack);
            }
        });
        buttons.addView(mCancelButton);
        buttons.addView(mOkButton);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        configShowUI(FIELDS.length - 1);
        refreshWheels();
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the wheels up to the given one: 0 year, 1 month, 2 day, 3 hour, 4 minute. The hidden
     * parts of the chosen date keep the values last given by updateSelectedDate.
     */
    public void configShowUI(int showConfig) {
        int last = Math.max(0, Math.min(FIELDS.length - 1, showConfig));
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i].setVisibility(i <= last ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        mCancelButton.setText(text);
        mCancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        mOkButton.setText(text);
        mOkCallBack = callBack;
    }

    /**
     * Limits the choice to [start, end].
     *
     * @param keepLastSelected true keeps the current choice (moved into the range); false moves it
     *                         to the start of the range
     */
    public void setDateArea(Date start, Date end, boolean keepLastSelected) {
        if (start == null || end == null || start.after(end)) {
            throw new IllegalArgumentException("start must not be after end");
        }
        mStart.setTime(start);
        mEnd.setTime(end);
        if (!keepLastSelected) {
            mSelected.setTime(start);
        }
        refreshWheels();
    }

    /** Turns the wheels to the given date, moved into the allowed range. */
    public void updateSelectedDate(Date date) {
        if (date != null) {
            mSelected.setTime(date);
            mSelected.set(Calendar.SECOND, 0);
            mSelected.set(Calendar.MILLISECOND, 0);
        }
        refreshWheels();
    }

    /** The date the wheels show now. */
    private Date getSelectedDate() {
        return mSelected.getTime();
    }

    private void onButton(View v, OnClickCallBack callBack) {
        if (callBack != null && callBack.callBack(v, getSelectedDate())) {
            return;
        }
        dismiss();
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day valid in the new month (31 March -> 30 April).
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(field, value);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(field, value);
        }
        refreshWheels();
    }

    /** Moves the choice into the range and sets each wheel's bounds and value from it. */
    private void refreshWheels() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        mUpdating = true;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.DAY_OF_MONTH ? 1 : mSelected.getActualMinimum(field);
            int max = mSelected.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, mStart.get(field));
            }
            if (atEnd) {
                max = Math.min(max, mEnd.get(field));
            }
            int value = mSelected.get(field);
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = mWheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setValue(value + offset);
        }
        mUpdating = false;
    }
}
