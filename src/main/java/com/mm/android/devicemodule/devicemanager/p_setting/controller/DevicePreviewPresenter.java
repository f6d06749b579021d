/*
 * Builds the preview row for a channel: its title, icon, cover picture URL as subtitle, and extras
 * that open CommonSubPageActivity on the preview sub page. Nothing is loaded from the network;
 * instead the row listens for "MODIFY_DEVICE_INFO" payload events, and when one carries a new
 * cover URL it updates the subtitle and refreshes the channel kept in the extras.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DevicePreviewPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    /**
     * Both ids are kept so that the event handler can re-read the channel from the device manager
     * cache.
     */
    protected String deviceId;
    protected String channelId;

    public DevicePreviewPresenter(T baseView, DHChannel channel) {
        super(baseView);

        if (channel == null) return;

        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // Without a cached device, both ids stay null and the row keeps the base defaults.
        if (null == device) {
            return;
        }
        deviceId = channel.getDeviceId();
        channelId = channel.getChannelId();

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_preview));
        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        setting.setType(R.drawable.dsetting_icon_ds_dpreview);
        String picUrl = channel.getPicUrl();
        // In auto cover mode, compared ignoring case, the stored picUrl is replaced by the URL the
        // app provider builds from the device id and channel number; otherwise the stored one is
        // used.
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channel.getPicType())) {
            picUrl = ProviderRouter.getAppProvider().getChannelPicUrl(channel.getDeviceId(), channel.getChannelIdInterValue());
        }
        setting.setSubtitle(picUrl);
        // These keys are what the sub page reads; the whole channel goes in as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        bundle.putString("DEVICE_SN", channel.getDeviceId());
        bundle.putString("CHANNEL_ID", channel.getChannelId());
        bundle.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_DEVICE_PREVIEW");
        setting
                .setTargetClass(CommonSubPageActivity.class)
                .setExtras(bundle);
    }

    /**
     * Empty because every value comes from the constructor and from events.
     */
    @Override
    public void loadState() {

    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (viewRef.get() == null || !viewRef.get().isViewActive()) {
            return;
        }
        // Only a PayloadEvent with this message is handled; any other event ends here after the
        // superclass has seen it.
        if ((event instanceof PayloadEvent)
                && "MODIFY_DEVICE_INFO".equalsIgnoreCase(event.getMessage())) {
            PayloadEvent payloadEvent = (PayloadEvent) event;
            Bundle bundle = payloadEvent.getExtras();
            if (bundle == null) {
                return;
            }
            // Reacts only when isCustomTitle is true and the key is present; a null value under
            // that key is still applied as the subtitle.
            if (setting.isCustomTitle() && bundle.containsKey("DEVICE_COVER_PICURL")) {
                String picUrl = bundle.getString("DEVICE_COVER_PICURL");
                LogUtils.log("onMessageEvent-picUrl: " + (picUrl != null ? "not null" : "null"));
                setting.setSubtitle(picUrl);
                // Re-reading the channel keeps the serialized copy in the extras current for the
                // next opening of the sub page; if the cache no longer has the channel, the old
                // copy stays.
                if (setting.getExtras() != null) {
                    DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
                    if (channel != null) {
                        setting.getExtras().putSerializable("DHCHANNEL_INFO", channel);
                    }
                }
            }
        }
    }

    /**
     * Holds no handlers, so there is nothing to release.
     */
    @Override
    public void releaseResources() {

    }
}
