/*
 * StringEvent subclass that carries only an action string, so EventBus subscribers can select
 * account events by type.
 */
package com.mm.android.usermodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class AccountEvent extends StringEvent{

    public AccountEvent(String action) {
        super(action);
    }
}
