/*
 * Declares device register, bind, unbind, token refresh and status check operations for an
 * IProvider. Each is keyed by device id, returns nothing and reports its outcome through an
 * Android Handler.
 */
package com.mm.android.unifiedapimodule.device;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IProvider;

public interface DeviceRegisterApi extends IProvider {

    void registerDevice(String deviceId, String value, String extra, String info, Handler handler);

    void unbindDevice(String deviceId, String value, Handler handler);

    void bindDevice(String deviceId, String value, Handler handler);

    void refreshDeviceToken(String deviceId, String value, Handler handler);

    void checkDeviceRegistration(String deviceId, String value, Handler handler);

    void queryDeviceStatus(String deviceId, Handler handler);
}
