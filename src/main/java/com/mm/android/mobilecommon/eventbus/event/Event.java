package com.mm.android.mobilecommon.eventbus.event;

/**
 * EventBus event identified by a resource id (e.g. R.id.mobile_common_snap_shot_success), sent
 * when local media files change.
 */
public class Event {

    private final int eventId;

    public Event(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
