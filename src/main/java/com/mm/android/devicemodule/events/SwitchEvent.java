/*
 * Plain event holding one boolean enabled flag, fixed when it is constructed.
 */
package com.mm.android.devicemodule.events;

public class SwitchEvent {
    public boolean enabled;

    public SwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
