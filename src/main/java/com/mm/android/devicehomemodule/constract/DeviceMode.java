/*
 * Lists the two home-screen display modes, each pairing a numeric type code with the drawable
 * resource that represents it.
 */
package com.mm.android.devicehomemodule.constract;

import com.mm.android.devicehomemodule.R;

public enum DeviceMode {
    LARGE_DEVICE(101, R.drawable.home_icon_largemode),
    SMALL_DEVICE(102, R.drawable.home_icon_smallmode);

    /**
     * Numeric code returned by getDeviceModeType: 101 for large, 102 for small.
     */
    private final int type;
    private final int deviceDrawable;



    DeviceMode(int type, int deviceDrawable) {
        this.type = type;
        this.deviceDrawable = deviceDrawable;
    }

    public final
    int getDeviceModeType() {
        return type;
    }


    public final
    int getDeviceModeDrawable() {
        return deviceDrawable;
    }

}
