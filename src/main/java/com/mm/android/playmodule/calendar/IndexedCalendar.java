package com.mm.android.playmodule.calendar;

import java.util.Calendar;

/**
 * Pairs a position index with a date. Both are fixed at construction and the calendar is returned
 * as held, so changes made through getDate show in this object.
 */
public class IndexedCalendar {

    private final int index;
    private final Calendar date;

    public IndexedCalendar(int index, Calendar date) {
        this.index = index;
        this.date = date;
    }

    /**
     * Gets the date property
     *
     * @return The value
     */
    public Calendar getDate() {
        return date;
    }

    /**
     * Gets the index property
     *
     * @return The index
     */
    public int getIndex() {
        return index;
    }


}
