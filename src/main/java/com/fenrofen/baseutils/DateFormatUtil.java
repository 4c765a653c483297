package com.fenrofen.baseutils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text helpers (all in the device time zone unless said otherwise) and the two-decimal
 * rounding of amounts.
 */
public class DateFormatUtil {

    /** Day format used by the date fields: "2024-03-05". */
    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private DateFormatUtil() {
    }

    /**
     * Gets the date text chosen in a date dialog ("" when cleared).
     */
    public interface ChooseDateCallBack {
        void onChoose(String date);
    }

    /**
     * Formats epoch milliseconds with format, e.g. (1700000000000L, "yyyy-MM-dd") gives
     * "2023-11-14" in UTC+0.
     */
    public static String longToString(long currentTime, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(currentTime));
    }

    public static String dateFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Parses text with format; null when the text does not match.
     */
    public static Date StrToDate(String str, String format) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str.trim());
        } catch (ParseException e) {
            L.e("StrToDate", e.toString());
            return null;
        }
    }

    /**
     * Parses a day, "yyyy-MM-dd", to its 00:00:00.
     */
    public static Date StrToDate(String str) {
        return StrToDate(str, DAY);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     */
    public static Date StrToDate2(String str) {
        return StrToDate(str, SECOND);
    }

    /**
     * Epoch milliseconds of a date field's text: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd" (midnight). Unreadable text gives 0.
     */
    public static long getTimeByDateStr(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        String[] formats = {SECOND, MINUTE, DAY};
        for (String format : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                sdf.setLenient(false);
                return sdf.parse(dateStr.trim()).getTime();
            } catch (ParseException e) {
                // try the next, shorter format
            }
        }
        L.e("getTimeByDateStr", "unreadable date " + dateStr);
        return 0;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDoubleDate() {
        return longToString(System.currentTimeMillis(), DAY);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentMinute() {
        return longToString(System.currentTimeMillis(), MINUTE);
    }

    /**
     * The four-digit year of date, e.g. "2024".
     */
    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
    }

    /**
     * First day of the current month, "yyyy-MM-dd".
     */
    public static String getCurrentMonthFirstDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat(cal.getTime(), DAY);
    }

    /**
     * Last day of the current month, "yyyy-MM-dd".
     */
    public static String getCurrentMonthLastDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat(cal.getTime(), DAY);
    }

    /**
     * The date text moved forward by count months, both in format: ("2020-01-31", 1,
     * "yyyy-MM-dd") gives "2020-02-29". Unreadable text gives "".
     */
    public static String getDateByCountMonth(String date, int count, String format) {
        Date start = StrToDate(date, format);
        if (start == null) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        cal.add(Calendar.MONTH, count);
        return dateFormat(cal.getTime(), format);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate2(long time) {
        return longToString(time, SECOND);
    }

    /**
     * True when the day startDate ("yyyy-MM-dd") is not after endDate, so equal days give true.
     * Unreadable text gives false.
     */
    public static boolean dateComparator(String startDate, String endDate) {
        Date start = StrToDate(startDate, DAY);
        Date end = StrToDate(endDate, DAY);
        if (start == null || end == null) {
            return false;
        }
        return !start.after(end);
    }

    /**
     * True when laterTime is strictly after earlierTime, both "yyyy-MM-dd HH:mm:ss". Unreadable
     * text gives false.
     */
    public static boolean dateComparator2(String earlierTime, String laterTime) {
        Date earlier = StrToDate(earlierTime, SECOND);
        Date later = StrToDate(laterTime, SECOND);
        if (earlier == null || later == null) {
            return false;
        }
        return later.after(earlier);
    }

    /**
     * The device's offset from GMT in hours as text: "8", "-5" or "5.5".
     */
    public static String getTimeZone() {
        int offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        if (offsetMillis % 3600000 == 0) {
            return String.valueOf(offsetMillis / 3600000);
        }
        return String.valueOf(offsetMillis / 3600000.0);
    }

    /**
     * Converts the wall-clock text time (in format) from the zone fromZone to toZone; zones are
     * offsets from GMT in hours such as "0", "+8", "-5" or "+5.5". Unreadable input gives the
     * text back unchanged.
     */
    public static String timeZoneTransfer(String time, String format, String fromZone, String toZone) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(time);
            long shift = Math.round((zoneHours(toZone) - zoneHours(fromZone)) * 3600000d);
            return sdf.format(new Date(date.getTime() + shift));
        } catch (ParseException | NumberFormatException e) {
            L.e("timeZoneTransfer", e.toString());
            return time;
        }
    }

    private static double zoneHours(String zone) {
        String z = zone == null ? "0" : zone.trim();
        // "+" followed by a negative offset ("+-5") keeps its sign
        while (z.startsWith("+")) {
            z = z.substring(1);
        }
        return z.length() == 0 ? 0 : Double.parseDouble(z);
    }

    /**
     * An HTTP "Date" header ("Tue, 05 Mar 2024 08:01:02 GMT") as "yyyy-MM-dd HH:mm:ss" in GMT;
     * unreadable input gives "".
     */
    public static String changeGmtTimeToDateTime(String gmtTime) {
        if (TextUtils.isEmpty(gmtTime)) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            Date date = in.parse(gmtTime);
            SimpleDateFormat out = new SimpleDateFormat(SECOND, Locale.getDefault());
            out.setTimeZone(TimeZone.getTimeZone("GMT"));
            return out.format(date);
        } catch (ParseException e) {
            L.e("changeGmtTimeToDateTime", e.toString());
            return "";
        }
    }

    /**
     * A date picker starting on the date in textView ("yyyy-MM-dd", today when empty or
     * unreadable); the chosen day is written back into textView as "yyyy-MM-dd". The caller
     * shows it.
     */
    public static DatePickerDialog dateDialog(Context context, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        Date current = textView.getText() == null ? null : StrToDate(textView.getText().toString(), DAY);
        if (current != null) {
            cal.setTime(current);
        }
        return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                textView.setText(dateFormat(chosen.getTime(), DAY));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A date picker starting on date ("yyyy-MM-dd", today when empty or unreadable); the chosen
     * day goes to callBack as "yyyy-MM-dd". The caller shows it.
     */
    public static DatePickerDialog dateDialog(Context context, String date, final ChooseDateCallBack callBack) {
        Calendar cal = Calendar.getInstance();
        Date current = TextUtils.isEmpty(date) ? null : StrToDate(date, DAY);
        if (current != null) {
            cal.setTime(current);
        }
        return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                if (callBack != null) {
                    callBack.onChoose(dateFormat(chosen.getTime(), DAY));
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Rounds half up to two decimals: 7.456f gives 7.46f.
     */
    public static float parseDecimalFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Rounds half up to two decimals: 125.555 gives 125.56.
     */
    public static double parseDecimalDouble2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Two-decimal text, rounded half up: 12.5 gives "12.50".
     */
    public static String formatDoubleReturnString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Money text with thousands separators and two decimals: 1234567.891 gives "1,234,567.89".
     * halfUp rounds half up, otherwise the extra decimals are cut off.
     */
    public static String formatPrice(double price, boolean halfUp) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(halfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return format.format(new BigDecimal(Double.toString(price)));
    }
}
