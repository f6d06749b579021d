/*
 * Wraps a list of SweepAppointment entries together with two long time zone values. Nothing here
 * relates timeZone to timeZoneSec or applies either one to the entries' times.
 */
package com.zalrerix.base_library.bean;

import java.util.ArrayList;

public class SweepAppointmentList {
    public long timeZone;

    public long timeZoneSec;

    /**
     * value starts as null, and setValue keeps the caller's list, so later changes to that list
     * show up here.
     */
    public ArrayList<SweepAppointment> value;

    public long getTimeZone() {
        return timeZone;
    }

    public long getTimeZoneSec() {
        return timeZoneSec;
    }

    public ArrayList<SweepAppointment> getValue() {
        return value;
    }

    public void setTimeZone(long timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneSec(long timeZoneSec) {
        this.timeZoneSec = timeZoneSec;
    }

    public void setValue(ArrayList<SweepAppointment> value) {
        this.value = value;
    }
}
