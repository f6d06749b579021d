/*
 * Device display modes, each pairing a type code with a drawable: LARGE_DEVICE is 101 and
 * SMALL_DEVICE is 102.
 */
package com.lc.lib.constract;

import com.lc.lib.R;

/**
 * <p>
 * describe:设备显示模式
 */
    public enum DeviceMode {
        /**
         * Both modes use the same drawable resource, so only the type code tells them apart.
         */
        LARGE_DEVICE(101,  R.drawable.home_icon_group_more),
        SMALL_DEVICE(102,  R.drawable.home_icon_group_more);


        private final int type;
        private final int deviceDrawable;

    DeviceMode(int type, int devicedrawable) {
            this.type = type;
            this.deviceDrawable = devicedrawable;
        }

        public final int getDeviceModeDrawable() {
            return this.deviceDrawable;
        }

        public final int getDeviceModeType() {
        return this.type;
    }
}
