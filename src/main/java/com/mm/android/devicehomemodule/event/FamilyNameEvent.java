/*
 * Event carrying one family name string, stored privately by the constructor.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FamilyNameEvent extends StringEvent {

    private String name;

    public FamilyNameEvent(String name) {
        super("");
        this.name = name;
    }
}
