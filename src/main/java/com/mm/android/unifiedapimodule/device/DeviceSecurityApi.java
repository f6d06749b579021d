/*
 * Declares changes to a device's owner, name, password, lock and access options for an IProvider.
 * Each takes a device id and a string value, returns nothing and replies through an Android
 * Handler.
 */
package com.mm.android.unifiedapimodule.device;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IProvider;

public interface DeviceSecurityApi extends IProvider {

    void updateDeviceOwner(String deviceId, String value, Handler handler);

    void updateDeviceName(String deviceId, String value, Handler handler);

    void updateDevicePassword(String deviceId, String value, Handler handler);

    void setDeviceLock(String deviceId, String value, boolean enabled, Handler handler);

    void setDeviceAccessOptions(String deviceId, String value, boolean firstOption, boolean secondOption, Handler handler);

}
