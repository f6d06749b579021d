package com.mm.android.olddevicemodule.share;

/**
 * Constants of the old device module: the device type codes that the old db Device record carries
 * (see DeviceConverter, which derives them from the unified device's model name and catalog).
 */
public class OldDeviceConstant {
    public static final int DEVICE_TYPE_IPC = 0;
    public static final int DEVICE_TYPE_NVR = 1;
    public static final int DEVICE_TYPE_DOORBELL = 2;
    public static final int DEVICE_TYPE_DOORBELL_WIRED = 3;
    public static final int DEVICE_TYPE_CHIME = 4;
    public static final int DEVICE_TYPE_TS = 5;
    public static final int DEVICE_TYPE_ARC = 6;

    /** The pop-up windows PopWindowHelper shows. */
    public enum PopWindowType {
        /** The device's serial number as a QR code. */
        DevCodePop
    }
}
