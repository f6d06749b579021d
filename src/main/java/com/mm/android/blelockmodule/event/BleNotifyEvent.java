/*
 * A StringEvent subclass with no added state; the constructor only passes the message through.
 */
package com.mm.android.blelockmodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class BleNotifyEvent extends StringEvent {


    public BleNotifyEvent(String message) {
        super(message);
    }
}
