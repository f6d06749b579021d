/*
 * Turns firmware upgrade result pushes into a LocalStorageEvent whose action names the result. The
 * push may concern a device, its access part or an access point. Some results first update the
 * device manager: a failed device upgrade sets the device back online, a successful one calls
 * onUpgradeSuccess, and a successful AP upgrade clears that AP's upgrading flag. getInstance hands
 * out one lazily created shared instance.
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class UpgradeResultTransform implements IEventTransform<Object> {

    /**
     * Volatile, so the double-checked lazy creation in getInstance never exposes a half-built
     * instance to another thread.
     */
    private volatile static IEventTransform<Object> instance;

    public static IEventTransform<Object> getInstance() {
        if (instance == null) {
            synchronized (UpgradeResultTransform.class) {
                if (instance == null) {
                    instance = new UpgradeResultTransform();
                }
            }
        }

        return instance;
    }

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        // Removing "e_" turns "e_upgradeFail" into "upgradeFail", which is then matched without
        // regard to case.
        String alarmMessageType = event.replaceAll("e_", "");
        if (deviceId.getChannelId()  < 0 && TextUtils.isEmpty(deviceId.getApId())) {
            reportOffline(deviceId.getDeviceId());
        }
        String action;
        if ("upgradeFail".equalsIgnoreCase(alarmMessageType)) {
            action = "upgradeFail";
            // 设备状态更新为在线
            ProviderRouter.getDeviceManagerApi().updateDeviceStatus(deviceId.getDeviceId(), "online");
        } else if ("upgradeSuccess".equalsIgnoreCase(alarmMessageType)) {
            action = "upgradeSuccess";
            ProviderRouter.getDeviceManagerApi().onUpgradeSuccess(deviceId.getDeviceId());
        } else if ("accessUpgradeSuccess".equalsIgnoreCase(alarmMessageType)) {
            action = "accessUpgradeSuccess";
        } else if ("accessUpgradeFail".equalsIgnoreCase(alarmMessageType)) {
            action = "accessUpgradeFail";
        } else if ("apUpgradeSuccess".equalsIgnoreCase(alarmMessageType)) {
            action = "apUpgradeSuccess";
            // Passing false clears the upgrading state for this AP of the device.
            ProviderRouter.getDeviceManagerApi().setApUpgradeState(deviceId.getDeviceId(), deviceId.getApId(), false);
        } else if ("apUpgradeFail".equalsIgnoreCase(alarmMessageType)) {
            action = "apUpgradeFail";
        } else {
            // Any unrecognized type is posted as "upgradeSuccess", but without the
            // onUpgradeSuccess call made for a real success.
            action = "upgradeSuccess";
        }
        final LocalStorageEvent localStorageEvent = new LocalStorageEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId.getDeviceId());
        // The AP id is added only when it is non-empty, and the channel id only when it is zero or
        // more. A device-level result therefore carries just "device_id", while channel 2 adds
        // "channel_id" = "2".
        if (!TextUtils.isEmpty(deviceId.getApId())) {
            bundle.putString("ap_id", deviceId.getApId());
        }
        if (deviceId.getChannelId() >= 0) {
            bundle.putString("channel_id", deviceId.getChannelId() + "");
        }
        localStorageEvent.setExtras(bundle);
        EventBus.getDefault().post(localStorageEvent);
    }

    private void reportOffline(String deviceId){
    }

}
