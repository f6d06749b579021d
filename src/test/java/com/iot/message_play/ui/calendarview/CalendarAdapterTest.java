package com.iot.message_play.ui.calendarview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

/**
 * The message calendar's month grid: a week-name row, then the month's days from the Sunday
 * before its 1st.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void aMidMonthDateStillGivesTheMonthsGrid() {
        // 1 May 2024 is a Wednesday, the fourth cell after the week-name row
        CalendarAdapter adapter = new CalendarAdapter(RuntimeEnvironment.getApplication(),
                new GregorianCalendar(2024, Calendar.MAY, 15));
        assertEquals(1, ((CalendarDay2) adapter.getItem(7 + 3)).getCalendar().get(Calendar.DATE));
    }
}
