package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHIot;

import java.util.List;

/**
 * Local store of IoT devices, keyed by product id plus device id.
 */
public interface IotDataSource {
    DHIot getIot(String productId, String deviceId);

    void saveIots(final List<DHIot> iots);

    void saveIot(DHIot iot);

    void deleteIot(String productId, String deviceId);

    void updateIotGroup(String productId, String deviceId, String groupName);

    void clearIots();

    void reset();
}
