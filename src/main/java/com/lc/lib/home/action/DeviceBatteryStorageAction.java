/*
 * Handles the storage entry for a home device. It first reads the cached P_devState value, and
 * when that value is 1 or 2 it shows a low-power notice and stops. Otherwise there are three
 * targets: the RN settings module when a product id is set; the playback page when upgrade support
 * is on and the activity is a BaseFragmentActivity; or the native SD card settings page. On the
 * playback path, the cached storage state decides whether playback opens at once or only after an
 * asynchronous storage capacity query replies through storageCallback.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.filter.DeviceFilterKt;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;
import java.util.Map;

/**
 *  功能 : 打开存储页面，设备低功耗时提示用户
 */
public class DeviceBatteryStorageAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    /**
     * Reply handler for the storage capacity query. Each execute call that reaches the playback
     * path replaces it.
     */
    MessageHandler storageCallback;
    @Override
    public void execute(final Activity activity, final ResultConsumer consumer, final HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }

        HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.INSTANCE.findDeviceInfo(-1, params.getProductId(), params.deviceId);
        Object state;
        // P_devState is read from the device properties when the filter reports a multi-channel
        // device, and from the properties of params.channelId otherwise.
        if (DeviceFilterKt.isMultiChannel(deviceInfo)) {
            state = BasicInfoCacheManager.INSTANCE.getDeviceProperties(params.getProductId(), params.deviceId, HomeDeviceInfo.HomeDeviceProperty.P_devState.name());
        } else {
            state = BasicInfoCacheManager.INSTANCE.getChannelProperties(params.getProductId(), params.deviceId, params.channelId, HomeDeviceInfo.HomeDeviceProperty.P_devState.name());
        }
        // Only an Integer state is checked. A missing value or any other type falls through to the
        // navigation below.
        if (null != state && state instanceof Integer) {
            Integer originState = (Integer) state;
            if (1 == originState || 2 == originState) {    // 设备处于低功耗状态时提示用户
                LCAlertDialog.Builder builder = new LCAlertDialog.Builder(activity.getApplicationContext());
                builder.setTitle(activity.getString(R.string.common_notice));
                builder.setMessage(activity.getString(R.string.device_low_batter_mode));
                builder.setRightButton(activity.getString(R.string.common_i_know), null);
                if (activity instanceof FragmentActivity) {
                    // The dialog appears only for a FragmentActivity, but the return below runs
                    // either way, so a state of 1 or 2 never reaches the navigation.
                    builder.build().show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                }
                return;
            }
        }



        if (!TextUtils.isEmpty(params.getProductId())) {
            HomeListHelper.openRnSettingModule(activity, deviceInfo, params.channelId);
        } else if (HomeListHelper.isUpgradeSupported() && activity instanceof BaseFragmentActivity) {
            storageCallback = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                    // what == 1 is treated as the capacity reply. Any other message only closes
                    // the loading dialog.
                    if (msg.what == 1) {
                        List<Long> list = (List<java.lang.Long>) msg.obj;
                        long[] data = new long[2];
                        // Both values are copied only when the list holds exactly two entries. A
                        // null, empty or three-item list leaves data as {0, 0}.
                        if (list != null && list.size() == 2) {
                            data[0] = list.get(0);
                            data[1] = list.get(1);
                        }
                        ProviderRouter.getDevicePlaybackApi().openPlaybackFragment((BaseFragmentActivity) activity, params.deviceId, data);
                    }
                }
            };
            String storageState = null;
            Map<String, Object> storageCapacityInfo = (Map<String, Object>) BasicInfoCacheManager.INSTANCE.getDeviceProperties(params.getProductId(), params.deviceId, "StorageCapacity");
            if (!(storageCapacityInfo == null || storageCapacityInfo.get("StorageState") == null)) {
                storageState = storageCapacityInfo.get("StorageState").toString();
            }
            // Playback opens directly with {0, 0} only when StorageCapacity is among the device
            // refs and its StorageState reads "2". Anything else, including a missing map, shows
            // the loading dialog and queries capacity; the callback dismisses that dialog.
            if (BasicInfoCacheManager.INSTANCE.getDeviceRefs(params.getProductId(), params.deviceId).contains("StorageCapacity") && "2".equalsIgnoreCase(storageState)) {
                ProviderRouter.getDevicePlaybackApi().openPlaybackFragment((BaseFragmentActivity) activity, params.deviceId, new long[]{0, 0});
            } else {
                ((BaseFragmentActivity) activity).showLoading4();
                ProviderRouter.getDeviceGroupApi().getStorageCapacity(params.deviceId, storageCallback);
            }
        } else {
            String channelId = TextUtils.isEmpty(params.channelId) ? "-1" : params.channelId;
            HomeListHelper.openDeviceSettingsNoModel(activity, params.deviceId, channelId, HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SDCARD);
        }
        // Success is reported once navigation or the query has started, before any asynchronous
        // reply arrives.
        succeed(consumer);
    }
}
