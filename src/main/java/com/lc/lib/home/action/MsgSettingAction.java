/*
 * Opens message settings for a device channel. A product id routes to the RN settings module.
 * Otherwise the access type picks the native tab: "Lorreno" or "easy4ip", compared without case,
 * open alarm subscription; any other value, including null, opens notifications.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.protocol.param.MsgSettingParam;
import com.mm.android.mobilecommon.common.Constants;

/**
 *  功能 : 消息设置
 */
public class MsgSettingAction extends AbstractActionHandler<MsgSettingParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, MsgSettingParam params) {

        if (params == null) {
            failRejected(consumer);
            return;
        }

        if (!TextUtils.isEmpty(params.getProductId())) {
            HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.INSTANCE.findDeviceInfo(-1,params.getProductId(),params.deviceId);
            HomeListHelper.openRnSettingModule(activity, deviceInfo, params.channelId);
        } else if ("Lorreno".equalsIgnoreCase(params.accessType) || "easy4ip".equalsIgnoreCase(params.accessType)) {
            // Here channelId is passed exactly as received, with no "-1" default as in the other
            // settings actions.
            HomeListHelper.openDeviceSettingsNoModel(activity, params.deviceId, params.channelId, HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_ALARM_SUBSCRIBE);
        } else {
            HomeListHelper.openDeviceSettingsNoModel(activity, params.deviceId, params.channelId, HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_NOTIFICATION);
        }
        // Success follows the navigation on all three branches.
        succeed(consumer);
    }
}
