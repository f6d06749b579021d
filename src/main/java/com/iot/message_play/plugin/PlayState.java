/*
 * Holds one static flag, starting false, read and written through the single shared instance, so
 * all callers share it.
 */
package com.iot.message_play.plugin;


public final class PlayState {

    private static boolean enabled;

    public static final PlayState instance = new PlayState();

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        PlayState.enabled = enabled;
    }

    private PlayState() {
    }
}
