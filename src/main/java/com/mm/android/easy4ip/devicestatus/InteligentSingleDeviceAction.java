/*
 * Opens the smart-scene screen for a single device or AP taken from the basic-info cache. A null
 * parameter is rejected. Otherwise the consumer is told of success before the screen is opened,
 * and the cached info plus an entry flag travel to the routed activity in a Bundle.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.inteligentscene.constant2.SceneConstant;
import com.mm.android.inteligentscene.entity.ToDeviceSmartSceneListInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

public class InteligentSingleDeviceAction extends AbstractActionHandler<ToDeviceSmartSceneListInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, ToDeviceSmartSceneListInfo param) {
        super.execute(activity, consumer, param);
        if (param == null) {
            failRejected(consumer);
        } else {
            // Success is reported before the lookup and navigation, so a later failure in them is
            // not passed to the consumer.
            succeed(consumer);
            LogUtils.debug("225650", "iAct.....add.param.productId...." + param.productId + ".param.deviceId...." + param.deviceId + ".param.channelId...." + param.channelId + ".param.apId...." + param.apId);
            Bundle bundle = new Bundle();
            // A null or empty apId selects the device entry; otherwise the AP entry under the same
            // product and device is used. Either lookup may put null into the bundle if nothing is
            // cached.
            if(TextUtils.isEmpty(param.apId)) {
                bundle.putSerializable("inteligent_single_device_info", BasicInfoCacheManager.INSTANCE.getBasicDevice(param.productId, param.deviceId));
            } else {
                bundle.putSerializable("inteligent_single_device_info", BasicInfoCacheManager.INSTANCE.getBasicAp(param.productId, param.deviceId, param.apId));
            }
            bundle.putBoolean(SceneConstant.enterFromDeviceKey, true);
            // Navigation starts from the activity passed to execute.
            ARouter.getInstance().build("/inteligentscene/activity/InteligentSingleDeviceActivity").with(bundle).navigation(activity);
        }
    }

}
