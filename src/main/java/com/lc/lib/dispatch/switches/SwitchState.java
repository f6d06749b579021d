/*
 * Holds a process-wide flag. It is volatile, so every thread reading it sees the latest write.
 */
package com.lc.lib.dispatch.switches;

public class SwitchState {
    private static volatile boolean enabled = false;

    static boolean isEnabled() {
        return enabled;
    }
}
