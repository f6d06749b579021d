/*
 * Pairs a Calendar with an int offset, both set independently; the offset starts at 0 and the
 * calendar is null until set.
 */
package com.mm.android.iot_play_module.liveplaybackmix.entity;

import java.util.Calendar;

public class PlaybackTimeBean {

    private int offset;
    private Calendar calendar;

    public Calendar getCalendar() {
        return calendar;
    }

    public int getOffset() {
        return offset;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
