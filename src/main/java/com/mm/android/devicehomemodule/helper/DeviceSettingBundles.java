/*
 * Packs the arguments a device settings screen reads into a Bundle. The setting type is stored as
 * its enum ordinal, so the reader must decode it with the same enum order.
 */
package com.mm.android.devicehomemodule.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.common.Constants;

public class DeviceSettingBundles {

    public static Bundle buildDeviceSettingBundle(Constants.ChildType type, String deviceId, String channelId
            , Constants.DeviceSettingType settingType, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        // The id goes under ap_id for AP children and under channel_id otherwise. An empty id,
        // "-1" or a null type leaves both keys out.
        if (!TextUtils.isEmpty(channelId) && !"-1".equalsIgnoreCase(channelId) && type != null) {
            if (type == Constants.ChildType.AP) {
                bundle.putString("ap_id", channelId);
            } else {
                bundle.putString("channel_id", channelId);
            }
        }
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", settingType.ordinal());
        bundle.putInt("request_code", requestCode);


        return bundle;
    }


}
