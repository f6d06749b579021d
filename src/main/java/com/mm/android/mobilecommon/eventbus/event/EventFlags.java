/*
 * Pairs a flag name, a value and an enabled switch in final fields set once by the constructor.
 * The three static booleans are shared by all code, and disabledByDefault starts false.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class EventFlags {
    public static boolean enabledByDefault = true;
    public static boolean enabledByDefaultSecond = true;
    public static boolean disabledByDefault;

    public final String name;
    public final String value;
    public final boolean isEnabled;

    public EventFlags(String name, String value, boolean isEnabled) {
        this.name = name;
        this.value = value;
        this.isEnabled = isEnabled;
    }

}
