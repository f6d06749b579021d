/*
 * Exposes the package-private SwitchState flag to callers outside the switches package.
 */
package com.lc.lib.dispatch.switches;

public class Switches {
    public static boolean isEnabled() {
        return SwitchState.isEnabled();
    }
}
