/*
 * Applies a device offline notification. execute rejects a null param and posts the offline status
 * through EventPoster. It then updates only the accessory when an ap id is present, or otherwise
 * the device through handleDeviceOffline, and broadcasts a deviceStatusChanged bundle on EventBus.
 * handleDeviceOffline marks the device, its channels and its accessories offline depending on the
 * channel count. It also updates cloud storage, posts an event_device_status_changed payload, and
 * passes the status to the React Native side for devices whose gray flag is "true". An action that
 * came from a click ends by bringing MainActivity to the front.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.device.model.IDeviceId;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.rn.RnFacade;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.messagemodule.push.event.PushBundleEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备离线
 */
public class DeviceOfflineHandler extends AbstractActionHandler<PropertyChangedParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PropertyChangedParam param) {
        super.execute(activity, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        EventPoster.postDeviceStatus(param.getProductId(), param.did, param.getChannelId(), "offline", AppContextHolder.getContext());
        // An ap id means only that accessory went offline. handleDeviceOffline is skipped, and
        // with it the device and channel stores, the payload event and the React Native notice.
        if (!TextUtils.isEmpty(param.getApId())) {
            ProviderRouter.getDeviceManagerApi().updateApStatus(param.getDeviceId(), param.getApId(), "offline");
        } else {
            handleDeviceOffline(param);
        }
        // Posted on both branches, and carries the serial number and product id.
        Bundle bundle = new Bundle();
        bundle.putString(CommonConstants.deviceStatusChanged, "offline");
        bundle.putString("devSN", param.getDeviceId());
        bundle.putString("devPid", param.getProductId());
        PushBundleEvent event = new PushBundleEvent(CommonConstants.deviceStatusChanged, bundle);
        EventBus.getDefault().post(event);
        if (param.fromClick) {
            // The main screen is brought back to the top, as the "go/home" action does.
            ARouter.getInstance().build("/app/activity/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(AppContextHolder.getContext());
        }
    }


    private void handleDeviceOffline(IDeviceId device) {
        DHDevice dhdev = ProviderRouter.getDeviceManagerApi().getDevice(device.getDeviceId());
        // A device that is not found gives channelNum 0, but then no status store is touched
        // below; the cloud update, the event and the React Native notice still run.
        int channelNum = dhdev == null ? 0 : dhdev.getChannelNum();

        LogUtils.log("225650", "handleDeviceOnOffline" + device.getProductId() + device.getDeviceId());
        if (dhdev != null) {
            // With zero or one channel, the device, channel "0" and all accessories are set
            // offline synchronously.
            if (channelNum == 1 || channelNum == 0) {
                ProviderRouter.getDeviceManagerApi().updateDeviceStatus(device.getDeviceId(), "offline");
                ProviderRouter.getDeviceManagerApi().updateChannelStatus(device.getDeviceId(), String.valueOf(0), "offline");
                ProviderRouter.getDeviceManagerApi().updateApsStatus(device.getDeviceId(), "offline");
                LogUtils.log("225650", "DeviceState.OFFLINE 单通道设备 或者 H1G 无通道 离线");
            } else if (device.getChannelId() == -1) {//如果是多通道设备发的离线，此时通道需要全离线
                ProviderRouter.getDeviceManagerApi().updateDeviceStatus(device.getDeviceId(), "offline");
                setDeviceStatusAsync(device.getDeviceId(), "offline");
                LogUtils.log("225650", "DeviceState.OFFLINE 多通道设备离线，此时通道需要全离线");
            }
        }

        ProviderRouter.getCloudStorageApi().updateCloudFile(device.getProductId(), device.getDeviceId(), device.getApId(), device.getChannelId(), "offline");

        // 告诉APP有设备离线消息推过来
        Bundle bundle = new Bundle();
        bundle.putString("pid", device.getProductId());
        bundle.putString("did", device.getDeviceId());
        bundle.putInt("cid", device.getChannelId());
        bundle.putString("apid", device.getApId());
        bundle.putString("status", "offline");
        EventBus.getDefault().post(new PayloadEvent("event_device_status_changed", bundle));

        sendRnStatusNotice(device.getDeviceId(), device.getChannelId(), "offline");
    }


    /**
     * Sends nothing for an empty device id, an unknown device, or a gray flag other than "true".
     * The JSON set under IOT_NOTICE holds did, pid and a content map with the status and the
     * channel id as a string; for example, channel 2 gives "2".
     */
    private void sendRnStatusNotice(String deviceId, int channelId, String status) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DHDevice dev = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (dev != null && "true".equals(dev.getGrayFlag())) {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> content = new HashMap<>();
            content.put("status", status);
            content.put("channelId", channelId + "");
            map.put("did", dev.getDeviceId());
            map.put("pid", dev.getProductId());
            map.put("content", content);
            RnFacade.setConfig("IOT_NOTICE", JsonUtils.toJson(map));
        }
    }

    /**
     * Each call starts a new thread, so updateChannelsState runs alongside the caller's remaining
     * steps and is not awaited.
     */
    private void setDeviceStatusAsync(final String deviceId, final String state) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ProviderRouter.getDeviceManagerApi().updateChannelsState(deviceId, state);
            }
        }).start();
    }
}
