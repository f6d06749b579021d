/*
 * Opens cloud upgrade settings for a device. A device with a product id is looked up in the home
 * device cache with group -1 and sent to the RN settings module. Any other device goes to the
 * native settings page on the cloud upgrade tab.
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
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 *  功能 : 打开云升级设置
 */
public class DeviceCloudUpgradeAction extends AbstractActionHandler<HomeDeviceBaseParam> {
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
            // A null or empty channel id is sent as "-1", e.g. "" becomes "-1" while "2" is kept.
            String channelId = TextUtils.isEmpty(params.channelId) ? "-1" : params.channelId;
            LogUtils.debug("225650","channelId"+channelId);
            HomeListHelper.openDeviceSettingsNoModel(activity, params.deviceId, channelId, HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_CLOUD_UPGRADE);
        }
        // Success is reported as soon as either page has been opened.
        succeed(consumer);
    }
}
