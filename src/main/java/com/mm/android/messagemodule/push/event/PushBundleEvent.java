/*
 * A string-named event bus event that also carries a Bundle of extras in a public, mutable field.
 */
package com.mm.android.messagemodule.push.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class PushBundleEvent extends StringEvent {
    public Bundle extras;

    public PushBundleEvent(String event, Bundle extras) {
        super(event);
        this.extras = extras;
    }
}
