/*
 * Static date helpers for a calendar widget: month lengths, Monday-to-Sunday week bounds, string
 * keys for days, weeks and months, and tests for the previous and the current week. Months are
 * zero-based Calendar constants throughout. startOfWeek feeds dayKeyOf, and lastWeekMonday,
 * lastWeekSunday and isBetween together back isInRecentWeeks. Each method builds its own Calendar
 * from the current time, and no state is shared between calls.
 */
package com.mm.android.mobilecommon.widget.calendarutil;

import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.widget.calendar.day.CalendarDay;
import com.mm.android.mobilecommon.widget.calendar.month.SelectedMonth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    public static int daysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian rule: 2024 and 2000 give 29, and 1900 gives 28. The month is
                // zero-based, so 1 is February, and any value outside 0 to 11 throws.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    public static CalendarDay startOfWeek(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) cal.add(Calendar.DAY_OF_MONTH, -1); // Sunday belongs to the preceding Monday-based week
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // After the Sunday shift, DAY_OF_WEEK runs from MONDAY (2) to SATURDAY (7), so the offset
        // is 0 to -5. A Thursday (5) moves back 3 days, and a Sunday, already moved to Saturday,
        // moves back 5 more.
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - day_of_week);
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    public static CalendarDay endOfWeek(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) cal.add(Calendar.DAY_OF_MONTH, -1); // Sunday belongs to the preceding Monday-based week
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - day_of_week);
        // Adding to DAY_OF_WEEK moves by whole days and carries over month ends, so a week
        // starting on the 29th of a 31-day month ends on the 4th of the next.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and the result equals dateKey
     * of the same three fields.
     */
    public static String dayKey(CalendarDay day) {
        // Month and day are zero-padded to two digits, so year 2023, month 1, day 11 and
        // month 11, day 1 give distinct keys.
        return String.format(Locale.US, "%d%02d%02d", day.getYear(), day.getMonth(), day.getDay());
    }

    /**
     * All seven days of a Monday-to-Sunday week give the key of its Monday, so a Sunday maps to
     * the Monday six days earlier.
     */
    public static String dayKeyOf(int year, int month, int day) {
        CalendarDay monday = startOfWeek(year, month, day);
        return dateKey(monday.getYear(), monday.getMonth(), monday.getDay());
    }

    /**
     * No padding is applied: year 2023 gives "20231" for month 1 and "202311" for month 11, the
     * same strings yearMonthKey builds from plain ints.
     */
    public static String monthKey(SelectedMonth day) {
        return String.valueOf(day.getYear()) + day.getMonth();
    }

    public static String yearMonthKey(int year, int month) {
        return String.valueOf(year) + month;
    }

    public static String dateKey(int year, int month, int day) {
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }

    public static CalendarDay lastWeekMonday() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.add(Calendar.DATE, -7);
        // With Monday as the first day, setting DAY_OF_WEEK stays inside the week of the date
        // seven days back. From a Wednesday the result is nine days earlier, and from a Sunday it
        // is thirteen.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    public static CalendarDay lastWeekSunday() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.add(Calendar.DATE, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    /**
     * Each date is formatted and parsed back so only the pattern's fields count; "yyyy-MM-dd", for
     * example, drops the time of day. The range test includes both ends, and any exception returns
     * false.
     */
    public static boolean isBetween(Date target, Date start, Date end, String datePattern) {
        boolean found = false;
        try {

            SimpleDateFormat dateFormat = DateUtils.createUsFormat(datePattern);

            String normalTargetDateStr = dateFormat.format(target);
            target = dateFormat.parse(normalTargetDateStr);
            String normalStartStr = dateFormat.format(start);

            String normalEndStr = dateFormat.format(end);
            start = dateFormat.parse(normalStartStr);
            end = dateFormat.parse(normalEndStr);
            if (target.compareTo(start) >= 0 && target.compareTo(end) <= 0) {
                found = true;
            }
        } catch (Exception e) {
        }
        return found;
    }

    /**
     * True only for a day in the previous Monday-to-Sunday week, bounds included. The current time
     * of day each Calendar carries is discarded by the date-only pattern.
     */
    public static boolean isInRecentWeeks(CalendarDay targetDate) {
        CalendarDay lastMonday = CalendarUtils.lastWeekMonday();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(lastMonday.getYear(), lastMonday.getMonth(), lastMonday.getDay());
        CalendarDay lastSunday = CalendarUtils.lastWeekSunday();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar1.set(lastSunday.getYear(), lastSunday.getMonth(), lastSunday.getDay());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar2.set(targetDate.getYear(), targetDate.getMonth(), targetDate.getDay());
        boolean isInThisWeek = isBetween(calendar2.getTime(), calendar.getTime(), calendar1.getTime(), "yyyy-MM-dd");
        return isInThisWeek;
    }

    /**
     * Compares WEEK_OF_YEAR under the default locale's week rules, not the Monday-based weeks
     * above. A different year always gives false, even for a week that spans the new year.
     */
    public static boolean isInCurrentWeek(CalendarDay targetDate) {
        Calendar today = Calendar.getInstance();
        if (targetDate.getYear() == today.get(Calendar.YEAR)) {
            // This must be read before today is overwritten with the target date.
            int currentWeek = today.get(Calendar.WEEK_OF_YEAR);
            today.set(targetDate.getYear(), targetDate.getMonth(), targetDate.getDay());
            if (currentWeek == today.get(Calendar.WEEK_OF_YEAR)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
