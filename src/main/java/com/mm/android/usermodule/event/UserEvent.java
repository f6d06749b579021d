/*
 * StringEvent with a null action; its protected constructor limits creation to subclasses and this
 * package.
 */
package com.mm.android.usermodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class UserEvent extends StringEvent {
    protected UserEvent() {
        super(null);
    }
}
