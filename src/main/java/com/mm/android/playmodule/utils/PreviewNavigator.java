package com.mm.android.playmodule.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.unifiedapimodule.ProviderRouter;

public class PreviewNavigator {
    /**
     * The channel index is passed to the page as a string.
     */
    public static void openDeviceChannel(FragmentActivity fragmentActivity, String str, int i, int i2) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", i2);
        bundle.putString("device_id", str);
        bundle.putString("channel_id", String.valueOf(i));
        ProviderRouter.getActivityNavigationApi().openDeviceDetail(fragmentActivity, bundle);
    }
}
