/*
 * Holds a year, month and day in final fields that are set once by the constructor and then only
 * read.
 */
package com.mm.android.mobilecommon.widget.calendar.day;

import java.io.Serializable;

/**
 * One calendar date; month uses java.util.Calendar numbering (January is 0).
 */
public class CalendarDay implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    /**
     * Values are stored as given, without any range check.
     */
    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
