package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * Named EventBus event with an optional Bundle of extras (e.g. the id of an unbound device).
 */
public class CommonEvent extends StringEvent {

    /** A device was unbound or deleted; the extras carry its "device_id". */
    public static final String DEVICE_UNBIND = "device_unbind";

    private Bundle bundle;

    public CommonEvent(String message) {
        super(message);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
