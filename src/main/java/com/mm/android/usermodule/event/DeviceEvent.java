/*
 * StringEvent subclass that carries only an action string, so subscribers can receive device
 * events by their own type.
 */
package com.mm.android.usermodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class DeviceEvent extends StringEvent{

    public DeviceEvent(String action){
        super(action);
    }

}
