/*
 * Event carrying one family id string, stored privately by the constructor.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FamilyIdEvent extends StringEvent {

    private String familyId;

    public FamilyIdEvent(String familyId) {
        super("");
        this.familyId = familyId;
    }
}
