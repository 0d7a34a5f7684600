/*
 * Formats epoch milliseconds or Dates into fixed patterns, parses text back, compares dates with
 * today, and turns elapsed times or durations into short labels. All formatting goes through two
 * private helpers that build a new SimpleDateFormat with Locale.CHINA on every call, so no
 * formatter is shared between threads. Everything uses the device's default time zone, and the
 * comparisons rely on startOfToday, which truncates the current moment to local midnight.
 */
package com.daldario.dealer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Server times arrive as epoch milliseconds; date pickers hand over
 * a Date. Year-month values are written "yyyy-MM" and dates "yyyy-MM-dd" everywhere, so a field
 * filled from the server and from a picker shows the same text.
 */
public class TimeUtil {

    private static final String PATTERN_Y = "yyyy";
    private static final String PATTERN_YM = "yyyy-MM";
    private static final String PATTERN_YMD = "yyyy-MM-dd";
    private static final String PATTERN_MD = "MM-dd";
    private static final String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_MDHM = "MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    private static String format(long millis, String pattern) {
        // Locale.CHINA fixes only digits and symbols; the fields come from the default time zone,
        // so one millis value can show a different day on devices in other zones.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** First registration date as "yyyy-MM"; 0 (no date) gives "". */
    public static String getFirstRegDate(long millis) {
        // A negative value is also treated as no date.
        return millis <= 0 ? "" : format(millis, PATTERN_YM);
    }

    /** A date as "yyyy-MM", e.g. a first registration date in a list. */
    public static String getTimeStr(long millis) {
        return format(millis, PATTERN_YM);
    }

    /** "yyyy-MM". */
    public static String getTimerYMStr(long millis) {
        return format(millis, PATTERN_YM);
    }

    /** "yyyy-MM-dd". */
    public static String getTimerYMDStr(long millis) {
        return format(millis, PATTERN_YMD);
    }

    /** "yyyy-MM-dd". */
    public static String getTimerYMD(long millis) {
        return format(millis, PATTERN_YMD);
    }

    /** "MM-dd". */
    public static String getTimerMDStr(long millis) {
        return format(millis, PATTERN_MD);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String gtTimerYMDHM(long millis) {
        return format(millis, PATTERN_YMDHM);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getTime(long millis) {
        return format(millis, PATTERN_YMDHMS);
    }

    /** "MM-dd HH:mm". */
    public static String getMDHMTime(long millis) {
        return format(millis, PATTERN_MDHM);
    }

    /** A picked date as "yyyy". */
    public static String getYTime(Date date) {
        return format(date, PATTERN_Y);
    }

    /** A picked date as "yyyy-MM"; DateBefore reads this form. */
    public static String getYMTime(Date date) {
        return format(date, PATTERN_YM);
    }

    /** A picked date as "yyyy-MM-dd"; isDateBefore reads this form. */
    public static String getYMDTime(Date date) {
        return format(date, PATTERN_YMD);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static long getNowLongDate() {
        return System.currentTimeMillis();
    }

    /** Parses text in the given pattern to epoch milliseconds. */
    public static long stringToLong(String time, String pattern) throws ParseException {
        // SimpleDateFormat is lenient by default and parse reads from the start of the text, so
        // "2020-13" rolls over to January 2021 and any text after the pattern is ignored. Text
        // whose start cannot be read throws ParseException.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }

    /**
     * True when a "yyyy-MM-dd" date is an earlier day than today; today and later days, and text
     * that does not parse, give false.
     */
    public static boolean isDateBefore(String ymd) {
        try {
            long date = stringToLong(ymd, PATTERN_YMD);
            // Parsing gives local midnight of that day, so yesterday falls below the start of
            // today, while today is equal and so is not before.
            return date < startOfToday().getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when a "yyyy-MM" month is not later than the current month, so this month and earlier
     * ones are accepted; text that does not parse gives false.
     */
    public static boolean DateBefore(String ym) {
        try {
            long month = stringToLong(ym, PATTERN_YM);
            Calendar monthStart = startOfToday();
            // A "yyyy-MM" value parses to midnight on the first of its month, so against midnight
            // on the first of the current month this month compares equal and is accepted, while
            // next month is larger.
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            return month <= monthStart.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * How long ago a time was: "刚刚" under a minute, then "N分钟前", "N小时前", "N天前" up to 30
     * days, after that the date "yyyy-MM-dd". A time of 0 (none) or in the future gives "".
     */
    public static String getCarTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        // Integer division floors each unit, so 90 minutes ago gives "1小时前" and 47 hours ago gives
        // "1天前".
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0) {
            return "";
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // At exactly 30 days or more the label switches to the date.
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format(millis, PATTERN_YMD);
    }

    /** A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String getMinAndSeconds(long millis) {
        // Minutes are not capped at 59, so 3725000 gives "62:05"; any remainder under a second is
        // truncated.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A media position or length in milliseconds as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String converLongTimeToStr(long millis) {
        // 3725000 ms is 3725 s, which is 1 hour, so the result is "01:02:05"; 59 minutes 59
        // seconds stays in the "59:59" form.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Returns a new Calendar on each call, so callers may change it, as DateBefore does.
     */
    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
