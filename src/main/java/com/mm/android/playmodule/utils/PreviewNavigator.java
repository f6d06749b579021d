/*
 * Opens the device detail screen for one channel through the activity navigation provider. The
 * launch bundle carries the request code, the device id and the channel index as a decimal string.
 */
package com.mm.android.playmodule.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.unifiedapimodule.ProviderRouter;

public class PreviewNavigator {
    public static void openDeviceChannel(FragmentActivity fragmentActivity, String deviceId, int channelIndex, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", requestCode);
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", String.valueOf(channelIndex));
        ProviderRouter.getActivityNavigationApi().openDeviceDetail(fragmentActivity, bundle);
    }
}
