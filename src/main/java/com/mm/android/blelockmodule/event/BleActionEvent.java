/*
 * A StringEvent subclass that adds nothing: its message goes straight to StringEvent.
 */
package com.mm.android.blelockmodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class BleActionEvent extends StringEvent {

    public BleActionEvent(String message) {
        super(message);
    }

}
