package com.mm.android.playmodule.calendar;

import java.util.Calendar;

/**
 * Same shape as IndexedCalendar: an immutable index and the calendar it was built with. The
 * calendar itself is returned as held, not copied.
 */
public class IndexedCalendarPair {

    private final int index;
    private final Calendar date;

    public IndexedCalendarPair(int index, Calendar date) {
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
