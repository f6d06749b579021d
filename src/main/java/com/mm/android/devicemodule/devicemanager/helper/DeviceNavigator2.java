/*
 * Decides which devices and channels this playback API accepts, and opens device screens through
 * ARouter. Device checks combine catalog, capability-helper tests and an AGW ability gated on
 * senior configuration. openPlayback reads device_id from the bundle and looks the device up in
 * the device manager. It then chooses among three destinations: the legacy settings screen for
 * non-PaaS devices, the native settings screen, or a React Native module for gray-flagged devices,
 * which it launches through ActionHelper with a loading dialog. The class holds no state, and init
 * and release do nothing.
 */
package com.mm.android.devicemodule.devicemanager.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DevicePlaybackApi;

/**
 * Registered as an ARouter provider under this path, so other modules obtain it by path rather
 * than by class.
 */
@Route(path = "/DHDeviceModule/provider/DeviceModuleHelperProvider")
public class DeviceNavigator2 implements DevicePlaybackApi {

    @Override
    public boolean canPlayDevice(DHDevice dhDevice) {
        // ARC-catalog devices are accepted at once; a null device skips both early returns and
        // yields false from the AGW check.
        if (dhDevice != null && DHDevice.DeviceCatalog.ARC.name().equals(dhDevice.getCatalog())){
            return true;
        }
        if (dhDevice != null && DeviceCapabilityHelper.isAxDevice(dhDevice)){
            return true;
        }
        // The AGW ability counts only when senior configuration is enabled; the null check comes
        // before hasAbility, so a null device gives false rather than an exception.
        boolean isAgwDevice = DeviceCapabilityHelper.isSeniorConfigureEnabled() && dhDevice != null && dhDevice.hasAbility("AGW");
        return isAgwDevice;

    }

    @Override
    public boolean canPlayChannel(DHChannel dhChannel) {
        // Channels are accepted purely on whether they carry any alarm ability.
        return DeviceCapabilityHelper.hasAnyAlarmAbility(dhChannel);
    }

    @Override
    public boolean getCallType(DHDevice dhDevice){
        // Returns true only for smart-lock devices and false for everything else.
        boolean result = false;
        if (DeviceCapabilityHelper.isSmartLockDevice(dhDevice)) {
            result = true;
        }
        return result;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {
    }

    @Override
    public void openPlayback(Activity activity, Bundle params) {
        // Each missing input ends the call silently: no bundle, an empty device_id, or an id the
        // device manager does not know.
        if (params == null) {
            return;
        }
        String deviceId = params.getString("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (dhDevice == null) {
            return;
        }
        // -1 marks a missing setting type; enum ordinals are never negative, so -1 matches none of
        // the types below and routing falls to the gray-flag check.
        int devSettingType = params.getInt("DEVICE_SETTING_TYPE_PARAM", -1);
        // Non-PaaS devices always go to the legacy settings screen with the whole bundle; a
        // missing request_code reads as 0.
        if(dhDevice.isNonPaasDevice()) {
            ARouter.getInstance().build("/OldDeviceModule/activity/SettingActivity").with(params)
                    .navigation(activity, params.getInt("request_code"));

        }else{
            // 原生实现
            if (devSettingType == Constants.DeviceSettingType.DEV_SHARE.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_SHARE_RIGHT.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_RELATE_BELL.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_CLOUD_STORAGE.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_CLOUD_UPGRADE.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_SDCARD.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_ALARM_SUBSCRIBE.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_LINKAGE.ordinal()
                    || devSettingType == Constants.DeviceSettingType.DEV_NOTIFICATION.ordinal()) {
                // These setting types always open the native screen, whatever the gray flag says;
                // the return keeps them out of the gray-flag branch.
                ARouter.getInstance().build("/DHDeviceModule/activity/DeviceSettingActivity").with(params)
                        .navigation(activity, params.getInt("request_code"));
                return;
            }
            // Only a flag equal to "true", ignoring case, selects React Native; a null or any
            // other value opens the native screen.
            if(!"true".equalsIgnoreCase(dhDevice.getGrayFlag())){
                ARouter.getInstance().build("/DHDeviceModule/activity/DeviceSettingActivity").with(params)
                        .navigation(activity, params.getInt("request_code"));
            }else {
                // 灰度，走RN
                String chnId = params.getString("channel_id");
                StartRNHomeModule module = new StartRNHomeModule();
                // The product id doubles as the module key, so each product maps to its own React
                // Native bundle.
                module.setModuleKey(dhDevice.getProductId());     // ModuleKey存放产品ID
                module.setProductId(dhDevice.getProductId());
                module.setDebug(false);
                module.setUnpack(true);
                StartRNExtendParam startRNExtendParam = new StartRNExtendParam();
                startRNExtendParam.setDeviceId(dhDevice.getDeviceId());
                startRNExtendParam.setProductId(dhDevice.getProductId());
                startRNExtendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
                startRNExtendParam.setShareStatus(dhDevice.getShareStatus());
                startRNExtendParam.setAccount(ProviderRouter.getUserProvider().getUserName());
                // The channel is passed only when one was given; an empty string and "-1" both
                // mean no channel.
                if(!TextUtils.isEmpty(chnId) && !"-1".equalsIgnoreCase(chnId)) {
                    startRNExtendParam.setChannelId(chnId);
                }
                module.setExtendParam(startRNExtendParam);
                // The loading dialog is shown only for BaseFragmentActivity, and both callbacks
                // close it, so it ends on success and on failure alike.
                if(activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).showLoading4();
                }
                ActionHelper.doAction(activity,module.getUrl(),new Callback<Object>(){
                    @Override
                    public void onSuccess(Object result) {
                        if (activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) activity).dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFail(String type, String msg) {
                        if (activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) activity).dismissProgressDialog();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void openPlaybackFragment(FragmentActivity activity, String deviceId,long[] capacityArray) {
        // AUTO_GO_PAGE and the SD card capacity array are passed with the device id to the local
        // storage screen.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putBoolean("AUTO_GO_PAGE",true);
        bundle.putLongArray("SDCARD_CAPACITY",capacityArray);
        ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity").with(bundle).navigation(activity);
    }

    @Override
    public void openPreview(Activity activity, Bundle params) {
        // The bundle is read without a null check, so callers must pass one.
        String sn = params.getString("device_id");
        String productId = params.getString("product_id");
        String shareCodeFunction = params.getString("DEVICE_SHARE_CODE_FUNCTION");
        // The share-code function string is attached as a serializable extra; isDeviceBluetooth
        // reads false when the bundle lacks it.
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceShareScanCodeActivity").withString("DEVICE_SNCODE",sn).withString("product_id", productId).withSerializable("DEVICE_SHARE_CODE_FUNCTION",shareCodeFunction)
                .withBoolean("isDeviceBluetooth",params.getBoolean("isDeviceBluetooth")).navigation(activity);
    }
}
