/*
 * Tests CalendarUtils with Calendar's 0-based month constants. daysInMonth covers the century
 * leap-year exceptions and rejects a month out of range. The week tests pin the Monday start and
 * Sunday end across month and year boundaries, and show that dayKeyOf maps every day of a week to
 * the dateKey of that week's Monday.
 */
package com.mm.android.mobilecommon.widget.calendarutil;

import com.mm.android.mobilecommon.widget.calendar.day.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The date math of the report calendars: month lengths and Monday-based weeks.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    @Test
    public void monthLengthsFollowTheGregorianLeapRule() {
        assertEquals(31, CalendarUtils.daysInMonth(Calendar.JANUARY, 2023));
        assertEquals(30, CalendarUtils.daysInMonth(Calendar.NOVEMBER, 2023));
        // 2024 is divisible by 4; 2000 is divisible by 400 and is a leap year; 1900 is divisible
        // by 100 but not by 400 and is not.
        assertEquals(29, CalendarUtils.daysInMonth(Calendar.FEBRUARY, 2024));
        assertEquals(29, CalendarUtils.daysInMonth(Calendar.FEBRUARY, 2000));
        assertEquals(28, CalendarUtils.daysInMonth(Calendar.FEBRUARY, 1900));
        try {
            // Months run from 0 to 11, so 12 is out of range and must throw.
            CalendarUtils.daysInMonth(12, 2023);
            fail("month 12 is not a month");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void weeksRunMondayToSundayAcrossMonthEnds() {
        // Sunday 2024-03-03 belongs to the week starting Monday 2024-02-26.
        assertDay(2024, Calendar.FEBRUARY, 26, CalendarUtils.startOfWeek(2024, Calendar.MARCH, 3));
        // Sunday is the last day of its own week.
        assertDay(2024, Calendar.MARCH, 3, CalendarUtils.endOfWeek(2024, Calendar.MARCH, 3));
        // Wednesday 2024-01-03: week 2024-01-01 .. 2024-01-07.
        assertDay(2024, Calendar.JANUARY, 1, CalendarUtils.startOfWeek(2024, Calendar.JANUARY, 3));
        // Here the week starts on the first of the month and ends on the seventh.
        assertDay(2024, Calendar.JANUARY, 7, CalendarUtils.endOfWeek(2024, Calendar.JANUARY, 3));

        // Every day of one week has the key of its Monday.
        String mondayKey = CalendarUtils.dateKey(2024, Calendar.FEBRUARY, 26);
        // Wednesday the 28th maps to the key of Monday the 26th.
        assertEquals(mondayKey, CalendarUtils.dayKeyOf(2024, Calendar.FEBRUARY, 28));
        assertEquals(mondayKey, CalendarUtils.dayKeyOf(2024, Calendar.MARCH, 3));
        // A Monday maps to its own key.
        assertEquals(CalendarUtils.dateKey(2024, Calendar.MARCH, 4), CalendarUtils.dayKeyOf(2024, Calendar.MARCH, 4));
    }

    /**
     * month is compared as the 0-based Calendar value.
     */
    private static void assertDay(int year, int month, int day, CalendarDay actual) {
        assertEquals(year, actual.getYear());
        assertEquals(month, actual.getMonth());
        assertEquals(day, actual.getDay());
    }
}
