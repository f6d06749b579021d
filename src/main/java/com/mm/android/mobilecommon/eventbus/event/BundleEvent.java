/*
 * Message event that also carries a public, mutable Bundle of extra data, kept as passed.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

public class BundleEvent extends StringEvent {

    public Bundle extras;

    public BundleEvent(String message, Bundle extras) {
        super(message);
        this.extras = extras;
    }
}
