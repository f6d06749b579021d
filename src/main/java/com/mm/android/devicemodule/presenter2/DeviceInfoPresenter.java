/*
 * Drives a details panel for one device, one of its channels or one of its access points, picked
 * by the DATA_TYPE extra. onNewIntent keeps the intent extras and reads device_id, then loads the
 * channel, access point and device through ProviderRouter, fills the header and sets which live,
 * audio and other controls are on. Each asynchronous model call gets its own BaseViewHandler
 * stored in a field; a new request cancels the old handler first, and the handler's
 * onViewReady/onViewDetached pair switches a view state on and off around the request. The
 * remaining view callbacks copy an ID to the clipboard or open navigator screens, and several of
 * them only hide the controls when the device's power status counts as a stint model.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceHostView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsPanelView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceInfoPresenter<T extends DeviceSettingsPanelView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceHostView {
    /**
     * Shared by every request method; onDestroy releases it and sets it to null, so requests
     * belong between construction and onDestroy.
     */
    protected F model = (F) new DeviceManagerModel();
    protected DHChannel channel;

    String deviceId;
    String channelId;
    String apId;
    DHAp ap;
    DHDevice device;
    Bundle arguments;
    /**
     * Compared against DATA_AP, DATA_DEVICE and DATA_CHANNEL; it is set only when an intent
     * carries DATA_TYPE, otherwise the earlier value stays, and any other value matches none of
     * the type-specific branches.
     */
    private String dataType;

    /**
     * One pending-request handler per kind of request; a new request of the same kind cancels the
     * stored one and replaces it.
     */
    MessageHandler upgradeTask;
    MessageHandler powerTask;
    MessageHandler labelTask;
    MessageHandler switchTask;

    public DeviceInfoPresenter(T view) {
        super(view);
    }

    @Override
    public DHDevice getDevice() {
        return device;
    }

    /**
     * Needs deviceId to be set already from the same intent, because every lookup is keyed by it.
     * A missing channel_id or ap_id clears both the id and the cached object, but a present and
     * empty one leaves the old object in place while the id becomes empty. The device is reloaded
     * only when device_id is present.
     */
    private void loadFromIntent(Intent intent) {
        if (intent.hasExtra("channel_id")) {
            channelId = intent.getStringExtra("channel_id");
            if (!TextUtils.isEmpty(channelId)) {
                channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            }
        } else {
            channelId = null;
            channel = null;
        }

        if (intent.hasExtra("ap_id")) {
            apId = intent.getStringExtra("ap_id");
            if (!TextUtils.isEmpty(apId)) {
                ap = ProviderRouter.getDeviceManagerApi().getAp(deviceId, apId);
            }
        } else {
            apId = null;
            ap = null;
        }

        if (intent.hasExtra("device_id")) {
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        }

        if (intent.hasExtra("DATA_TYPE")) {
            dataType = intent.getStringExtra("DATA_TYPE");
        }
    }

    /**
     * Reads a security setting for the device and maps it to the loading state: what 1 with obj
     * "on" passes true, while a null obj or any other string passes false. Any other what resets
     * zoom level 0, and 3071 also shows the error text for arg1.
     */
    private void requestSwitchState() {
        // Cancelling and dropping queued messages first means only the newest handler can still
        // update the view.
        if (switchTask != null) {
            switchTask.cancel();
            switchTask.removeCallbacksAndMessages(null);
            switchTask = null;
        }

        switchTask = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                // Results that arrive after the view stops being active are ignored.
                if (!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    boolean isOn = msg.obj == null ? false : ((String) msg.obj).equals("on");
                    viewRef.get().setLoadingState(isOn);
                } else {
                    viewRef.get().setZoomLevel(0);
                    if (msg.what == 3071) {
                        viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                    }
                }
            }

            @Override
            protected void onViewReady() {
                // Channel state 0 is switched off while the request runs and back on in
                // onViewDetached.
                viewRef.get().setChannelState(0, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setChannelState(0, true);
            }
        };
        model.getSecurityConfig(deviceId, switchTask);
    }

    private void requestUpgradeInfo() {
        // Without a channel there is no channel code to send, so nothing is requested.
        if (channel == null) return;
        if (upgradeTask != null) {
            upgradeTask.cancel();
            upgradeTask.removeCallbacksAndMessages(null);
            upgradeTask = null;
        }

        upgradeTask = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    UpgradeInfo info = (UpgradeInfo) msg.obj;
                    if (info == null) return;
                    // The flag is true only when the device is not shared and the info allows an
                    // upgrade; a shared device gives false even if info.isCanBeUpgrade() is true.
                    viewRef.get().updateStorage(info.getCurrentVersion(),
                            !(DeviceChecks.isSharedDevice(device) || !info.isCanBeUpgrade()));
                } else if (msg.what == 3071) {
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                } else {
                    // Unlike the switch handler, a 3071 failure only shows the toast here and does
                    // not reset the zoom level.
                    viewRef.get().setZoomLevel(1);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setChannelState(1, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setChannelState(1, true);
            }
        };
        model.clearAlarms(channel.getChannelCode(), upgradeTask);
    }

    /**
     * Uses the most specific object that is loaded: channel first, then access point, then device.
     * Online means the status is not "offline" in any case and the matching configure check
     * passes. The same flag drives live visibility and, through updateRemoteView, the audio
     * control. With none loaded, nothing changes.
     */
    private void updateOnlineStatus() {
        if (channel != null) {
            boolean isOnline = !"offline".equalsIgnoreCase(channel.getStatus()) && DeviceChecks.channelHasConfigure(channel);
            viewRef.get().setLiveVisible(isOnline);
            updateRemoteView(isOnline);
        } else if (ap != null) {
            boolean isOnline = !"offline".equalsIgnoreCase(ap.getApStatus()) && DeviceChecks.hasSeniorConfigureAp(ap);
            viewRef.get().setLiveVisible(isOnline);
            updateRemoteView(isOnline);
        } else if (device != null) {
            boolean isOnline = !"offline".equalsIgnoreCase(device.getStatus()) && DeviceChecks.hasSeniorConfigureDevice(device);
            viewRef.get().setLiveVisible(isOnline);
            updateRemoteView(isOnline);
        }
    }

    @Override
    public void hideDeviceMenu() {
        if (labelTask != null) {
            labelTask.cancel();
            labelTask = null;
        }
        labelTask = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    DeviceLabelInfo deviceLabelInfo = (DeviceLabelInfo) msg.obj;
                    // Relies on device and msg.obj being non-null when the result is 1.
                    deviceLabelInfo.setType(device.getModeShowName());
                    DeviceNavigator.startDeviceLabel(viewRef.get().getActivity(), device, deviceLabelInfo);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        model.getHealthInfo(deviceId, labelTask);
    }

    @Override
    public void refreshDeviceInfo() {
        if (device != null && DeviceChecks.isStintModel(device.getPowerStatus())) {
            viewRef.get().hideControls();
        } else {
            DeviceNavigator.startModifyDevicePassword(viewRef.get().getActivity(), deviceId);
        }
    }

    @Override
    public void closeHost() {
        ClipboardManager clipManager = ((ClipboardManager) viewRef.get().getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
        if (clipManager != null) {
            String id = "";
            if (TextUtils.equals(dataType, "DATA_AP")) {
                id = ap == null ? "" : ap.getApId();
            } else if (TextUtils.equals(dataType, "DATA_DEVICE")) {
                id = device == null ? "" : device.getDeviceId();
            } else if (TextUtils.equals(dataType, "DATA_CHANNEL")) {
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                id = channel == null ? "" : (DeviceChecks.isBaseStation(dhDevice) ? channel.getChannelCode() : channel.getDeviceId());
            }
            ClipData cmb = ClipData.newPlainText(null, id);
            clipManager.setPrimaryClip(cmb);
            viewRef.get().showMessage(R.string.common_copy_success);
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        if (device != null && DeviceChecks.isStintModel(device.getPowerStatus())) {
            viewRef.get().hideControls();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            if (TextUtils.equals(dataType, "DATA_AP")) {
                bundle.putString("ap_id", apId);
            } else if (TextUtils.equals(dataType, "DATA_CHANNEL")) {
                bundle.putString("channel_id", channelId);
            }
            DeviceNavigator.startCloudUpgrade(viewRef.get().getActivity(), bundle, 207);
        }
    }

    @Override
    public void setFragmentEnabled(boolean enabled) {
        if (arguments == null) return;
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            if (!enabled) {
                arguments.remove("channel_id");
            } else {
                arguments.putString("channel_id", channelId);
            }
        }
        arguments.putString("DEVICE_NAME", enabled
                ? viewRef.get().getDeviceNameText() : viewRef.get().getDeviceAddress());
        DeviceNavigator.startModifyDeviceName(viewRef.get().getActivity(), arguments, 201);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            arguments = intent.getExtras();
        } else {
            return;
        }
        deviceId = intent.getStringExtra("device_id");
        if (TextUtils.isEmpty(deviceId)) return;
        loadFromIntent(intent);
        updateHeader();
        updateOnlineStatus();
    }

    /**
     * Audio follows enabled only when all of these hold: senior configure is on, or no device is
     * loaded, or the device has the SCCode or TCM ability; the item is not a channel of a device
     * with more than one channel; the item is not an AP; and the device is not shared. Otherwise
     * audio is forced off, so for example a channel of a 4-channel device always gets false.
     */
    private void updateRemoteView(boolean enabled) {
        if ((DeviceCapabilityHelper.isSeniorConfigureEnabled() || device == null
                || device.hasAbility("SCCode") || device.hasAbility("TCM"))
                && (!TextUtils.equals(dataType, "DATA_CHANNEL") || device == null
                || device.getChannelNum() <= 1)
                && !TextUtils.equals(dataType, "DATA_AP")
                && !DeviceChecks.isSharedDevice(device)) {
            viewRef.get().setAudioEnabled(enabled);
            return;
        }
        viewRef.get().setAudioEnabled(false);
    }

    /**
     * Fills the version, name, model and ID fields for the current dataType, then sets which talk,
     * mute, snapshot and record controls are on, and the PTZ flag.
     */
    private void updateHeader() {
        if (TextUtils.equals(dataType, "DATA_AP") && ap != null) {
            // The action part of the controls is shown only for an AP that is online, not shared
            // and has the XUpgrade ability.
            boolean isOther = (DeviceChecks.isApOffline(ap) || ap.isShared() || !ap.hasAbility("XUpgrade"));
            viewRef.get().setControlsVisible(true, !isOther);
            // An empty normalized version is shown as "--".
            String version = TextUtils.isEmpty(DeviceCapabilityHelper.normalizeVersion(ap.getApVersion())) ? "--" : DeviceCapabilityHelper.normalizeVersion(ap.getApVersion());
            viewRef.get().updateStorage(version, !DeviceChecks.isSharedDevice(device)
                    && ap.isCanBeUpgrade());
            viewRef.get().showSnapshotPath(TextUtils.isEmpty(ap.getApName()) ? "" : ap.getApName());
            viewRef.get().showAlert(TextUtils.isEmpty(ap.getApModel()) ? "" : ap.getApModel());
            viewRef.get().showStreamPath(ap.getApId());
        } else if (TextUtils.equals(dataType, "DATA_DEVICE")) {
            if (device != null) {
                String version = DeviceCapabilityHelper.normalizeVersion(device.getVersion());
                boolean isSharedOff = "offline".equalsIgnoreCase(device.getStatus()) || DeviceChecks.isSharedDevice(device);
                viewRef.get().setControlsVisible(true, !isSharedOff);
                viewRef.get().updateStorage(version, !DeviceChecks.isSharedDevice(device)
                        && device.isCanBeUpgrade());
                viewRef.get().showSnapshotPath(TextUtils.isEmpty(device.getName()) ? "" : device.getName());
                viewRef.get().showAlert(device.getModeShowName());
            }
            // The id from the intent is shown even when no device object was loaded.
            viewRef.get().showStreamPath(deviceId);
        } else if (TextUtils.equals(dataType, "DATA_CHANNEL") && channel != null) {
            if (!DeviceChecks.isMultiChannelDevice(device))
                viewRef.get().showSnapshotPath(device == null || TextUtils.isEmpty(device.getName()) ? "" : device.getName());
            viewRef.get().showRecordPath(TextUtils.isEmpty(channel.getChannelName()) ? "" : channel.getChannelName());
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            // With no device record, the remaining channel fields and the upgrade info are
            // skipped. Because this returns from the whole method, the enablement block and
            // updateMultiChannelView below are skipped too.
            if (dhDevice == null) return;
            viewRef.get().showAlert(dhDevice.getModeShowName());
            viewRef.get().showStreamPath(DeviceChecks.isBaseStation(dhDevice) ? channel.getChannelCode() : channel.getDeviceId());
            viewRef.get().setPlayUrl(DeviceChecks.isBaseStation(dhDevice), dhDevice.getName());
            boolean isBaseStationOffline = DeviceChecks.isOfflineDeviceOrChannel(device, channel) || DeviceChecks.isSharedDevice(dhDevice);
            viewRef.get().setControlsVisible(true, !isBaseStationOffline);
            if (DeviceChecks.isMultiChannelDevice(device)) {
                if (DeviceChecks.isBaseStation(dhDevice)) {
                    // A version passed in the extras is shown as it is; otherwise
                    // requestUpgradeInfo fetches it and calls updateStorage when the result
                    // arrives.
                    if (arguments.containsKey("DEVICE_VERSION")) {
                        viewRef.get().updateStorage(arguments.getString("DEVICE_VERSION"), arguments.getBoolean("IS_NEW_DEVICE_VERSION", false));
                    } else {
                        requestUpgradeInfo();
                    }
                } else {
                    viewRef.get().setControlsVisible(false, !isBaseStationOffline);
                }
            } else {
                String version = DeviceCapabilityHelper.normalizeVersion(dhDevice.getVersion());
                viewRef.get().updateStorage(version, !DeviceChecks.isSharedDevice(device)
                        && device.isCanBeUpgrade());
            }
        }

        // Channels of multi-channel devices lose mute and snapshot, and keep recording only on
        // base stations. A channel of a single-channel device, a whole device or an AP loses talk
        // instead.
        if (TextUtils.equals(dataType, "DATA_CHANNEL") && device != null) {
            if (device.getChannelNum() > 1) {
                viewRef.get().setMuteEnabled(false);
                viewRef.get().setSnapshotEnabled(false);
                viewRef.get().setRecordEnabled(DeviceChecks.isBaseStation(device));
            } else {
                viewRef.get().setTalkEnabled(false);
            }
        } else if (TextUtils.equals(dataType, "DATA_AP")
                || TextUtils.equals(dataType, "DATA_DEVICE")) {
            viewRef.get().setTalkEnabled(false);
        }
        updateMultiChannelView();
    }

    /**
     * PTZ is on for a whole device, or for a channel whose loaded device has at most one channel.
     * APs and unknown types get false.
     */
    private void updateMultiChannelView() {
        boolean isVisible;
        if (TextUtils.equals(dataType, "DATA_CHANNEL")) {
            isVisible = device != null && device.getChannelNum() <= 1;
        } else {
            isVisible = TextUtils.equals(dataType, "DATA_DEVICE");
        }
        viewRef.get().setPtzEnabled(isVisible);
    }

    @Override
    public void showDeviceLoading() {
        boolean canFull = false;
        if (device != null && !device.isShare()) {
            if (TextUtils.equals(dataType, "DATA_CHANNEL")) {
                canFull = channel != null && DeviceCapabilityHelper.hasDlsChannel(channel);
            } else if (TextUtils.equals(dataType, "DATA_DEVICE")) {
                canFull = device != null && DeviceCapabilityHelper.hasDlsAbility(device);
            }
        }
        viewRef.get().setFullScreen(canFull);
        requestSwitchState();
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (labelTask != null) {
            labelTask.cancel();
            labelTask.removeCallbacksAndMessages(null);
            labelTask = null;
        }
    }

    @Override
    public void setCloudEnabled(boolean enabled) {
        if (enabled && device != null && DeviceChecks.isStintModel(device.getPowerStatus())) {
            viewRef.get().hideControls();
        } else {
            if (powerTask != null) {
                powerTask.cancel();
                powerTask = null;
            }
            powerTask = new BaseViewHandler<T>(viewRef) {

                @Override
                protected void onViewMessage(Message msg) {
                    if (!viewRef.get().isViewActive()) return;
                    if (msg.what == 1) {
                        Boolean result = (Boolean) msg.obj;
                        // A false result leaves the view unchanged.
                        if (result) {
                            viewRef.get().setLoadingState(enabled);
                            if (!enabled) viewRef.get().setFullScreen(enabled);
                        }
                    } else {
                        viewRef.get().setLoadingState(!enabled);
                        if (msg.what == 3071) {
                            viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                        } else {
                            viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                        }
                    }
                }

                @Override
                protected void onViewReady() {
                    viewRef.get().setChannelState(0, false);
                }

                @Override
                public void onViewDetached() {
                    viewRef.get().setChannelState(0, true);
                }
            };
            // The id comes from the loaded device, so device must be non-null here.
            model.setAutoUpgrade(device.getDeviceId(), enabled, powerTask);
        }
    }
}
