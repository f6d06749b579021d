package com.mm.android.mobilecommon.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import com.google.android.gms.common.GoogleApiAvailability;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;

public class PushStrategy {
    public static boolean isGmsAvailable(Context context) {
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when Google Play
        // services can be used.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    public static boolean isFcmStrategy(Context context) {
        // 0 is the value setUserPushStrategy writes when useFcm is true.
        return DataStore.getInstance(context).getInt("USER_PUSH_STRATEGY") == 0;
    }

    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced so trim() cannot fail; the comparison then ignores case
        // and surrounding spaces.
        if (manufacturer == null) {
            manufacturer = "UNKNOWN";
        }
        return "HUAWEI".equalsIgnoreCase(manufacturer.trim());
    }

    /** True when the phone's locale names mainland China (country CN). */
    public static boolean isChineseMainland() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static void cachePushType(Context context, int pushType) {
        // Writes under SAAS_PUSH_STRATEGY, a different key from the one isFcmStrategy reads. The
        // log labels 0 as Fcm and any other value as the second type.
        LogUtils.debug("PushStrategy", "cache pushType:" + (pushType == 0 ? "Fcm" : "Huawei"));
        DataStore.getInstance(context).putInt("SAAS_PUSH_STRATEGY", pushType);
    }

    public static void setUserPushStrategy(Context context, boolean useFcm) {
        // Stores 0 for useFcm true and 1 for false.
        DataStore.getInstance(context).putInt("USER_PUSH_STRATEGY", !useFcm ? 1 : 0);
    }
}
