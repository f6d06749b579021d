/*
 * Holds the event identifier for the event classes built on it. The no-argument constructor leaves
 * the identifier null until setEventId is called.
 */
package com.lorreno.videoview;

public class BaseEvent implements Event2 {

    private EventID eventId;

    BaseEvent() {
    }

    BaseEvent(EventID id) {
        this.eventId = id;
    }

    @Override
    public EventID getEventID() {
        return eventId;
    }

    public void setEventId(EventID eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "<EventID> : " + this.eventId;
    }
}
