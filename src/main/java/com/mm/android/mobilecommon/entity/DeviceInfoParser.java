package com.mm.android.mobilecommon.entity;

import com.lc.device.model.BasicDeviceInfo;

/**
 * Reads the ids a purchase or service page needs from a device's cached basic info: its product
 * id and its id on the IoT platform (the device id). A missing info gives empty strings.
 */
public final class DeviceInfoParser {

    private DeviceInfoParser() {
    }

    public static String getProductId(BasicDeviceInfo info) {
        return info == null ? "" : info.getProductId();
    }

    public static String getIotId(BasicDeviceInfo info) {
        return info == null ? "" : info.getDeviceId();
    }
}
