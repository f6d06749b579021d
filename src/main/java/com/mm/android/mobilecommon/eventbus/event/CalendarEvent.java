package com.mm.android.mobilecommon.eventbus.event;

import java.util.Calendar;

public class CalendarEvent {

    public Calendar calendar;
    public Long timestamp;

    public CalendarEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * This constructor sets both the calendar and the timestamp.
     */
    public CalendarEvent(Calendar calendar, long timestamp) {
        this.calendar = calendar;
        this.timestamp = timestamp;
    }

}
