/*
 * Holds an integer index with a Calendar. The references never change, but the Calendar itself
 * stays mutable by anyone holding it.
 */
package com.mm.android.iot_play_module.calendar;

import java.util.Calendar;

public class CalendarStamp {

    private final int index;

    private final Calendar calendar;

    public CalendarStamp(int index, Calendar calendar) {
        this.index = index;
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getIndex() {
        return index;
    }

}
