package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the common pickers: month, day, hour and minute as "MM-dd HH:mm", and the
 * week rules ("Mar Second Sun 02:00") of the summer-time pickers.
 */
public class AppUtils {
    public static final String DATE_TIME_PATTERN = "MM-dd HH:mm";

    /** A new formatter for the pattern (SimpleDateFormat is not thread-safe, so none is shared). */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
    }

    /**
     * The moment a "MM-dd HH:mm" text names (default time zone; the pattern has no year, so it
     * falls in 1970), or 0 when the text is empty or not in that form.
     */
    public static long parseTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return getDateTimeFormat().parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The moment, in the default time zone, as "MM-dd HH:mm". */
    public static String formatDateTime(long timeMillis) {
        return getDateTimeFormat().format(new Date(timeMillis));
    }

    /** Month labels of the week-rule pickers, January first. */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};
    /** Which occurrence of the weekday in the month; "Last" is the month's last one. */
    public static final String[] WEEK_NUMS = {"First", "Second", "Third", "Fourth", "Last"};
    /** Weekday labels, Sunday first (java.util.Calendar order). */
    public static final String[] WEEKDAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    public static final String[] HOURS = numberLabels(24);
    public static final String[] MINUTES = numberLabels(60);

    private static String[] numberLabels(int count) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.US, "%02d", i);
        }
        return labels;
    }

    /**
     * The moment as a week rule "month weekNum weekday HH:mm", e.g. "Mar Second Sun 02:00", in
     * the default time zone. The fifth occurrence of a weekday is written "Last".
     */
    public static String formatWeekTime(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int occurrence = Math.min((cal.get(Calendar.DAY_OF_MONTH) - 1) / 7, WEEK_NUMS.length - 1);
        return MONTHS[cal.get(Calendar.MONTH)] + " " + WEEK_NUMS[occurrence] + " "
                + WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1] + " "
                + HOURS[cal.get(Calendar.HOUR_OF_DAY)] + ":" + MINUTES[cal.get(Calendar.MINUTE)];
    }

    /**
     * The moment a week rule names in the year of baseMillis (default time zone): the weekNum-th
     * weekday of the month ("Last" being the last one) at hour:minute. Labels are matched without
     * regard to case; an unknown label leaves that part of baseMillis unchanged.
     */
    public static long getWeekTimeMs(long baseMillis, String month, String weekNum, String weekday,
                                     String hour, String minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(baseMillis);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int monthIndex = indexOf(MONTHS, month);
        if (monthIndex >= 0) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, monthIndex);
        }
        int weekdayIndex = indexOf(WEEKDAYS, weekday);
        int occurrence = indexOf(WEEK_NUMS, weekNum);
        if (weekdayIndex >= 0 && occurrence >= 0) {
            int dayOfWeek = weekdayIndex + 1;
            if (occurrence == WEEK_NUMS.length - 1) {
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) - dayOfWeek + 7) % 7));
            } else {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.DAY_OF_MONTH, (dayOfWeek - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 7 * occurrence);
            }
        }
        int hourIndex = indexOf(HOURS, hour);
        if (hourIndex >= 0) {
            cal.set(Calendar.HOUR_OF_DAY, hourIndex);
        }
        int minuteIndex = indexOf(MINUTES, minute);
        if (minuteIndex >= 0) {
            cal.set(Calendar.MINUTE, minuteIndex);
        }
        return cal.getTimeInMillis();
    }

    private static int indexOf(String[] labels, String label) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equalsIgnoreCase(label)) {
                return i;
            }
        }
        return -1;
    }
}
