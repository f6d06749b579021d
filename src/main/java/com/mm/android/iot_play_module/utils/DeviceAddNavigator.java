/*
 * Packs the request code, device id, channel number and product id into a Bundle, then passes it
 * with the activity to the router's navigation API to open the next screen.
 */
package com.mm.android.iot_play_module.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceAddNavigator {
    public static void openAddDevice(FragmentActivity context,String productId,String deviceId,int channelNo,int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("request_code",requestCode );
        bundle.putString("device_id",deviceId);
        // The channel number is stored as a string under "channel_id", so whoever reads the bundle
        // must use getString, not getInt.
        bundle.putString("channel_id", String.valueOf(channelNo));
        bundle.putString("product_id", productId);
        ProviderRouter.getActivityNavigationApi().openContext(context,bundle);
    }

}
