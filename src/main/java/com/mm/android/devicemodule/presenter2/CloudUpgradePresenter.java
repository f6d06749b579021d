/*
 * Drives a firmware upgrade screen for one of three targets: a device, an ap under a device, or a
 * channel behind a base station. onNewIntent reads the ids from the intent extras, loads the
 * matching entity through ProviderRouter and sets upgradeType, which every later step switches on.
 * The expected order is checkVersion to fetch UpgradeInfo, checkBattery to pick a dialog,
 * downloadUpgrade to send the upgrade URL, then status polling once the model reports the upgrade
 * started. Each request gets its own BaseViewHandler, kept in a field so onDestroy can cancel it,
 * and results reach the view through viewRef.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.mm.android.devicemodule.devicemanager.constract.ApConfigView;
import com.mm.android.devicemodule.devicemanager.constract.UpgradeView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * T is the upgrade view driven through viewRef and F the model type; one model instance serves
 * every request method until onDestroy releases it and sets it to null.
 */
public class CloudUpgradePresenter<T extends UpgradeView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ApConfigView {

    /**
     * Set only in the "deviceType" branches of onNewIntent; isOnline and the battery check read
     * its status and charge readings.
     */
    protected DHDevice device;

    /**
     * Set whenever the extras carry channel_id, even when the target ends up as "deviceType"; in
     * that mode isOnline checks this channel's status instead of the device's.
     */
    protected DHChannel channel;

    protected DHAp ap;

    protected String apId;

    protected String deviceId;

    protected String channelId;

    /**
     * Holds "deviceType", "apType" or "remoteDeviceType", always compared ignoring case; while it
     * is still null, isOnline returns false, so checkVersion sends nothing and the other switches
     * match no branch.
     */
    protected String upgradeType;

    protected F model;

    /**
     * Starts true and is cleared only for a channel behind a base station; pollRemoteUpgradeStatus
     * sets it back to true once the status reads downloading or upgrading, and nothing clears it
     * again.
     */
    protected boolean upgradeEnabled;

    /**
     * Last non-null result of any version request; downloadUpgrade, startUpgrade, confirmUpgrade
     * and showUpgradeVersion do nothing while it is null.
     */
    protected UpgradeInfo upgradeInfo;

    /**
     * Read from the IS_AUTO_UPDATE extra and passed to the view as the pending start flag.
     */
    public boolean autoUpdate;

    /**
     * One handler per target and stage (version, upgrade, status); each request method replaces
     * its field with a new handler, so only the latest of each kind is cancelled in onDestroy.
     */
    private BaseViewHandler deviceVersionCallback;
    private BaseViewHandler apVersionCallback;
    private BaseViewHandler remoteVersionCallback;
    private BaseViewHandler deviceUpgradeCallback;
    private BaseViewHandler apUpgradeCallback;
    private BaseViewHandler remoteUpgradeCallback;
    private BaseViewHandler deviceStatusCallback;
    private BaseViewHandler apStatusCallback;
    private BaseViewHandler remoteStatusCallback;

    public CloudUpgradePresenter(T baseView) {
        super(baseView);
        upgradeEnabled = true;
        autoUpdate = false;
        // The model is always built as DeviceManagerModel and cast to F, so F must be a type that
        // DeviceManagerModel can be cast to.
        model = (F) (new DeviceManagerModel());
    }

    @Override
    public void onNewIntent(Intent intent) {

        // With no extras nothing is set and the view is not told anything, leaving upgradeType
        // null.
        Bundle bundle = intent.getExtras();
        LogUtils.debug("225650", "bundle............");

        if (null != bundle) {
            deviceId = bundle.getString("device_id", "");
            autoUpdate = bundle.getBoolean("IS_AUTO_UPDATE", false);
            // ap_id is checked first, so when both ap_id and channel_id are present the target is
            // the ap.
            if (bundle.containsKey("ap_id")) {
                apId = bundle.getString("ap_id", "");
                ap = ProviderRouter.getDeviceManagerApi().getAp(deviceId, apId);
                upgradeType = "apType";
            } else if (bundle.containsKey("channel_id")) {
                channelId = bundle.getString("channel_id", "");
                channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
                DHDevice baseStation = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                // If the channel or its parent device cannot be found, the target falls back to
                // the device by deviceId; for example a known channel whose device lookup returns
                // null is upgraded as "deviceType".
                if (null != channel && null != baseStation) {
                    // The base station test runs on the parent device, not on the channel.
                    if (DeviceChecks.isBaseStation(baseStation)) {
                        // channels behind a base station stay locked until an upgrade is reported running
                        upgradeType = "remoteDeviceType";
                        upgradeEnabled = false;
                    } else {
                        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                        upgradeType = "deviceType";
                    }
                    LogUtils.info("225650", "mUpgradeType............" + upgradeType);
                } else {
                    device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    upgradeType = "deviceType";
                    LogUtils.info("225650", " else    mUpgradeType............" + upgradeType);
                }

            } else {
                device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                upgradeType = "deviceType";
            }

            viewRef.get().setStartUpgradePending(autoUpdate);
        }

    }

    @Override
    public void onDestroy() {
        // The cache is cleared while the model still exists; once model is null,
        // cancelVersionRequest does nothing and requestDeviceVersion skips its request.
        if (null != model) {
            cancelVersionRequest();
            model.release();
            model = null;
        }
        // Cancelling each handler and dropping the reference stops late replies from touching the
        // view after destruction.
        if (null != deviceVersionCallback) {
            deviceVersionCallback.cancel();
            deviceVersionCallback = null;
        }
        if (null != apVersionCallback) {
            apVersionCallback.cancel();
            apVersionCallback = null;
        }
        if (null != remoteVersionCallback) {
            remoteVersionCallback.cancel();
            remoteVersionCallback = null;
        }
        if (null != deviceUpgradeCallback) {
            deviceUpgradeCallback.cancel();
            deviceUpgradeCallback = null;
        }
        if (null != apUpgradeCallback) {
            apUpgradeCallback.cancel();
            apUpgradeCallback = null;
        }
        if (null != remoteUpgradeCallback) {
            remoteUpgradeCallback.cancel();
            remoteUpgradeCallback = null;
        }
        if (null != deviceStatusCallback) {
            deviceStatusCallback.cancel();
            deviceStatusCallback = null;
        }
        if (null != apStatusCallback) {
            apStatusCallback.cancel();
            apStatusCallback = null;
        }
        if (null != remoteStatusCallback) {
            remoteStatusCallback.cancel();
            remoteStatusCallback = null;
        }
    }

    @Override
    public String getApId() {
        return apId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void checkVersion() {
        // An offline or unknown target sends no request and gives the view no feedback.
        if (!isOnline()) {
            return;
        }

        if ("deviceType".equalsIgnoreCase(upgradeType)) {
            requestDeviceVersion();
            LogUtils.info("225650", "getDeviceVersion............" + upgradeType);
        } else if ("apType".equalsIgnoreCase(upgradeType)) {
            requestApVersion();
            LogUtils.info("225650", "getApDeviceVersion............" + upgradeType);
        } else if ("remoteDeviceType".equalsIgnoreCase(upgradeType)) {
            requestRemoteVersion();
            LogUtils.info("225650", "getRemoteDeviceVersion............" + upgradeType);
        }
    }

    @Override
    public void downloadUpgrade() {
        // The upgrade URL comes from the last version reply; without it no upgrade request is
        // sent.
        if (upgradeInfo == null || upgradeInfo.getUpgradeUrl() == null) {
            LogUtils.info("CloudUpgrade",
                    "mUpgradeInfo == null || mUpgradeInfo.getUpgradeUrl() == null");
            return;
        }
        if ("deviceType".equalsIgnoreCase(upgradeType)) {
            startDeviceUpgrade(upgradeInfo.getUpgradeUrl());
        } else if ("remoteDeviceType".equalsIgnoreCase(upgradeType)) {
            startRemoteUpgrade(upgradeInfo.getUpgradeUrl());
        } else if ("apType".equalsIgnoreCase(upgradeType)) {
            startApUpgrade(upgradeInfo.getUpgradeUrl());
        }
    }

    @Override
    public void startUpgrade() {
        // Polling starts only when the fetched info allows an upgrade; the view is first told to
        // show failures during the run.
        if (upgradeInfo != null && upgradeInfo.isCanBeUpgrade()) {
            viewRef.get().setUpgradeFailureShown(true);
            if ("deviceType".equalsIgnoreCase(upgradeType)) {
                pollDeviceUpgradeStatus();
            } else if ("apType".equalsIgnoreCase(upgradeType)) {
                pollApUpgradeStatus();
            } else if ("remoteDeviceType".equalsIgnoreCase(upgradeType)) {
                pollRemoteUpgradeStatus();
            }
        }
    }

    @Override
    public void confirmUpgrade() {
        if (null == upgradeInfo) {
            return;
        }
        // The view shows the upgrade version as current for every target, but the stored upgrade
        // state is updated only for devices and aps, not for remote channels.
        viewRef.get().setCurrentVersion(upgradeInfo.getUpgradeVersion());
        if ("deviceType".equalsIgnoreCase(upgradeType)) {
            ProviderRouter.getDeviceManagerApi().setDeviceUpgradeState(deviceId, false, upgradeInfo.getUpgradeVersion());
        } else if ("apType".equalsIgnoreCase(upgradeType)) {
            ProviderRouter.getDeviceManagerApi().setDeviceOption(deviceId, apId, false, upgradeInfo.getUpgradeVersion());
        }
    }

    @Override
    public void cancelVersionRequest() {
        // Clears cached model data so the next version request asks again.
        if (null != model) {
            model.clearCache();
        }
    }

    @Override
    public void checkBattery() {
        // An ap target is never treated as low battery, so it always gets the start dialog.
        if (isLowBattery()) {
            viewRef.get().showLowBatteryDialog();
        } else {
            viewRef.get().showStartUpgradeDialog();
        }
    }

    @Override
    public String formatText(String verset) {
        // Delegates version text formatting to DeviceCapabilityHelper.normalizeVersion.
        return DeviceCapabilityHelper.normalizeVersion(verset);
    }

    @Override
    public boolean isOnline() {
        // Only the literal "offline" counts as offline, so a null or any other status is online;
        // for example a device with status null is online, while a missing device is not.
        if ("deviceType".equalsIgnoreCase(upgradeType)) {
            if (channel != null) {
                return !"offline".equals(channel.getStatus());
            } else if (device == null) {
                return false;
            }
            return !"offline".equals(device.getStatus());
        } else if ("apType".equalsIgnoreCase(upgradeType)) {
            if (ap == null) {
                return false;
            }
            return !"offline".equals(ap.getApStatus());
        } else if ("remoteDeviceType".equalsIgnoreCase(upgradeType)) {
            if (channel == null) {
                return false;
            }
            return !"offline".equals(channel.getStatus());
        }

        return false;
    }

    @Override
    public void showUpgradeVersion() {
        if (null != upgradeInfo) {
            viewRef.get().setCurrentVersion(upgradeInfo.getUpgradeVersion());
        }
    }

    @Override
    public String getChannelCode() {
        // Returns the code of the channel loaded in onNewIntent, which exists only when channel_id
        // was given and found.
        return channel.getChannelCode();
    }

    @Override
    public boolean isUpgradeEnabled() {
        return upgradeEnabled;
    }

    /**
     * Sends the ap upgrade with the given URL; the reply handler starts status polling only when
     * the model reports true.
     */
    private void startApUpgrade(String url) {
        apUpgradeCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.debug("225650", "布防设置 showLCAlertDialog()");

                if (msg.what == 1) {
                    // msg.obj is unboxed as a Boolean here; false leaves the screen as it is with
                    // no polling.
                    if ((boolean) msg.obj) {
                        pollApUpgradeStatus();
                    }
                } else {
                    viewRef.get().hideLoading();
                    // A failed request maps the error code in arg1 to a message resource.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {
                // While detached the view is switched to its loading state.
                viewRef.get().showLoading4();
            }
        };
        // The model gets the device id, ap id and URL together with the handler that receives its
        // reply.
        model.upgradeAp(deviceId, apId, url, apUpgradeCallback);
    }

    /**
     * Same flow as startApUpgrade for a device, with one extra error branch for error code 14010.
     */
    private void startDeviceUpgrade(String url) {
        deviceUpgradeCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.debug("225650", "布防设置 showLCAlertDialog()");
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        pollDeviceUpgradeStatus();
                    }
                } else {
                    viewRef.get().hideLoading();
                    // error 14010 is answered with the low battery prompt
                    if (msg.arg1 == 14010) {
                        viewRef.get().showLowBatteryDialog();
                    } else {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
            }

            @Override
            protected void onViewReady() {
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

        };
        // The reply lands in deviceUpgradeCallback, which on success hands over to
        // pollDeviceUpgradeStatus.
        model.upgradeDevice(deviceId, url, deviceUpgradeCallback);
    }

    /**
     * Same flow as startApUpgrade for a channel behind a base station, addressed by channel code.
     */
    private void startRemoteUpgrade(String url) {
        remoteUpgradeCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.debug("225650", "布防设置 showLCAlertDialog()");
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        pollRemoteUpgradeStatus();
                    }
                } else {
                    viewRef.get().hideLoading();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewReady() {

            }
        };
        // The channel code, not the channel id, identifies the remote device to the model.
        model.upgradeRemoteDevice(deviceId, channel.getChannelCode(), url, remoteUpgradeCallback);
    }

    /**
     * On success the status reply is shown; on any failure a new handler and request are sent
     * straight away, with no delay or retry limit in this code.
     */
    private void pollApUpgradeStatus() {
        apStatusCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // A null status object in a success reply shows nothing and stops the chain,
                    // since no new request is sent.
                    UpgradeStatusInfo info = (UpgradeStatusInfo) msg.obj;
                    if (null != info) {
                        viewRef.get().showUpgradeStatus(info);
                    }
                } else {
                    // The retry replaces apStatusCallback, so onDestroy cancels only the newest
                    // handler in the chain.
                    pollApUpgradeStatus();
                }
            }

            @Override
            protected void onViewReady() {
                // When the view becomes ready the loading state is cleared.
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
            }
        };
        // Ap status is requested through the model's getStorageInfo with the device id and ap id.
        model.getStorageInfo(deviceId, apId, apStatusCallback);
    }

    /**
     * Device version of the ap polling loop: show each status reply, re-request at once on
     * failure.
     */
    private void pollDeviceUpgradeStatus() {
        deviceStatusCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    UpgradeStatusInfo info = (UpgradeStatusInfo) msg.obj;
                    if (null != info) {
                        viewRef.get().showUpgradeStatus(info);
                        Log.i("33084", " info.getStatus() = " + info.getStatus());
                        Log.i("33084", " info.getPercent() = " + info.getPercent());
                    }
                } else {
                    pollDeviceUpgradeStatus();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }

        };

        // Device status is requested through the model's getChannelList with the device id only.
        model.getChannelList(deviceId, deviceStatusCallback);
    }

    /**
     * Polls the remote channel's status and unlocks the screen once an upgrade is reported
     * running.
     */
    private void pollRemoteUpgradeStatus() {
        remoteStatusCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    UpgradeStatusInfo info = (UpgradeStatusInfo) msg.obj;
                    if (null != info) {
                        // The status string is compared ignoring case with the enum names
                        // downloading and upgrading; any other value leaves upgradeEnabled as it
                        // was.
                        if (!TextUtils.isEmpty(info.getStatus())
                                && (info.getStatus().equalsIgnoreCase(UpgradeStatusInfo.UpgradeStatus.downloading.name())
                                || info.getStatus().equalsIgnoreCase(UpgradeStatusInfo.UpgradeStatus.upgrading.name()))) {
                            upgradeEnabled = true;
                        }
                        // The status is shown whether or not it unlocked the screen.
                        viewRef.get().showUpgradeStatus(info);
                    }
                } else {
                    pollRemoteUpgradeStatus();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
            }
        };
        // Remote status is requested through the model's getTalkConfig with the device id and
        // channel code.
        model.getTalkConfig(deviceId, channel.getChannelCode(), remoteStatusCallback);
    }

    /**
     * Fetches device version info; a non-null reply is stored in upgradeInfo before the view shows
     * it.
     */
    private void requestDeviceVersion() {
        deviceVersionCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    UpgradeInfo info = (UpgradeInfo) msg.obj;
                    if (null != info) {
                        upgradeInfo = info;
                        viewRef.get().showUpgradeInfo(upgradeInfo);
                    } else {
                        viewRef.get().hideLoading();
                    }
                } else {
                    viewRef.get().hideLoading();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

        };
        // The model can be null after onDestroy, so the request is skipped in that case. The
        // model's getDeviceVersion reads the battery; getSummerTimeInfo asks the device's version.
        if (null != model) {
            model.getSummerTimeInfo(deviceId, deviceVersionCallback);
        }
    }

    /**
     * Fetches version info for a channel behind a base station; without a channel no request is
     * sent.
     */
    private void requestRemoteVersion() {
        if (null == channel) {
            return;
        }
        remoteVersionCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    UpgradeInfo info = (UpgradeInfo) msg.obj;
                    if (null != info) {
                        upgradeInfo = info;
                        viewRef.get().showUpgradeInfo(upgradeInfo);
                    } else {
                        viewRef.get().hideLoading();
                    }
                } else {
                    viewRef.get().hideLoading();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

        };
        // Only the channel code is passed; the device id is not part of this request.
        model.getRemoteDeviceVersion(channel.getChannelCode(), remoteVersionCallback);
    }

    /**
     * Fetches ap version info and stores a non-null reply in upgradeInfo, like the device and
     * remote versions.
     */
    private void requestApVersion() {
        apVersionCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    UpgradeInfo info = (UpgradeInfo) msg.obj;
                    if (null != info) {
                        upgradeInfo = info;
                        viewRef.get().showUpgradeInfo(upgradeInfo);
                    } else {
                        viewRef.get().hideLoading();
                    }
                } else {
                    viewRef.get().hideLoading();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

        };
        // Ap version is requested through the model's getOsdConfig with the device id and ap id.
        model.getOsdConfig(deviceId, apId, apVersionCallback);
    }

    private boolean isLowBattery() {
        // Only device and remote targets are checked; any other type, ap included, returns false.
        if ("deviceType".equalsIgnoreCase(upgradeType)) {
            return isDeviceLowBattery();
        } else if ("remoteDeviceType".equalsIgnoreCase(upgradeType)) {
            return isRemoteLowBattery();
        }
        return false;
    }

    private boolean isDeviceLowBattery() {
        if (device != null) {
            LogUtils.log("CloudUpgradePresenter::" + device.getElectric() + " ElectricType::" + device.getElectricType());
        }
        // Low means any non-empty reading of the three charge fields is below 20 and the power
        // type is null or "battery"; for example electric "50" with alkElec "10" is low, while
        // "10" with any other type string is not. Non-empty readings must be decimal integers,
        // since Integer.parseInt throws otherwise.
        return device != null
                && ((!TextUtils.isEmpty(device.getElectric()) && Integer.parseInt(device.getElectric()) < 20) || (!TextUtils.isEmpty(device.getLitElec()) && Integer.parseInt(device.getLitElec()) < 20) || (!TextUtils.isEmpty(device.getAlkElec()) && Integer.parseInt(device.getAlkElec()) < 20))
                && (device.getElectricType() == null || "battery".equals(device.getElectricType()));
    }

    private boolean isRemoteLowBattery() {
        // Only the channel's single charge reading is tested, with the same threshold of 20 and
        // the same power type rule as for devices.
        return channel != null && !TextUtils.isEmpty(channel.getElectric()) && Integer.parseInt(channel.getElectric()) < 20
                && (channel.getElectricType() == null || "battery".equals(channel.getElectricType()));
    }
}
