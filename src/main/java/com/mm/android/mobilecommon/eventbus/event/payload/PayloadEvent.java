/*
 * Event that carries, besides its string, one kind of data chosen by the constructor used: a
 * Bundle, a long duration, two int codes or an arbitrary Object payload. Fields the chosen
 * constructor does not set keep Java defaults (0, 0L or null), so a receiver must know from the
 * event string which getter holds data. Only extras can be changed after construction, through
 * setExtras.
 */
package com.mm.android.mobilecommon.eventbus.event.payload;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class PayloadEvent extends StringEvent {

    int primaryCode;
    int secondaryCode;
    long duration;
    Bundle extras;

    public PayloadEvent(String event) {
        super(event);
    }

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    public long getDuration() {
        return duration;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Object getPayload() {
        return payload;
    }

    Object payload;

    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    public PayloadEvent(String event, Bundle bundle) {
        super(event);
        this.extras = bundle;
    }

    public PayloadEvent(String event, long time) {
        super(event);
        this.duration = time;
    }

    public PayloadEvent(String event, int primaryCode, int secondaryCode) {
        super(event);
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
    }

    public PayloadEvent(String event, Object payload) {
        super(event);
        this.payload = payload;
    }

}
