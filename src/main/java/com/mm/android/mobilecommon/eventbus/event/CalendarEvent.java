package com.mm.android.mobilecommon.eventbus.event;

import java.util.Calendar;

public class CalendarEvent {

    public Calendar calendar;
    public Long timestamp;

    public CalendarEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * This constructor ignores the calendar argument, so calendar stays null.
     */
    public CalendarEvent(Calendar calendar, long timestamp) {
        this.timestamp = timestamp;
    }

}
