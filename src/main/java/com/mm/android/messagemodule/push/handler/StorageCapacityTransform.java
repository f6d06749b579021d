/*
 * Handles a storage-capacity push whose payload is a map. The map is written to JSON and parsed
 * into StorageCapacityInfo. The storage state code then picks an SD card status and a
 * LocalStorageEvent action. The status is saved for the device and the event is posted with the
 * device id.
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.messagemodule.push.bean.StorageCapacityInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StorageCapacityTransform implements IEventTransform<Map<String, Object>> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Map<String, Object> map) {
        // Going through JSON lets the untyped map be read as the typed StorageCapacityInfo bean.
        String json = JsonUtils.toJson(map);
        StorageCapacityInfo storageCapacityInfo = JsonUtils.parse(json, StorageCapacityInfo.class);
        // If parsing yields null, nothing is saved or posted.
        if (storageCapacityInfo == null) {
            return;
        }
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId.getDeviceId());
        // A device that is not cached also ends the call before any update.
        if (dhDevice == null) {
            return;
        }
        String sdcardStatus = dhDevice.getSdcardStatus();
        String action = LocalStorageEvent.recoverSuccessAction;
        // 存储介质问题处理
        switch (storageCapacityInfo.getStorageState()) {
            case 1:
                sdcardStatus = DHDevice.SdcardStatus.empty.name();
                break;
            case 3:
                sdcardStatus = DHDevice.SdcardStatus.abnormal.name();
                action = LocalStorageEvent.recoverAbnormalAction;
                break;
        }
        // 更新设备SDCard状态，本地存储
        ProviderRouter.getDeviceManagerApi().updateSdcardStatus(deviceId.getDeviceId(), sdcardStatus);
        final LocalStorageEvent localStorageEvent = new LocalStorageEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId.getDeviceId());
        localStorageEvent.setExtras(bundle);
        EventBus.getDefault().post(localStorageEvent);
    }

}
