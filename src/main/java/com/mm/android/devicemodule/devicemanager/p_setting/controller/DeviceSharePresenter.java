/*
 * Builds the "device share" row of a settings screen for a device, a channel or an AP, and keeps
 * that row's subtitle up to date. Each of the three constructors sets visibility, title, icon,
 * enabled state and an extras bundle. For items that are not shared, the constructor starts a
 * model request whose reply reaches messageHandler. Later subtitle changes arrive through
 * onMessageEvent, filtered against the ids in that bundle. onClick2 opens settings or live view
 * with the same bundle, and releaseResources tears down the handler and the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.events.ApEvent;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.eventbus.event.ChannelEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("HandlerLeak")
public class DeviceSharePresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    /**
     * Created only for items that are not shared, as a DeviceManagerModel cast to F; it stays null
     * otherwise, so releaseResources skips it.
     */
    protected F deviceModel;
    //设备管理共享是否共享
    protected boolean isShared;
    //true 为通道类型，false 为 AP 或设备类型
    protected boolean isChannelMode;
    /**
     * Receives the model's reply and turns it into the row subtitle; any message code other than 1
     * is shown as a load failure.
     */
    protected MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 0x00000001:
                    DeviceShareInfo deviceShareInfo = (DeviceShareInfo) msg.obj;
                    // A share count of "0" shows the localized "no" text, while any other count is
                    // shown as-is; for example "3" gives the subtitle "3".
                    setting.setSubtitle("0".equalsIgnoreCase(deviceShareInfo.getShareCount())
                            ? viewRef.get().getHostContext().getString(R.string.common_no)
                            : deviceShareInfo.getShareCount());
                    break;
                default:
                    setting.setSubtitle(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    break;
            }
        }
    };

    public DeviceSharePresenter(T deviceBaseView, DHDevice dhDevice) {
        super(deviceBaseView);
        if (dhDevice == null) {
            return;
        }
        // Shared status decides the title, the icon, the click target and whether a request is
        // made at all.
        isShared = dhDevice.isShare();
        boolean isSeniorMode = DeviceCapabilityHelper.isSeniorConfigureEnabled();
        // The device row is visible only when senior configure is enabled, the opposite of the AP
        // constructor, and nothing else is set when it is hidden.
        setting.setVisible(isSeniorMode);
        if (!isSeniorMode) {
            return;
        }
        if (isShared) {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.shared_device));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared2);
        } else {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.mobile_common_device_share));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared);
        }
        setting.setEnabled(!dhDevice.isOffline());
        Bundle bundle = new Bundle();
        // The device id and the request code go into the bundle; onMessageEvent reads the device
        // id later to match events, and onClick2 passes the whole bundle on.
        bundle.putString("device_id", dhDevice.getDeviceId());
        bundle.putInt("request_code", 40001);
        bundle.putSerializable("DEVICE_INFO", dhDevice);
        setting.setExtras(bundle);
        setting.setArrowVisible(true);
        if (!isShared) {
            deviceModel = (F) new DeviceManagerModel();
            // An empty channel id asks for the status of the device itself rather than one of its
            // channels.
            deviceModel.getOnlineStatus(dhDevice.getDeviceId(), "", messageHandler);
        }
    }

    @Override
    public void loadState() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View v) {
        // Shared items open settings and others open live view; both receive the bundle built in
        // the constructor.
        if (isShared) {
            ProviderRouter.getActivityNavigationApi().openSettings((Activity) viewRef.get().getHostContext(), setting.getExtras());
        } else {
            ProviderRouter.getActivityNavigationApi().openLiveView((Activity) viewRef.get().getHostContext(), setting.getExtras());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void releaseResources() {
        // The handler is cancelled, its queued messages are cleared and the field is nulled;
        // thanks to the null checks, a second call does nothing.
        if (messageHandler != null) {
            messageHandler.cancel();
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        if (deviceModel != null) {
            deviceModel.release();
            deviceModel = null;
        }
    }

    @Override
    public void onMessageEvent(StringEvent stringEvent) {
        super.onMessageEvent(stringEvent);
        // Shared rows never show a count, so events are ignored for them.
        if (isShared) return;
        Bundle bundle = setting.getExtras();
        if (stringEvent instanceof ChannelEvent) {
            // Channel events apply only to channel rows, and AP events only to the others.
            if (!isChannelMode) {
                return;
            }
            ChannelEvent channelEvent = (ChannelEvent) stringEvent;
            // Both the device id and the channel id must match the bundle, so an event for another
            // channel of the same device leaves this row unchanged.
            if (!TextUtils.equals(bundle.getString("device_id"), channelEvent.channel.getDeviceId()) || !TextUtils.equals(bundle.getString("channel_id"), channelEvent.channel.getChannelId())) {
                return;
            }
            String targetState = channelEvent.label;
            // As in the handler, the label "0" is shown as the localized "no" text and any other
            // label is shown verbatim.
            if (TextUtils.equals("0", targetState)) {
                setting.setSubtitle(viewRef.get().getHostContext().getString(R.string.common_no));
            } else {
                setting.setSubtitle(targetState);
            }
        } else if (stringEvent instanceof ApEvent) {
            if (isChannelMode) {
                return;
            }
            ApEvent apEvent = (ApEvent) stringEvent;
            if (!TextUtils.equals(bundle.getString("device_id"), apEvent.apBean.getDeviceId())
                    || !TextUtils.equals(bundle.getString("ap_id"), apEvent.apBean.getApId())) {
                return;
            }
            String targetState = apEvent.text;
            if (TextUtils.equals("0", targetState)) {
                setting.setSubtitle(viewRef.get().getHostContext().getString(R.string.common_no));
            } else {
                setting.setSubtitle(targetState);
            }
        }
    }

    public DeviceSharePresenter(T deviceBaseView, DHChannel channel) {
        super(deviceBaseView);
        // Set before the null check, so channel-event filtering applies even when no channel was
        // given.
        isChannelMode = true;
        if (channel == null) {
            return;
        }
        isShared = channel.isShared();
        // The parent device is looked up by the channel's device id; it drives visibility and the
        // offline check, and it is stored as DEVICE_INFO.
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        boolean isOpen;
        // Because && binds tighter than ||, the row is hidden if the device is shared, or if
        // senior configure is on and the device lacks it; a non-shared device with senior
        // configure off stays visible.
        if (DeviceChecks.isSharedDevice(device) || DeviceCapabilityHelper.isSeniorConfigureEnabled()
                && !DeviceChecks.hasSeniorConfigureDevice(device)) {
            isOpen = false;
        } else {
            isOpen = true;
        }
        setting.setVisible(isOpen);
        if (!isOpen) return;
        if (isShared) {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.shared_device));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared2);
        } else {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.mobile_common_device_share));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared);
        }
        // The row is disabled when either the device or the channel is offline, judged by
        // DeviceChecks.
        setting.setEnabled(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));

        Bundle bundle = new Bundle();
        bundle.putString("channel_id", channel.getChannelId());
        bundle.putString("device_id", channel.getDeviceId());
        bundle.putInt("request_code", 40001);
        bundle.putSerializable("DEVICE_INFO", device);
        setting.setExtras(bundle);
        setting.setArrowVisible(true);
        if (!isShared) {
            deviceModel = (F) new DeviceManagerModel();
            // Unlike the device constructor, this request carries the real channel id, so the
            // count is per channel.
            deviceModel.getOnlineStatus(channel.getDeviceId(), channel.getChannelId(), messageHandler);
        }
    }

    public DeviceSharePresenter(T deviceBaseView, DHAp ap) {
        super(deviceBaseView);
        isChannelMode = false;
        if (ap == null) {
            return;
        }
        isShared = ap.isShared();
        // AP rows are shown only when senior configure is disabled.
        boolean isOpen = !DeviceCapabilityHelper.isSeniorConfigureEnabled();
        setting.setVisible(isOpen);
        if (!isOpen) {
            return;
        }
        if (isShared) {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.shared_device));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared2);
        } else {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_ap_share));
            setting.setIconRes(R.drawable.dsetting_icon_ds_shared);
        }
        Bundle bundle = new Bundle();
        bundle.putString("ap_id", ap.getApId());
        bundle.putString("device_id", ap.getDeviceId());
        bundle.putInt("request_code", 40001);
        setting.setExtras(bundle);
        setting.setArrowVisible(true);
        // Enabled state comes from the AP's own offline check, with no parent-device lookup.
        setting.setEnabled(!DeviceChecks.isApOffline(ap));
        if (!isShared) {
            deviceModel = (F) new DeviceManagerModel();
            // Non-shared APs request the alarm config instead of the online status, and the reply
            // goes to the same handler, so it is shown through the same message switch.
            deviceModel.getAlarmConfig(ap.getDeviceId(), ap.getApId(), messageHandler);
        }
    }
}
