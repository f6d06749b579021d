package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Names shared by the night-vision mode screens.
 */
public interface NightModeChangeConstract {

    /** The night-vision modes a device reports, by the names it uses. */
    enum NightModeType {
        Intelligent,
        Infrared,
        FullColor,
        Off,
        LowLight,
        SmartLowLight
    }
}
