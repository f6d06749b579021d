package com.mm.android.deviceaddmodule.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Locale;

/**
 * Rules for the box (the home's storage and network box): which device models are boxes, and
 * whether the account already has one (an account takes one box).
 */
public class DeviceBoxHelper {

    private DeviceBoxHelper() {
    }

    /** A box model's code names it a box, e.g. "BOX" or "LC-BOX2". */
    public static boolean isBoxModel(String deviceCodeModel) {
        return !TextUtils.isEmpty(deviceCodeModel) && deviceCodeModel.toUpperCase(Locale.ROOT).contains("BOX");
    }

    /** The account's device list already holds a box. */
    public static boolean isBoxAdded() {
        for (DHDevice device : ProviderRouter.getDeviceManagerApi().getDeviceList()) {
            if (isBoxModel(device.getDeviceModel())) {
                return true;
            }
        }
        return false;
    }

    /** What a failed login to a device on the phone's network tells the user: its error code. */
    public static String getLoginErrorMessage(int loginCode, Context context) {
        return context.getString(R.string.add_device_login_failed_code, loginCode);
    }
}
