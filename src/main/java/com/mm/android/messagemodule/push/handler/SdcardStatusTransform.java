/*
 * Reacts to storage alarm pushes for a device. It looks up the cached device, then picks a new SD
 * card status and a LocalStorageEvent action from the alarm type. It saves the status through the
 * device manager, then posts the event with the device id on the default EventBus. getInstance
 * lazily creates one shared instance, guarded by a double check under a class lock.
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class SdcardStatusTransform implements IEventTransform<Object> {

    /**
     * Volatile, so a thread that reads a non-null instance in getInstance sees it fully
     * constructed.
     */
    private volatile static IEventTransform<Object> instance;

    public static IEventTransform<Object> getInstance() {
        if (instance == null) {
            synchronized (SdcardStatusTransform.class) {
                if (instance == null) {
                    instance = new SdcardStatusTransform();
                }
            }
        }

        return instance;
    }

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId.getDeviceId());
        // A device that is not cached ends the call: nothing is stored and no event is posted.
        if (dhDevice == null) {
            return;
        }
        // Every "e_" is removed, so "e_storageEmpty" becomes "storageEmpty", which is then
        // compared with the enum names without regard to case.
        String alarmMessageType = event.replaceAll("e_", "");
        // These are the defaults. If no branch below matches, the device keeps its current SD card
        // status and the success action is posted.
        String sdcardStatus = dhDevice.getSdcardStatus();
        String action = LocalStorageEvent.recoverSuccessAction;
        // 存储介质问题处理
        if (UniAlarmMessageType.storageAbnormal.name().equalsIgnoreCase(alarmMessageType)) {
            sdcardStatus = DHDevice.SdcardStatus.abnormal.name();
            action = LocalStorageEvent.recoverAbnormalAction;
        } else if (UniAlarmMessageType.storageEmpty.name().equalsIgnoreCase(alarmMessageType)) {
            sdcardStatus = DHDevice.SdcardStatus.empty.name();
            action = LocalStorageEvent.recoverEmptyAction;
        } else if (UniAlarmMessageType.storageRecoverOk.name().equalsIgnoreCase(alarmMessageType)) {
            sdcardStatus = DHDevice.SdcardStatus.normal.name();
            action = LocalStorageEvent.recoverSuccessAction;
        } else if (UniAlarmMessageType.storageEmpty.name().equalsIgnoreCase(alarmMessageType)) {
            sdcardStatus = DHDevice.SdcardStatus.empty.name();
            action = LocalStorageEvent.recoverEmptyAction;
        }
        // 更新设备SDCard状态，本地存储
        ProviderRouter.getDeviceManagerApi().updateSdcardStatus(deviceId.getDeviceId(), sdcardStatus);
        // The event is posted only after the status is saved, and it carries only the device id,
        // not the new status.
        final LocalStorageEvent localStorageEvent = new LocalStorageEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId.getDeviceId());
        localStorageEvent.setExtras(bundle);
        EventBus.getDefault().post(localStorageEvent);
    }

}
