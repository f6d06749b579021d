package com.iot.message_play.ui.calendarview;

import java.util.Calendar;

/**
 * One day cell of {@link CalendarAdapter}: its date and its view type (1 marked, 2 plain). Two
 * cells are equal when they fall on the same date, whatever their time of day or type.
 */
public class CalendarDay2 {
    private int type;
    private Calendar calendar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay2) || calendar == null || ((CalendarDay2) o).calendar == null) {
            return false;
        }
        Calendar other = ((CalendarDay2) o).calendar;
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int hashCode() {
        return calendar == null ? 0 : calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
