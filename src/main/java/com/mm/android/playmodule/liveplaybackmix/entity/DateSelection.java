/*
 * Holds a mutable calendar, which is null until set, together with an integer index that starts at
 * 0.
 */
package com.mm.android.playmodule.liveplaybackmix.entity;

import java.util.Calendar;

public class DateSelection {

    private Calendar calendar;
    private int index = 0;

    public Calendar getCalendar() {
        return calendar;
    }

    public int getIndex() {
        return index;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
