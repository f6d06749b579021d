/*
 * Opens the settings page for a device. When a product id is present, the device is found in the
 * home device cache and sent to the RN settings module. Otherwise the native settings page opens
 * on its general settings type.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.mobilecommon.common.Constants;

/**
 *  功能 : 设备设置页面
 */
public class DeviceSettingAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        if (!TextUtils.isEmpty(params.getProductId())) {
            HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.INSTANCE.findDeviceInfo(-1,params.getProductId(),params.deviceId);
            HomeListHelper.openRnSettingModule(activity, deviceInfo, params.channelId);
        } else {
            // The native page gets "-1" in place of a null or empty channel id.
            String channelId = TextUtils.isEmpty(params.channelId) ? "-1" : params.channelId;
            HomeListHelper.openDeviceSettingsNoModel(activity, params.deviceId, channelId, HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        }
        // Success is reported right after the page is opened, on both branches.
        succeed(consumer);
    }
}
