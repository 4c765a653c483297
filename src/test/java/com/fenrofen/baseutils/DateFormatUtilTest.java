/*
 * Checks DateFormatUtil's date parsing, comparison, month arithmetic, zone conversion, Date header
 * reading and money rounding against fixed values. Each test runs with the default zone set to
 * Asia/Shanghai and restored afterwards, because parsed milliseconds and the reported local offset
 * depend on it.
 */
package com.fenrofen.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date and amount rules the filters, reminders and order screens rest on: reading the three date
 * field forms, comparing start and end days, moving by months, moving times between zones, reading
 * the server's Date header, and rounding money half up on its decimal value.
 */
@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {

    /**
     * The JVM-wide default zone, kept so later tests do not inherit Shanghai.
     */
    private TimeZone original;

    @Before
    public void setZone() {
        original = TimeZone.getDefault();
        // Shanghai is UTC+8 with no daylight saving, so the expected offsets hold on any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(original);
    }

    @Test
    public void dateFieldsParseCompareAndMoveByMonths() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields that getInstance() takes from the
        // current time, so the millisecond values match exactly.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 8, 30, 15);
        assertEquals(c.getTimeInMillis(), DateFormatUtil.getTimeByDateStr("2024-03-05 08:30:15"));
        c.set(Calendar.SECOND, 0);
        // Surrounding spaces are trimmed, and the form without seconds reads them as 0.
        assertEquals(c.getTimeInMillis(), DateFormatUtil.getTimeByDateStr(" 2024-03-05 08:30 "));
        c.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        assertEquals(c.getTimeInMillis(), DateFormatUtil.getTimeByDateStr("2024-03-05"));
        // A wrong separator, an impossible day such as 30 February and an empty string each give 0
        // rather than a lenient date.
        assertEquals(0, DateFormatUtil.getTimeByDateStr("2024/03/05"));
        assertEquals(0, DateFormatUtil.getTimeByDateStr("2024-02-30"));
        assertEquals(0, DateFormatUtil.getTimeByDateStr(""));
        assertEquals("2024-03-05 08:30:15", DateFormatUtil.getDate2(DateFormatUtil.getTimeByDateStr("2024-03-05 08:30:15")));

        // a start day may equal the end day, not follow it
        assertTrue(DateFormatUtil.dateComparator("2024-03-05", "2024-03-05"));
        assertTrue(DateFormatUtil.dateComparator("2023-12-31", "2024-01-01"));
        assertFalse(DateFormatUtil.dateComparator("2024-03-06", "2024-03-05"));
        assertFalse(DateFormatUtil.dateComparator("", "2024-03-05"));
        // times: strictly later
        assertTrue(DateFormatUtil.dateComparator2("2024-03-05 08:00:00", "2024-03-05 08:00:01"));
        assertFalse(DateFormatUtil.dateComparator2("2024-03-05 08:00:00", "2024-03-05 08:00:00"));

        // 31 January plus one month clamps to the last day of February, the 29th in leap year
        // 2020; 29 February minus three months keeps the 29th, giving 29 November.
        assertEquals("2020-02-29", DateFormatUtil.getDateByCountMonth("2020-01-31", 1, "yyyy-MM-dd"));
        assertEquals("2024-02-15", DateFormatUtil.getDateByCountMonth("2023-12-15", 2, "yyyy-MM-dd"));
        assertEquals("2023-11-29", DateFormatUtil.getDateByCountMonth("2024-02-29", -3, "yyyy-MM-dd"));
        // An unreadable date gives an empty string.
        assertEquals("", DateFormatUtil.getDateByCountMonth("soon", 1, "yyyy-MM-dd"));
    }

    @Test
    public void timesMoveBetweenZones() {
        // The default zone's offset in hours, as a bare number without a sign.
        assertEquals("8", DateFormatUtil.getTimeZone());
        assertEquals("2024-03-06 07:30:00",
                DateFormatUtil.timeZoneTransfer("2024-03-05 23:30:00", "yyyy-MM-dd HH:mm:ss", "0", "+8"));
        assertEquals("2024-03-05 23:30:00",
                DateFormatUtil.timeZoneTransfer("2024-03-06 07:30:00", "yyyy-MM-dd HH:mm:ss", "8", "0"));
        // Half-hour offsets work: 23:30 plus 5 hours 30 gives 05:00 the next day, and the output
        // keeps the given pattern without seconds.
        assertEquals("2024-03-06 05:00",
                DateFormatUtil.timeZoneTransfer("2024-03-05 23:30", "yyyy-MM-dd HH:mm", "0", "+5.5"));
        // Between two non-zero zones their difference applies: from +8 to -5 is 13 hours back, so
        // 23:30 becomes 10:30.
        assertEquals("2024-03-05 10:30:00",
                DateFormatUtil.timeZoneTransfer("2024-03-05 23:30:00", "yyyy-MM-dd HH:mm:ss", "+8", "-5"));
        // Text that does not match the pattern is returned unchanged.
        assertEquals("later", DateFormatUtil.timeZoneTransfer("later", "yyyy-MM-dd HH:mm:ss", "0", "8"));

        // the server's Date header stays in GMT
        assertEquals("2024-03-05 08:01:02", DateFormatUtil.changeGmtTimeToDateTime("Tue, 05 Mar 2024 08:01:02 GMT"));
        assertEquals("", DateFormatUtil.changeGmtTimeToDateTime("yesterday"));
    }

    @Test
    public void amountsRoundHalfUpOnTheirDecimalValue() {
        // as doubles these lie just below the half: 2.675 is 2.67499999...
        assertEquals("2.68", DateFormatUtil.formatDoubleReturnString(2.675));
        // Half up holds for doubles and floats alike: 125.555 gives 125.56 and 7.455 gives 7.46.
        assertEquals(125.56, DateFormatUtil.parseDecimalDouble2(125.555), 0);
        assertEquals(7.46f, DateFormatUtil.parseDecimalFloat(7.455f), 0f);
        // Trailing zeros stay, so 12.5 gives 12.50, and NaN gives 0.00.
        assertEquals("12.50", DateFormatUtil.formatDoubleReturnString(12.5));
        assertEquals("0.00", DateFormatUtil.formatDoubleReturnString(Double.NaN));

        assertEquals("1,234,567.89", DateFormatUtil.formatPrice(1234567.891, true));
        // The expected values show the flag choosing the rounding: true rounds half up (2.675 to
        // 2.68, -999.999 to -1,000.00), false cuts to two decimals (2.679 to 2.67).
        assertEquals("2.68", DateFormatUtil.formatPrice(2.675, true));
        assertEquals("2.67", DateFormatUtil.formatPrice(2.679, false));
        assertEquals("-1,000.00", DateFormatUtil.formatPrice(-999.999, true));
        assertEquals("0.00", DateFormatUtil.formatPrice(0, false));
    }
}
