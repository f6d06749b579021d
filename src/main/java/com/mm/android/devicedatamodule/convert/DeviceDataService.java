/*
 * Declares the device data contract, which extends Releasable: paged DataInfo queries with a cache
 * option, loads by group or room whose results go to a Handler, and single device and IoT lookups
 * that signal failure with BusinessException.
 */
package com.mm.android.devicedatamodule.convert;

import android.os.Handler;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.util.List;

public interface DeviceDataService extends Releasable {
    List<DataInfo> queryDataInfos(long groupId, long pageSize, boolean fromCache) throws BusinessException;

    void loadDevices(long groupId, Handler observer);

    void loadDeviceDetails(String roomId, Handler observer);

    DHDevice getDevice(String deviceId) throws BusinessException;

    DHIot getIotDevice(String productId, String deviceId, String token) throws BusinessException;
}
