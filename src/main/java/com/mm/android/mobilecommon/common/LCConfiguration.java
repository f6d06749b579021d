package com.mm.android.mobilecommon.common;

/**
 * App-wide configuration names and switches shared between modules.
 */
public class LCConfiguration {
    /** Posted on the event bus once the app's cache has been cleared. */
    public static final String EVENT_CACHE_CLEARED = "event_cache_cleared";

    /** Bundle key (boolean) telling the device search to start the forced password change flow. */
    public static final String INIT_DEVICE_PARAM_FORCE_MODIFY_PASSWORD = "INIT_DEVICE_PARAM_FORCE_MODIFY_PASSWORD";

    /** Event report mode; -1 until event reporting is switched on, then the mode in use. */
    public static int reportMode = -1;
}
