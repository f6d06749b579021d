package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.List;

/**
 * Local store of AP records, addressed by device id plus AP id.
 */
public interface ApDataSource {

    DHAp getAp(String deviceId, String apId);

    void saveAp(final DHAp ap);

    void saveAps(final List<DHAp> aps);

    void deleteAp(String deviceId,String apId);

    void deleteApsByDevice(String deviceId);

    void resetApsOfDevice(String deviceId);

    void updateApState(String deviceId, String apId, boolean isConnect);

    void updateApEnable(String deviceId, String apId, boolean isEnable);

    void updateApName(String deviceId, String apId, String name);

    void updateApPassword(String deviceId, String apId, String password);

    void updateApSsid(String deviceId, String apId, String ssid);

    void updateApIp(String deviceId, String apId, String ip);

    void updateApMac(String deviceId, String apId, String mac);

    void updateApKey(String deviceId, String apId, String key);

    void updateApInfo(String deviceId, String apId, boolean isAutoConnect, String connectInfo);


    void clearAps();


    void removeAp(String deviceId, String apId);


    void reset();}
