package com.mm.android.unifiedapimodule.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.IProvider;

/**
 * Opens device and channel screens from an Activity; each screen's arguments are passed as plain
 * parameters.
 */
public interface ActivityNavigationApi extends IProvider {
    void openLiveView(Activity context, Bundle bundle);

    void openSettings(Activity context, Bundle bundle);

    void openChannelView(Activity context, String deviceId, String channelId, String deviceName, int position);

    void openRecordView(Activity context, String deviceId, String channelId, String deviceName, int position, String fileName);

    void openAlarmView(Activity context, String deviceId, String channelId, String fileName);

    void openChannelList(Activity context, String deviceId, String channelId, String deviceName, int position);

    /**
     * Takes two device id strings and a flag for device or channel, so watch the argument order.
     */
    void openDeviceDetail(Activity context, String deviceId, String deviceName, String deviceId2, String deviceType, boolean deviceOrChannelFlag, int position);

    void openDeviceList(Activity context, String groupId, String groupName, int position);

    /**
     * The only opener that takes a Context instead of an Activity.
     */
    void openContext(Context context, Bundle bundle);

    void openDevicePicker(Activity context, String deviceId, String channelId, int position, String extra);

    /** Opens the device detail page for the product_id, device_id and optional channel_id in the bundle. */
    void openDeviceDetail(Activity activity, Bundle bundle);

    /** Opens the video page of a device channel; from names the entry that opened it. */
    void openDeviceVideo(Activity context, String productId, String deviceId, String channelId, int position, String from);
}
