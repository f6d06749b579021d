package com.mm.android.messagemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * Posted when the main screen opens after login; the push channels connect on it.
 */
public class LoginEvent extends StringEvent {

    public LoginEvent(String message) {
        super(message);
    }
}
