package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * Message-center event: the message is the event name (e.g.
 * "event_message_new_condensed_alarm_message"), with a data object and a Bundle of extras.
 */
public class MessageCenterEvent extends StringEvent {

    private final Object data;
    private final Bundle extras;

    public MessageCenterEvent(String eventName, Object data, Bundle extras) {
        super(eventName);
        this.data = data;
        this.extras = extras;
    }

    public Object getData() {
        return data;
    }

    public Bundle getExtras() {
        return extras;
    }
}
