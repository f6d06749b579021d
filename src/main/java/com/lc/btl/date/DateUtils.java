/*
 * Static helpers convert between date strings, Date objects and epoch milliseconds, each building
 * a fresh SimpleDateFormat through newFormat with Locale.US. Parse failures are caught and
 * printed, then replaced by a fallback: 0 from parseMillis and parseUtcCompact, an empty string
 * from convertCompactToStandard, and the current time from parseDate and therefore from
 * parseCompactMillis. parseMillis and parseUtcCompact read their input as UTC; every other method
 * uses the JVM default time zone.
 */
package com.lc.btl.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils{

    /**
     * The pattern is read as UTC, so a string with no zone field gives the same millis on every
     * device.
     */
    public static long parseMillis(String dateStr, String format) {
        SimpleDateFormat sdf = newFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Parsing and formatting both use the default zone, so the wall-clock fields carry over
     * unchanged and only the layout changes, from yyyyMMdd'T'HHmmss to yyyy-MM-dd HH:mm:ss.
     */
    public static String convertCompactToStandard(String dateStr) {
        SimpleDateFormat dateFormat = newFormat("yyyyMMdd'T'HHmmss");
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = newFormat("yyyy-MM-dd HH:mm:ss");
        return date == null ? "" : sdf.format(date);
    }

    public static String formatDate(Date date, String format) {
        if (date == null) return "";
        SimpleDateFormat sdf = newFormat(format);
        return sdf.format(date);
    }

    /**
     * Locale.US keeps digits and month names independent of the device locale, and a new instance
     * per call means no formatter is shared between callers.
     */
    public static SimpleDateFormat newFormat(String format) {
        return new SimpleDateFormat(format, Locale.US);
    }

    /**
     * Output is in the default zone while parseUtcCompact reads UTC, so passing this result back
     * returns the same millis only when the default zone is UTC.
     */
    public static String formatIcs(long time) {
        Date date = new Date(time);
        StringBuilder builder = new StringBuilder();
        builder.append(formatDate(date, "yyyyMMdd"))
                .append("T")
                .append(formatDate(date, "HHmmss"));
        return builder.toString();
    }

    public static long parseUtcCompact(String source) {
        if (source == null) return 0;
        if (source.contains("T")) {
            // Every T is removed, turning the 15-character yyyyMMdd'T'HHmmss form into the 14
            // digits the pattern expects; 14-digit input passes through unchanged.
            source = source.replace("T", "");
        }
        SimpleDateFormat format = newFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return 0;
        return date.getTime();
    }

    public static long parseCompactMillis(String source) {
        if (source == null) return 0;
        if (source.contains("T")) {
            source = source.replace("T", "");
        }
        // parseDate falls back to the current time, so an unparsable string yields now here rather
        // than 0.
        Date date = parseDate(source, "yyyyMMddHHmmss");
        if (date == null) return 0;
        return date.getTime();
    }

    public static String formatMillis(long millis, String format) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = newFormat(format);
        return sdf.format(date);
    }

    public static Date parseDate(String source, String format) {
        SimpleDateFormat sdf = newFormat(format);
        try {
            return sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }
}
