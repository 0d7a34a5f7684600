/*
 * Checks date helpers used for display, parsing and comparison with the present. Fixed dates are
 * built from a cleared Calendar in the default time zone, so expected strings and millis match
 * whatever zone the tests run in. The relative checks read the current clock instead.
 */
package com.daldario.dealer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilTest {

    @Test
    public void missingFirstRegDateGivesEmptyText() {
        // Zero millis is treated as having no date.
        assertEquals("", TimeUtil.getFirstRegDate(0));
    }

    @Test
    public void serverMillisFormatAsLocalDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the instant is exactly 09:07:00.000 local
        // time.
        c.clear();
        c.set(2016, Calendar.MARCH, 5, 9, 7);
        assertEquals("2016-03-05", TimeUtil.getTimerYMDStr(c.getTimeInMillis()));
        assertEquals("2016-03-05 09:07", TimeUtil.gtTimerYMDHM(c.getTimeInMillis()));
    }

    @Test
    public void isDateBeforeAcceptsYesterdayButNotToday() {
        Calendar c = Calendar.getInstance();
        // Today is not before today, but one day earlier is.
        assertFalse(TimeUtil.isDateBefore(TimeUtil.getYMDTime(c.getTime())));
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(TimeUtil.isDateBefore(TimeUtil.getYMDTime(c.getTime())));
    }

    @Test
    public void dateBeforeAcceptsThisMonthButNotNext() {
        Calendar c = Calendar.getInstance();
        assertTrue(TimeUtil.DateBefore(TimeUtil.getYMTime(c.getTime())));
        // Moving to the first of next month gives a month strictly after the current one.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        assertFalse(TimeUtil.DateBefore(TimeUtil.getYMTime(c.getTime())));
    }

    @Test
    public void pickerTextParsesBackToThatDay() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2016, Calendar.DECEMBER, 31);
        // Parsing the picker text yields local midnight, matching the cleared Calendar.
        assertEquals(c.getTimeInMillis(), TimeUtil.stringToLong("2016年12月31日", "yyyy年MM月dd日"));
    }

    @Test
    public void carTimeIsRelative() {
        long now = System.currentTimeMillis();
        // Each gap has one extra second so it sits past the whole-unit boundary.
        assertEquals("5分钟前", TimeUtil.getCarTime(now - 5 * 60 * 1000L - 1000));
        assertEquals("3小时前", TimeUtil.getCarTime(now - 3 * 3600 * 1000L - 1000));
        assertEquals("2天前", TimeUtil.getCarTime(now - 2 * 24 * 3600 * 1000L - 1000));
    }

    @Test
    public void durationsAsMinutesAndSeconds() {
        // 65000 ms is 1 minute 5 seconds; 3661000 ms is 1 hour, 1 minute and 1 second, and the
        // second helper also prints the hour.
        assertEquals("01:05", TimeUtil.getMinAndSeconds(65000));
        assertEquals("01:01:01", TimeUtil.converLongTimeToStr(3661000));
    }
}
