/*
 * Drives a device settings screen: each tapped view id is routed to a page launch, a view update
 * or a device request, and the async results come back through Rx subscribers kept in fields.
 * Video flip works two ways: loadVideoOptions caches one channel's options, which setVideoFlip
 * later toggles for the channel given to setChannelIndex, while saveAllVideoOptions fetches every
 * channel and onConfigSet opens the flip page with the list. checkCloudUpgrade must run before the
 * cloud upgrade row is tapped, since it sets the support flag and the version that handleClick
 * reads. Device removal goes through the device group API, and on success it clears the stored
 * alarm state and the cached cover image.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.company.NetSDK.CFG_VIDEO_IN_OPTIONS;
import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.c.b.ConfigSetTask;
import com.mm.android.olddevicemodule.upgrade.UpgradeClient;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.DeviceVersion;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.model.bean.VideoInConfig;
import com.mm.android.olddevicemodule.share.OldDeviceConstant;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.share.views.ActionSheet;
import com.mm.android.olddevicemodule.share.views.popup.PopWindowHelper;
import com.mm.android.olddevicemodule.view.AlarmMessageChannelsActivity;
import com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity;
import com.mm.android.olddevicemodule.view.CloudUpgradeActivity;
import com.mm.android.olddevicemodule.view.StoreStatusActivity;
import com.mm.android.olddevicemodule.view.VideoFlipActivity;
import com.mm.android.olddevicemodule.view.contract.AlarmSettingView;
import com.mm.android.olddevicemodule.view.encryption.VideoEncryptionActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.common.context.AppContextHolder;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.mm.android.olddevicemodule.view.TimeZoneConfigActivity;
import com.mm.android.olddevicemodule.view.DevWifiListActivity;

/**
 * Also serves as the ConfigSetTask listener (onConfigSet) and the ActionSheet listener
 * (onItemClick); each request is registered with the inherited addSubscription.
 */
public class DeviceSettingsPresenter2 extends ClickSubscriptionHelper implements ConfigSetTask.ConfigSetListener, ActionSheet.ActionSheetListener {
    private Device device;
    private AlarmSettingView view;
    private Activity activity;
    /**
     * Reset to null on each checkCloudUpgrade and set only when the version query emits a non-null
     * version; handleClick ignores the upgrade tap while it is null.
     */
    private DeviceVersion deviceVersion;
    /**
     * Stays false until checkCloudUpgrade finds the capability, so an earlier tap on the upgrade
     * row shows the not-supported message.
     */
    private boolean cloudUpgradeSupported = false;
    private DeviceInterfaceManager interfaceManager;
    /**
     * Last options read for one channel with a zero base id; setVideoFlip changes this cached
     * object in place, so its other fields are sent back as they were read.
     */
    private CFG_VIDEO_IN_OPTIONS videoOptions;
    /**
     * The flip value just requested, kept so handleFlipResult can update the view on success
     * without reading it from the response.
     */
    private boolean flipped = false;

    /**
     * Stays -1 until setChannelIndex is called; setVideoFlip passes it through unchanged.
     */
    private int channelIndex = -1;

    /**
     * Receives the loadVideoOptions result: the progress view is hidden on success and on error,
     * and only onNext caches the options.
     */
    Subscriber<VideoInConfig> configSubscriber = new Subscriber<VideoInConfig>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.hideView();
        }

        @Override
        public void onNext(VideoInConfig videoConfig) {
            view.hideView();
            VideoInConfig result = videoConfig;
            cacheVideoOptions(result);
        }
    };
    private Subscriber<DeviceVersion> versionSubscriber;

    /**
     * Receives the setVideoFlip result; onNext passes the code to handleFlipResult, and onError
     * shows the generic save failure.
     */
    Subscriber<Integer> flipSubscriber = new Subscriber<Integer>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showMessage(activity.getResources().getString(R.string.common_msg_save_cfg_failed));
        }

        @Override
        public void onNext(Integer code) {
            int result = code.intValue();
            view.hideLoading();
            handleFlipResult(Integer.valueOf(result));
        }
    };

    /**
     * Routes the saveAllVideoOptions result into onConfigSet; an error becomes code 0 with a null
     * config, which onConfigSet still rejects because null is not an array.
     */
    Subscriber<VideoInConfig> optionsSubscriber = new Subscriber<VideoInConfig>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            DeviceSettingsPresenter2.this.onConfigSet(0, null);
        }

        @Override
        public void onNext(VideoInConfig videoInConfig) {
            DeviceSettingsPresenter2.this.onConfigSet(videoInConfig.getBaseId(), videoInConfig.getExtra());
        }
    };

    public DeviceSettingsPresenter2(Activity activity, AlarmSettingView view, Device device) {
        this.activity = activity;
        this.view = view;
        this.device = device;
        // The manager is bound to this first device; updateDevice later replaces only the device
        // field.
        this.interfaceManager = new DeviceInterfaceManager(device);
    }

    private void setVideoFlip(int channelIndex) {
        // With no cached options, a fresh default object is sent, so only its bFlip reflects the
        // user's choice.
        CFG_VIDEO_IN_OPTIONS videoOptions = new CFG_VIDEO_IN_OPTIONS();
        if (this.videoOptions != null) {
            videoOptions = this.videoOptions;
        }
        // The new value is the inverse of the view's checked state, e.g. a checked switch sends
        // bFlip false.
        videoOptions.bFlip = !this.view.isChecked();
        this.flipped = videoOptions.bFlip;
        VideoInConfig videoConfig = new VideoInConfig();
        videoConfig.setName("VideoInOptions");
        videoConfig.setOptions(videoOptions);
        addSubscription(interfaceManager.setAlarmEnable(device, channelIndex, videoConfig, flipSubscriber));
    }

    private void handleClick(View v) {
        // The parent click handling runs first for every click, before the id dispatch below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            view.showLoading();
        } else if (id == R.id.device_settings_cover_name) {
            view.openPage(activity, 205);
        } else if (id == R.id.device_settings_section_config) {
            view.openPage(activity, 203);
        } else if (id == R.id.device_settings_alarm_message) {
            openAlarmMessage();
        } else if (id == R.id.device_settings_storage_state) {
            Bundle bundle_sf = new Bundle();
            bundle_sf.putString("devSN", device.getSN());
            startPage(StoreStatusActivity.class, bundle_sf);
        } else if (id == R.id.device_settings_storage_safe) {
            Bundle bundle_store = new Bundle();
            bundle_store.putString("devSN", device.getSN());
            startPage(VideoEncryptionActivity.class, bundle_store);
        } else if (id == R.id.device_settings_delete_dev) {
            view.setIndex(id);
        } else if (id == R.id.device_settings_cloud_upgrade) {
            // Support is checked first; a supported device whose version query has not yet
            // produced a version ignores the tap without a message.
            if (!cloudUpgradeSupported) {
                view.showMessage(activity.getString(R.string.device_settings_cloud_upgrade_no_sup));
                return;
            } else if (deviceVersion == null) {
                return;
            } else {
                Bundle upgradeInfo = new Bundle();
                upgradeInfo.putString("devSN", device.getSN());
                upgradeInfo.putSerializable("deviecVersion", deviceVersion);
                startPage(CloudUpgradeActivity.class, upgradeInfo);
            }
        } else if (id == R.id.device_settings_video_flip_layout) {
            // The layout row fetches every channel and opens the flip page, while the icon below
            // toggles flip for the current channel only.
            view.setItemChecked2(R.string.common_msg_wait, false);
            saveAllVideoOptions();
        } else if (id == R.id.device_settings_video_flip_icon) {
            view.setItemChecked2(R.string.common_msg_wait, false);
            setVideoFlip(channelIndex);
        } else if (id == R.id.device_settings_share) {
            Bundle data = new Bundle();
            data.putString("device_id", device.getSN());
            ProviderRouter.getActivityNavigationApi().openSettings(activity, data);
        } else if (id == R.id.device_settings_wifi_info) {
            // An available device opens its Wi-Fi list; any other device opens the add flow with
            // its SN and model name.
            if (AppHelper.isDeviceAvailable(device)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("device", device);
                startPage(DevWifiListActivity.class, bundle);
            } else {
                AppHelper.openDeviceAdd(activity, device.getSN(), device.getDevModelName());
            }
        } else if (id == R.id.device_settings_time_zone_config) {
            Bundle timeBundle = new Bundle();
            timeBundle.putString("devSN", device.getSN());
            startPage(TimeZoneConfigActivity.class, timeBundle);
        } else if (id == R.id.device_settings_info_serial_sn_img_shared) {
            showDevCode(204);
        } else if (id == R.id.device_settings_delete_shared_dev) {
            view.setTime(R.string.device_settings_delete_device_confirm, id);
        }
    }

    private void handleFlipResult(Integer result) {
        // A nonzero code shows the mapped error and leaves the view's checked state as it was.
        if (result.intValue() != 0) {
            view.showMessage(ErrorMessageMapper.getErrorMessage(result, activity));
            return;
        }
        view.showMessage(activity.getResources().getString(R.string.common_msg_save_cfg_success));
        view.setAllChecked(flipped);
    }

    private void deleteDevice(String deviceSn, boolean isShared) {
        // isShared comes from confirmDeleteDevice's argument; the handler treats what == 1 as a
        // finished request whose obj is a Boolean success flag.
        ProviderRouter.getDeviceGroupApi().setChannelFlags(deviceSn, isShared, false, obtainHandler(new BaseHandler() {
            @Override
            public void onMessage(Message msg) {
                view.showLoadingDialog();
                // A null message or any other what value falls through, with no success or failure
                // text.
                if (msg != null && msg.what == 1) {
                    Boolean result = (Boolean) msg.obj;
                    if (result.booleanValue()) {
                        view.showMessage(activity.getString(R.string.common_delete_success));
                        // On success the alarm config and local alarm count stored under this SN
                        // are reset, the cover image SN.jpg is removed, all notifications are
                        // cancelled, and the home page opens.
                        AlarmPreferences.setDeviceAlarmConfig(device.getSN(), "");
                        AlarmPreferences.setAlarmLocalCount(device.getSN(), 0);
                        String imgDir = MediaPathConfig.getDeviceCoverDir();
                        File img = new File(imgDir, device.getSN() + ".jpg");
                        if (img.exists()) {
                            img.delete();
                        }
                        ((NotificationManager) activity.getSystemService("notification")).cancelAll();
                        AppHelper.openUnifiedHome(activity);
                        view.showLoading();
                    } else {
                        view.showItem(activity.getString(R.string.device_setting_delete_failed), msg.what);
                    }
                }
            }
        }));
    }

    private void cacheVideoOptions(VideoInConfig result) {
        // Only a zero base id with a CFG_VIDEO_IN_OPTIONS extra updates the view and the cache;
        // otherwise both stay unchanged and setVideoFlip falls back to defaults.
        if (result.getBaseId() != 0) {
            return;
        }
        if (!(result.getExtra() instanceof CFG_VIDEO_IN_OPTIONS)) {
            return;
        }
        CFG_VIDEO_IN_OPTIONS receivedOptions = (CFG_VIDEO_IN_OPTIONS) result.getExtra();
        this.view.setAllChecked(receivedOptions.bFlip);
        this.videoOptions = receivedOptions;
    }

    private void startPage(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this.activity, clz);
        // Every bundle entry is copied into the intent extras.
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    public void openAlarmMessage() {
        // Shared devices (isShared 1) get no page; a device with more than one channel opens the
        // channel list, any other the detail page, and multiChannel records which.
        if (this.device.getIsShared() != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("devSN", this.device.getSN());
            if (this.device.getChannelCount() > 1) {
                bundle.putBoolean("multiChannel", true);
                startPage(AlarmMessageChannelsActivity.class, bundle);
                return;
            }
            bundle.putBoolean("multiChannel", false);
            startPage(AlarmMessageDetailActivity.class, bundle);
        }
    }

    public void loadVideoOptions(int channel) {
        // An empty options object goes out as the query template through setAlarmConfig; the reply
        // reaches configSubscriber.
        VideoInConfig videoConfig = new VideoInConfig();
        CFG_VIDEO_IN_OPTIONS queryOptions = new CFG_VIDEO_IN_OPTIONS();
        videoConfig.setName("VideoInOptions");
        videoConfig.setOptions(queryOptions);
        addSubscription(interfaceManager.setAlarmConfig(device, channel, videoConfig, configSubscriber));
    }

    public void saveAllVideoOptions() {
        int channelCount = device.getChannelCount();
        // One blank options object per channel serves as the read template; a device reporting 0
        // channels sends an empty array.
        CFG_VIDEO_IN_OPTIONS[] videoOptionsList = new CFG_VIDEO_IN_OPTIONS[channelCount];
        for (int i = 0; i < channelCount; i++) {
            videoOptionsList[i] = new CFG_VIDEO_IN_OPTIONS();
        }
        VideoInConfig videoOptionsConfig = new VideoInConfig();
        videoOptionsConfig.setName("VideoInOptions");
        videoOptionsConfig.setOptionsList(videoOptionsList);
        addSubscription(interfaceManager.getAlarmConfig(this.device, videoOptionsConfig, this.optionsSubscriber));
    }

    public void checkCloudUpgrade() {
        Device currentDevice = this.device;
        if (currentDevice == null) {
            return;
        }
        // Cleared first so a version from an earlier check is not used while the new query runs or
        // after the capability disappears.
        this.deviceVersion = null;
        String capacity = currentDevice.getCapacity();
        // Support depends only on the "CloudUpdate" substring in the capacity string; a null
        // capacity means unsupported.
        if (capacity != null && capacity.contains("CloudUpdate")) {
            // The previous query's subscriber is cancelled so its late result cannot overwrite
            // this one.
            if (this.versionSubscriber != null) {
                this.versionSubscriber.unsubscribe();
                this.versionSubscriber = null;
            }
            this.versionSubscriber = new Subscriber<DeviceVersion>() {
                @Override
                public void onCompleted() {
                    view.setEnabled(false);
                }

                @Override
                public void onError(Throwable e) {
                    // Any query outcome other than code 20000 with a non-null first version
                    // arrives here.
                    view.setEnabled(false);
                }

                @Override
                public void onNext(DeviceVersion deviceVersion) {
                    if (deviceVersion != null) {
                        // Numeric builds are compared by value, others as strings. When
                        // the current build is equal or newer, the flag is cleared.
                        if (compareBuild(deviceVersion.getSoftBuild(), deviceVersion.getUpgradeBuild()) >= 0) {
                            view.setFlag(false);
                        } else {
                            view.setFlag(true);
                        }
                        // The version is kept only on this path, so a null emission leaves
                        // deviceVersion null and the row disabled.
                        DeviceSettingsPresenter2.this.deviceVersion = deviceVersion;
                        return;
                    }
                    view.setEnabled(false);
                }
            };
            // The row is enabled before the query starts; error and completion disable it again.
            this.view.setEnabled(true);
            addSubscription(Observable.create(new Observable.OnSubscribe<DeviceVersion>() {
                @Override
                public void call(Subscriber<? super DeviceVersion> subscriber) {
                    List<DeviceVersion> deviceVersions = new ArrayList<>();
                    // queryUpgradeVersion fills the list and returns a code; only 20000 with a
                    // non-null first entry emits that entry.
                    if (UpgradeClient.getInstance().queryUpgradeVersion(device, deviceVersions) == 20000 && !deviceVersions.isEmpty() && deviceVersions.get(0) != null) {
                        subscriber.onNext(deviceVersions.get(0));
                    } else {
                        subscriber.onError(new Throwable());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.versionSubscriber));
            // The support flag turns true as soon as the query starts, before any result.
            this.cloudUpgradeSupported = true;
            return;
        }
        this.cloudUpgradeSupported = false;
    }

    public void setChannelIndex(int index) {
        this.channelIndex = index;
    }

    /**
     * Returns a negative, zero or positive value, like compareTo. Both null arguments and a single
     * null throw. Example: "007" vs "10" strips to "7" and "10", and the length difference 1 - 2
     * gives -1. Non-numeric builds follow character order, so "1.10" vs "1.9" is negative because
     * '1' < '9'. No number is parsed, so very long digit strings cannot overflow.
     */
    public static int compareBuild(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            // The lookahead keeps the last digit, so "000" becomes "0" and not "".
            String x = a.replaceFirst("^0+(?=\\d)", "");
            String y = b.replaceFirst("^0+(?=\\d)", "");
            // After stripping, a longer digit string is the larger number; equal lengths compare
            // correctly character by character.
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            return x.compareTo(y);
        }
        return a.compareTo(b);
    }

    /**
     * resultCode is not used; the popup shows only when a device is set.
     */
    public void showDevCode(int resultCode) {
        if (device != null) {
            new PopWindowHelper().show(activity, OldDeviceConstant.PopWindowType.DevCodePop, device);
        }
    }

    public void confirmDeleteDevice(boolean confirm) {
        // The confirm flag is passed to deleteDevice as its isShared argument.
        view.setItemChecked3(R.string.common_msg_wait, false);
        // Deletion runs under a shared lock
        synchronized (AppContextHolder.getApplication()) {
            deleteDevice(device.getSN(), confirm);
        }
    }

    public void updateDevice(Device device) {
        // A null device is ignored, and interfaceManager keeps the device given to the
        // constructor.
        if (device != null) {
            this.device = device;
        }
    }

    @Override
    public void onConfigSet(int errorCode, Object config) {
        this.view.hideLoading();
        // A nonzero code and a non-array config are both reported as a read failure with the code,
        // so a failed fetch from optionsSubscriber shows code 0.
        if (errorCode != 0 || !(config instanceof CFG_VIDEO_IN_OPTIONS[])) {
            LogUtils.debug("dev_flip", "result_error" + errorCode);
            this.view.showItem(this.activity.getResources().getString(R.string.common_msg_get_cfg_failed), errorCode);
            return;
        }
        CFG_VIDEO_IN_OPTIONS[] videoOption = (CFG_VIDEO_IN_OPTIONS[]) config;
        for (int i = 0; i < videoOption.length; i++) {
            LogUtils.debug("dev_flip", "mVideoOption " + i + " flip state :" + videoOption[i].bFlip);
        }
        // The array is copied into an ArrayList, a Serializable container, so it can be put in the
        // bundle.
        ArrayList<CFG_VIDEO_IN_OPTIONS> m_videoOption = new ArrayList<>();
        Collections.addAll(m_videoOption, videoOption);
        Bundle bundle = new Bundle();
        bundle.putString("devSN", this.device.getSN());
        bundle.putSerializable("options", m_videoOption);
        startPage(VideoFlipActivity.class, bundle);
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int itemId) {
        // The wait state is set for every item, but only the shared-device delete item starts a
        // request.
        view.setItemChecked2(R.string.common_msg_wait, false);
        if (itemId == R.id.device_settings_delete_shared_dev) {
            // The shared flag passed here is false, and success is judged by what == 1 alone,
            // without reading obj; notifications are not cancelled on this path.
            ProviderRouter.getDeviceGroupApi().setChannelFlags(device.getSN(), false, false, obtainHandler(new BaseHandler() {
                @Override
                public void onMessage(Message msg) {
                    view.showLoadingDialog();
                    if (msg != null && msg.what == 1) {
                        view.showMessage(activity.getString(R.string.common_delete_success));
                        AlarmPreferences.setDeviceAlarmConfig(device.getSN(), "");
                        AlarmPreferences.setAlarmLocalCount(device.getSN(), 0);
                        String imgDir = MediaPathConfig.getDeviceCoverDir();
                        File img = new File(imgDir, device.getSN() + ".jpg");
                        if (img.exists()) {
                            img.delete();
                        }
                        AppHelper.openUnifiedHome(activity);
                        view.showLoading();
                    } else if (msg != null) {
                        view.showItem(activity.getString(R.string.device_setting_delete_failed), msg.what);
                    } else {
                        view.showMessage(activity.getString(R.string.device_setting_delete_failed));
                    }
                }
            }));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click skips handleClick, but the view click is still tracked.
        if (!ViewUtils2.isFastClick()) {
            handleClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
