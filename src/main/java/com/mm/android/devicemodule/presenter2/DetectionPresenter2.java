/*
 * Drives a detection-settings screen for one channel of a device: it resolves the channel and
 * device from the intent, decides which rows the view shows, loads each row's current value and
 * sends switch changes back. onNewIntent must run first, since the other methods read the channel
 * and device fields it fills. Each load or change gets its own BaseViewHandler whose what == 1
 * marks success, and switch results flow into applyAbilitySwitch, which maps each switch key onto
 * a view setter. When motion detection is on, refreshDetectionState queries the dependent
 * human-detect, smart-track and auto-zoom switches. The sensitivity fields and
 * humanSensitivityInfo hold loaded values that the view callbacks later pass to the screens they
 * open.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.HumanSensitivityView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceControlView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefencePeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.HumanDetectSensitivityActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The view callbacks declared by DeviceControlView land in the overrides further down, and several
 * of them only read the cached channel and open another screen. The lint suppression covers the
 * anonymous handler subclasses created for each request.
 */
@SuppressLint("HandlerLeak")
public class DetectionPresenter2<T extends HumanSensitivityView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceControlView {

    /**
     * Both stay null until onNewIntent resolves them, either from the cache or after a device info
     * request, and most methods dereference channel without a check.
     */
    protected DHChannel channel;
    protected DHDevice device;

    /**
     * Taken from the intent's device_id extra; the sensitivity loads in updateChannelUi pass this
     * value rather than channel.getDeviceId().
     */
    protected String deviceId;
    /**
     * Set in the constructor and nulled in onDestroy, so no model call can run after destruction.
     */
    protected F model;
    /**
     * Each handler field holds the most recent request's handler so onDestroy can cancel it.
     */
    MessageHandler abilityHandler;
    MessageHandler channelHandler;
    MessageHandler abilityListHandler;
    MessageHandler abilityStatusHandler;
    /**
     * Stays -1 until a motion sensitivity result arrives or selectControl stores one;
     * setControlText passes it to the sensitivity screens.
     */
    protected int motionSensitivity = -1;
    /**
     * Stays -1 until loadPirSensitivity succeeds or setControlLevel stores a value; startControl
     * passes it to the time interval screen.
     */
    protected int pirSensitivity = -1;

    /**
     * Null until loadHumanSensitivity succeeds; setControlIndex edits it in place and
     * resetControls hands it to HumanDetectSensitivityActivity.
     */
    protected DevHumanSensitivityInfo humanSensitivityInfo;

    public DetectionPresenter2(T view) {
        super(view);
        // The unchecked cast is erased at runtime, so a DeviceManagerModel is stored whatever F is
        // declared as.
        model = (F) new DeviceManagerModel();
    }

    /**
     * Queries the status of the human-detect, smart-track and auto-zoom switches that
     * refreshDetectionState collects. Unlike applyAbilityStatus, the result is applied switch by
     * switch without calling refreshDetectionState, which would otherwise call back into this
     * method and query again.
     */
    private void loadAbilityList(final List<String> abilities) {
        abilityStatusHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // The status carries a per-channel SparseArray keyed by channel number and a
                // device-level map. Channel entries are applied first and device entries second,
                // so a key present in both ends with the device value.
                if (msg.what == 1) {
                    AbilityStatusInfo statusInfo = (AbilityStatusInfo) msg.obj;
                    if (null != statusInfo) {

                        SparseArray<HashMap<String, String>> array = statusInfo.getChannelArray();
                        if (null != array && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                // Only the entry whose key equals this channel's id is applied,
                                // and the loop stops at the first match.
                                if (array.keyAt(i) == Integer.valueOf(channel.getChannelId())) {
                                    HashMap<String, String> channelStatus = array.valueAt(i);
                                    Set<String> abilities = channelStatus.keySet();
                                    for (String key : abilities) {
                                        String value = channelStatus.get(key);
                                        // Any value other than on, ignoring case, counts as off,
                                        // and that includes a null value.
                                        applyAbilitySwitch(key, "on".equalsIgnoreCase(value));
                                    }
                                    break;
                                }
                            }
                        }

                        HashMap<String, String> status = statusInfo.getDeviceMap();
                        if (null != status && !status.isEmpty()) {
                            Set<String> abilities = status.keySet();
                            for (String key : abilities) {
                                String value = status.get(key);
                                applyAbilitySwitch(key, "on".equalsIgnoreCase(value));
                            }
                        }
                    }
                } else {
                    // On failure the motion row shows the load-failed string.
                    viewRef.get().setMotionDetectNoArrowName(R.string.device_manager_load_failed);
                }
            }

            @Override
            protected void onViewReady() {
                // The loading indicator is hidden in onViewReady and shown again in
                // onViewDetached.
                viewRef.get().setMotionDetectLoadingVisible(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setMotionDetectLoadingVisible(true);
            }
        };
        // The result arrives in abilityStatusHandler as an AbilityStatusInfo. queryAbilities and
        // queryMotionAbility use the same call with their own handlers.
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(channel.getDeviceId(), channel.getChannelId(), abilities, abilityStatusHandler);
    }

    /**
     * Shared by the motion and PIR status queries. It applies every switch state in the status,
     * channel entries before device entries, and only then calls refreshDetectionState, which
     * reads the motion state just applied to the view. If msg.obj is null, nothing is applied and
     * no refresh happens.
     */
    private void applyAbilityStatus(Message msg) {
        AbilityStatusInfo statusInfo = (AbilityStatusInfo) msg.obj;
        if (null != statusInfo) {

            SparseArray<HashMap<String, String>> array = statusInfo.getChannelArray();
            if (null != array && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    if (array.keyAt(i) == Integer.valueOf(channel.getChannelId())) {
                        HashMap<String, String> channelStatus = array.valueAt(i);
                        Set<String> abilities = channelStatus.keySet();
                        for (String key : abilities) {
                            String value = channelStatus.get(key);
                            applyAbilitySwitch(key, "on".equalsIgnoreCase(value));
                        }
                        break;
                    }
                }
            }

            HashMap<String, String> status = statusInfo.getDeviceMap();
            if (null != status && !status.isEmpty()) {
                Set<String> abilities = status.keySet();
                for (String key : abilities) {
                    String value = status.get(key);
                    applyAbilitySwitch(key, "on".equalsIgnoreCase(value));
                }
            }

            refreshDetectionState();
        }
    }

    /**
     * Picks the switch key for the motion row. MobileDetect wins, then a base station uses
     * alarmPIR, and anything else uses motionDetect. The base-station test reads the device field,
     * not the argument. Example: a base-station channel that also lists MobileDetect gets
     * mobileDetect.
     */
    private String getMotionDetectType(DHChannel updateChannel) {
        String motionType = DHDevice.AbilitysSwitch.motionDetect.name();
        if (updateChannel.hasAbilityInDevice("MobileDetect")) {
            motionType = DHDevice.AbilitysSwitch.mobileDetect.name();
        } else if (DeviceChecks.isBaseStation(device)) {
            motionType = DHDevice.AbilitysSwitch.alarmPIR.name();
        }
        return motionType;
    }

    /**
     * Priority is HumanDetect, then AiHuman, then SMDH. A channel with none of them, including one
     * that lists only HeaderDetect, falls back to headerDetect. Example: a channel listing both
     * AiHuman and SMDH gets aiHuman.
     */
    private String getHumanDetectType(DHChannel updateChannel) {
        String humanType = DHDevice.AbilitysSwitch.headerDetect.name();
        if (updateChannel.hasAbilityInDevice("HumanDetect")) {
            humanType = DHDevice.AbilitysSwitch.humanDetect.name();
        } else if (updateChannel.hasAbilityInDevice("AiHuman")) {
            humanType = DHDevice.AbilitysSwitch.aiHuman.name();
        } else if (updateChannel.hasAbilityInDevice("SMDH")) {
            humanType = DHDevice.AbilitysSwitch.smdHuman.name();
        }
        return humanType;
    }

    /**
     * Loads the PIR row's switch. An empty list returns before any handler or request is created.
     */
    private void queryAbilities(List<String> abilities) {
        if (abilities.isEmpty()) {
            return;
        }
        abilityListHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // Success goes through applyAbilityStatus, so a PIR status can also trigger
                    // refreshDetectionState.
                    applyAbilityStatus(msg);
                } else {
                    viewRef.get().setHumanDetectNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setHumanDetectLoadingVisible(false);
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(channel.getDeviceId(), channel.getChannelId(), abilities, abilityListHandler);
    }

    /**
     * Loads the motion row's switch. An arg1 of 3072 is handled as success, so the status is still
     * applied after its error text is shown.
     */
    private void queryMotionAbility(List<String> abilities) {
        motionAbilityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1 || (msg.arg1 == 3072)) {
                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    applyAbilityStatus(msg);
                } else {
                    viewRef.get().setMotionDetectNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setMotionDetectLoadingVisible(false);
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(channel.getDeviceId(), channel.getChannelId(), abilities, motionAbilityHandler);
    }

    /**
     * Runs only while the view reports motion detection on. It shows or hides the human-detect and
     * smart-track rows and gathers their switch keys into one status query, adding autoZoomFocus
     * when the channel also has ZoomFocus. Example: a channel with AiHuman and SmartTrack but no
     * ZoomFocus queries [aiHuman, smartTrack]. With motion off, the rows keep whatever visibility
     * they had, which is hidden after updateChannelUi.
     */
    private void refreshDetectionState() {
        if (viewRef.get().isMotionDetectOn()) {
            List<String> abilities = new ArrayList<>();
            if (isControlEnabled()) {
                viewRef.get().setHumanDetectVisible(true);
                abilities.add(getHumanDetectType(channel));
            } else {
                viewRef.get().setHumanDetectVisible(false);
            }
            if (channel.hasAbilityInDevice("SmartTrack")) {
                viewRef.get().setSmartTrackVisible(true);
                abilities.add(DHDevice.AbilitysSwitch.smartTrack.name());
                if (channel.hasAbilityInDevice("ZoomFocus")) {
                    abilities.add(DHDevice.AbilitysSwitch.autoZoomFocus.name());
                }
            } else {
                viewRef.get().setSmartTrackVisible(false);
            }
            // A channel with neither human nor tracking abilities sends no query.
            if (abilities.size() > 0) {
                loadAbilityList(abilities);
            }
        }
    }

    /**
     * Called from applyAbilitySwitch whenever smart tracking is reported on for a ZoomFocus
     * channel. The success payload is unboxed to a boolean that sets the auto-zoom checkbox.
     */
    private void queryAutoZoomFocus() {
        zoomFocusHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    boolean value = (boolean) msg.obj;
                    viewRef.get().setAutoZoomSelected(value);
                } else {
                    viewRef.get().setAutoZoomNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setAutoZoomLoadingVisible(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setAutoZoomLoadingVisible(true);
            }
        };
        // Reads the autoZoomFocus key alone for this channel; the answer arrives in
        // zoomFocusHandler.
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.autoZoomFocus.name(), zoomFocusHandler);
    }

    /**
     * Replaced on each auto-zoom query; onDestroy cancels the latest one.
     */
    MessageHandler zoomFocusHandler;

    /**
     * Routes one switch key and its state to the matching view setter. Motion, mobile, smart-track
     * and auto-zoom keys match ignoring case, while the human and PIR keys must match exactly. On
     * a doorbell the motion key drives the PIR checkbox, which fits setPirEnabled sending
     * motionDetect for doorbells.
     */
    private void applyAbilitySwitch(String type, boolean isOpen) {
        // For a base station the alarmPIR key is its motion switch, so it lands in this branch and
        // updates the motion or doorbell switch.
        if (DHDevice.AbilitysSwitch.motionDetect.name().equalsIgnoreCase(type) || DHDevice.AbilitysSwitch.mobileDetect.name().equalsIgnoreCase(type)
                || (DeviceChecks.isBaseStation(device) && DHDevice.AbilitysSwitch.alarmPIR.name().equals(type))) {
            if (DeviceChecks.isDoorbellModel(device)) {
                viewRef.get().setAlarmPirSelected(isOpen);
            } else {
                viewRef.get().setMotionDetectSelected(isOpen);
            }
        } else if (DHDevice.AbilitysSwitch.headerDetect.name().equals(type) || DHDevice.AbilitysSwitch.humanDetect.name().equals(type) || DHDevice.AbilitysSwitch.aiHuman.name().equals(type) || DHDevice.AbilitysSwitch.smdHuman.name().equals(type)) {
            viewRef.get().setHumanDetectSelected(isOpen);
        } else if (DHDevice.AbilitysSwitch.alarmPIR.name().equals(type)) {
            viewRef.get().setAlarmPirSelected(isOpen);
        } else if (DHDevice.AbilitysSwitch.smartTrack.name().equalsIgnoreCase(type)) {
            viewRef.get().setSmartTrackSelected(isOpen);
            // Turning smart tracking on reveals the auto-zoom row and reloads its value. Turning
            // it off, or a channel without ZoomFocus, hides the row.
            if (isOpen && channel.hasAbilityInDevice("ZoomFocus")) {
                viewRef.get().setAutoZoomVisible(true);
                queryAutoZoomFocus();
            } else {
                viewRef.get().setAutoZoomVisible(false);
            }
        } else if (DHDevice.AbilitysSwitch.autoZoomFocus.name().equalsIgnoreCase(type)) {
            viewRef.get().setAutoZoomSelected(isOpen);
        }
    }

    /**
     * Holds the handler of the switch change in flight, so a newer change can cancel it.
     */
    MessageHandler switchHandler;

    /**
     * Sends one switch change and updates the row from the result. Any earlier pending change is
     * cancelled and its queued messages are dropped first, so only the latest change's result
     * reaches the view. Success, or arg1 3072, applies the requested state. Any other result
     * applies the opposite state to undo the toggle and shows the failure text.
     */
    private void setDetectionSwitch(String deviceId, String channelId, final String switchType, final boolean enabled) {
        if (null != switchHandler) {
            switchHandler.cancel();
            switchHandler.removeCallbacksAndMessages(null);
            switchHandler = null;
        }
        switchHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if ((msg.what == 1) || (msg.arg1 == 3072)) {
                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    applyAbilitySwitch(switchType, enabled);
                } else {
                    applyAbilitySwitch(switchType, !enabled);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setAbilityLoadingVisible(switchType, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setAbilityLoadingVisible(switchType, true);
            }
        };
        // An empty channel id sends a device-level change and any other id a channel-level one;
        // every caller here passes channel.getChannelId().
        if (TextUtils.isEmpty(channelId)) {
            ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, switchType, enabled, switchHandler);
        } else {
            ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, switchType, enabled, switchHandler);
        }
    }

    /**
     * Reads the motion sensitivity for COMSEN or MHPS channels through the model, with the
     * sensitivity type passed as the second argument. The result's gear string is parsed into the
     * shown level. An empty gear leaves the row unchanged, and a gear that is not a number makes
     * parseInt throw NumberFormatException.
     */
    private void loadComAlarmSensitivity(String deviceId, String sensitivityType, String channelId) {
        sensitivityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    SensitivityInfo senstivityValue = (SensitivityInfo) msg.obj;
                    if (!TextUtils.isEmpty(senstivityValue.gear)) {
                        int sensitivity = Integer.parseInt(senstivityValue.gear);
                        viewRef.get().setMotionSensitivityLevel(sensitivity);
                    }
                } else {
                    viewRef.get().setMotionSensitivityNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        model.setDeviceNickname(deviceId, sensitivityType, channelId, sensitivityHandler);
    }

    MessageHandler motionRegionHandler;
    MessageHandler motionAbilityHandler;
    MessageHandler motionDetectHandler;

    /**
     * Reads the motion region for other motion channels. A MobileDetect channel shows the stall
     * value directly. Any other channel derives the level from the sensitive and threshold values,
     * and either way the level is kept in motionSensitivity for the sensitivity screen.
     */
    private void loadMotionRegion(String deviceId, String channelId) {
        motionRegionHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    MotionRegionInfo motionRegionInfo = (MotionRegionInfo) msg.obj;
                    if (null != motionRegionInfo) {
                        motionSensitivity = motionRegionInfo.getStall();
                        if (!channel.hasAbilityInDevice("MobileDetect")) {
                            // Example: sensitive 65 and threshold 5 give level 3.
                            motionSensitivity = computeSensitivityLevel(motionRegionInfo.getSensitive(), motionRegionInfo.getThreshold());
                        }
                        viewRef.get().setMotionSensitivityLevel(motionSensitivity);
                    }
                } else {
                    viewRef.get().setMotionSensitivityNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        model.getDeviceMac(deviceId, channelId, motionRegionHandler);
    }

    MessageHandler sensitivityHandler;
    MessageHandler pirSensitivityHandler;

    /**
     * Loads the PIR time interval into pirSensitivity, which startControl later passes on; the
     * success payload is unboxed from an Integer.
     */
    private void loadPirSensitivity(String deviceId, String channelId) {
        pirSensitivityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    pirSensitivity = (Integer) msg.obj;
                    viewRef.get().setTimeInterval(pirSensitivity);
                } else {
                    viewRef.get().setTimeIntervalNoArrowName(0);
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        model.deleteDeviceConfig(deviceId, channelId, pirSensitivityHandler);
    }

    /**
     * Loads the human-detection sensitivity. The object is kept so resetControls can pass it on
     * and setControlIndex can change it.
     */
    private void loadHumanSensitivity(String deviceId, String channelId) {
        humanSensitivityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.debug("getHumanDetectionSensitivity - msg.what: " + msg.what);
                if (msg.what == 1) {
                    humanSensitivityInfo = (DevHumanSensitivityInfo) msg.obj;
                    LogUtils.debug("getHumanDetectionSensitivity-mHumanDetectionSensitivity: " + humanSensitivityInfo.sensitivity);
                    viewRef.get().setHumanSensitivityInfo(humanSensitivityInfo);
                } else {
                    viewRef.get().setHumanSensitivityNoArrowName(R.string.device_manager_load_failed);
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        model.getP2pConfig(deviceId, channelId, humanSensitivityHandler);
    }

    MessageHandler humanSensitivityHandler;

    /**
     * Sends the motion switch, and any keys added with it, in one batch through the model. On
     * success the row takes the requested state, and turning on also runs refreshDetectionState so
     * the dependent rows appear and load. A result bundle with IS_SHOW_DEFAULT_SETTING_DIALOG set
     * to true also shows the default defence period tip. Failure sets the row to the opposite
     * state and shows the failure text.
     */
    private void setMotionDetect(String deviceId, String channelId, List<String> names, boolean isOpen) {
        motionDetectHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if ((msg.what == 1) || (msg.arg1 == 3072)) {
                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    Bundle data = msg.getData();

                    viewRef.get().setMotionDetectSelected(isOpen);
                    if (isOpen) {
                        refreshDetectionState();
                    }

                    boolean shouldReset = data != null && data.getBoolean("IS_SHOW_DEFAULT_SETTING_DIALOG", false);
                    if (shouldReset) {
                        viewRef.get().showDefaultDefencePeriodTip();
                    }
                } else {
                    viewRef.get().setMotionDetectSelected(!isOpen);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setAbilityLoadingVisible(DHDevice.AbilitysSwitch.motionDetect.name(), false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setAbilityLoadingVisible(DHDevice.AbilitysSwitch.motionDetect.name(), true);
            }
        };
        model.setBatchEnable(deviceId, channelId, names, isOpen, motionDetectHandler);
    }

    /**
     * Entry point: reads device_id and channel_id from the extras and resolves both objects from
     * the device manager cache. Without extras nothing happens and the fields stay null.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent && null != intent.getExtras()) {
            deviceId = intent.getExtras().getString("device_id");
            final String channelId = intent.getExtras().getString("channel_id");

            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (null == channel || null == device) {
                // Not cached yet: load the device, then fill the UI
                ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        // The reply may arrive after the screen has gone, so it is ignored unless
                        // the view still exists and is active.
                        if (null != viewRef.get() && viewRef.get().isViewActive()) {
                            viewRef.get().hideLoading();
                            if (1 == msg.what) {
                                // The cache is read again after the request. If either object is
                                // still missing, no row is set up and no message is shown.
                                channel = ProviderRouter.getDeviceManagerApi().getChannel(DetectionPresenter2.this.deviceId, channelId);
                                device = ProviderRouter.getDeviceManagerApi().getDevice(DetectionPresenter2.this.deviceId);
                                if (null != channel && null != device) {
                                    updateChannelUi(channel);
                                    updateChannelInfo(channel);
                                }
                            } else {
                                // On failure the message for the error code carried in arg1 is
                                // shown.
                                viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                            }
                        }
                    }
                });
            } else {
                // In both paths the rows are set up first and the settings entry afterwards.
                updateChannelUi(channel);
                updateChannelInfo(channel);
            }
        }
    }


    /**
     * Releases the model and cancels each handler that onDestroy checks. The fields are nulled, so
     * a second call finds nothing to cancel.
     */
    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (abilityHandler != null) {
            abilityHandler.cancel();
            abilityHandler = null;
        }
        if (channelHandler != null) {
            channelHandler.cancel();
            channelHandler = null;
        }
        if (abilityListHandler != null) {
            abilityListHandler.cancel();
            abilityListHandler = null;
        }
        if (motionAbilityHandler != null) {
            motionAbilityHandler.cancel();
            motionAbilityHandler = null;
        }
        if (abilityStatusHandler != null) {
            abilityStatusHandler.cancel();
            abilityStatusHandler = null;
        }
        if (this.motionRegionHandler != null) {
            this.motionRegionHandler.cancel();
            this.motionRegionHandler = null;
        }
        if (this.switchHandler != null) {
            this.switchHandler.cancel();
            this.switchHandler = null;
        }
        if (this.motionDetectHandler != null) {
            this.motionDetectHandler.cancel();
            this.motionDetectHandler = null;
        }
        if (null != this.zoomFocusHandler) {
            this.zoomFocusHandler.cancel();
            this.zoomFocusHandler = null;
        }
        if(null != this.humanSensitivityHandler){
            this.humanSensitivityHandler.cancel();
            this.humanSensitivityHandler = null;
        }
    }

    /**
     * The settings entry is enabled only for channels that pass hasSeniorConfigureChannel.
     */
    private void updateChannelInfo(DHChannel channel) {
        viewRef.get().setSettingsEnable(DeviceChecks.hasSeniorConfigureChannel(channel));
    }

    /**
     * Decides every row's visibility from the channel's capabilities and starts the load for each
     * row it shows. Human detect, smart track and auto zoom always start hidden here. They appear
     * only when a status query finds motion on and refreshDetectionState shows them.
     */
    private void updateChannelUi(DHChannel channel) {
        if (DeviceCapabilityHelper.hasAlarmMdChannel(channel)) {
            viewRef.get().setMotionDetectVisible(true);
            // Mobile-detect channels and base stations get the smart motion title.
            viewRef.get().setMotionDetectTitle(channel.hasAbilityInDevice("MobileDetect") || DeviceChecks.isBaseStation(device)
                    ? R.string.device_manager_smart_motion_detect : R.string.device_manager_motion_detect);
            List<String> motionAbilities = new ArrayList<>();
            String motionDetectType = getMotionDetectType(channel);
            motionAbilities.add(motionDetectType);
            queryMotionAbility(motionAbilities);
        } else {
            viewRef.get().setMotionDetectVisible(false);
        }

        if (DeviceCapabilityHelper.hasPirAlarmChannel(channel)) {
            viewRef.get().setAlarmPirVisible(true);
            List<String> pirAbilities = new ArrayList<>();
            // A doorbell's PIR row reads the motionDetect switch, the key that applyAbilitySwitch
            // sends to the PIR checkbox for doorbells.
            if (DeviceChecks.isDoorbellModel(device)) {
                pirAbilities.add(DHDevice.AbilitysSwitch.motionDetect.name());
            } else {
                pirAbilities.add(DHDevice.AbilitysSwitch.alarmPIR.name());
            }
            queryAbilities(pirAbilities);
        } else {
            viewRef.get().setAlarmPirVisible(false);
        }

        viewRef.get().setHumanDetectVisible(false);
        viewRef.get().setSmartTrackVisible(false);
        viewRef.get().setAutoZoomVisible(false);

        viewRef.get().setDefencePeriodVisible(DeviceCapabilityHelper.isAlarmSupported(channel));

        // The sensitivity source depends on the ability: COMSEN reads the comAlarm type, MHPS the
        // MotionHuamPir type, and anything else the motion region.
        if (DeviceCapabilityHelper.hasMotionDetectAbility(channel)) {
            viewRef.get().setMotionSensitivityVisible(true);
            if (this.channel.hasAbilityInDevice("COMSEN")) {
                loadComAlarmSensitivity(deviceId, "comAlarm", this.channel.getChannelId());
            } else if (this.channel.hasAbilityInDevice("MHPS")) {
                loadComAlarmSensitivity(deviceId, DeviceConstant.DetectionMode.MotionHuamPir.name(), this.channel.getChannelId());
            } else {
                loadMotionRegion(deviceId, this.channel.getChannelId());
            }
        } else {
            viewRef.get().setMotionSensitivityVisible(false);
        }

        if (DeviceCapabilityHelper.hasSmdhsAbility(channel)) {
            viewRef.get().setHumanSensitivityVisible(true);
            loadHumanSensitivity(deviceId, this.channel.getChannelId());
        } else {
            viewRef.get().setHumanSensitivityVisible(false);
        }

        if (DeviceCapabilityHelper.hasPirIntervalAbility(channel)) {
            viewRef.get().setTimeIntervalVisible(true);
            loadPirSensitivity(deviceId, this.channel.getChannelId());
        } else {
            viewRef.get().setTimeIntervalVisible(false);
        }

        // PIR v3 channels show the PIR area instead of the detection area. Otherwise the detection
        // area follows the motion row visibility set above, so this step must stay after the
        // motion block.
        if (DeviceCapabilityHelper.hasAlarmPirV3Ability(channel)) {
            viewRef.get().setDetectionAreaVisible(false);
            viewRef.get().setPirAreaVisible(true);
        } else {
            viewRef.get().setPirAreaVisible(false);
            viewRef.get().setDetectionAreaVisible(viewRef.get().isMotionDetectVisible());
        }
        // The human activity zone row depends only on AiHuman.
        if (null != this.channel && this.channel.hasAbilityInDevice("AiHuman")) {
            viewRef.get().setHumanActivityZoneVisible(true);
        } else {
            viewRef.get().setHumanActivityZoneVisible(false);
        }
    }

    /**
     * Opens the motion area player in human mode; refreshControls opens the same player with an
     * empty mode.
     */
    @Override
    public void showControls() {
        ProviderRouter.getLcIoTMediaProvider().gotoSingleMotionAreaPlay(channel.getDeviceId(), channel.getChannelId(), "human");
    }

    /**
     * Stores a new motion sensitivity, so the next setControlText passes the updated level.
     */
    @Override
    public void selectControl(int sensitivity) {
        motionSensitivity = sensitivity;
    }

    /**
     * Opens the defence period list. The boolean passed is the inverse of
     * hasSeniorConfigureChannel.
     */
    @Override
    public void hideControls() {
        DefencePeriodListActivity.start((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), !DeviceChecks.hasSeniorConfigureChannel(channel), DeviceConstant.DetectionMode.Other.name());
    }

    /**
     * MotionHuamPir mode opens the mode-aware sensitivity screen, and any other mode opens the
     * plain detection sensitivity screen. Both pass motionSensitivity, which is still -1 if no
     * value has loaded.
     */
    @Override
    public void setControlText(String detectionMode) {
        if (detectionMode.equals(DeviceConstant.DetectionMode.MotionHuamPir.name())) {
            DeviceNavigator.startSensitivity((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), motionSensitivity,
                detectionMode, channel.hasAbilityInDevice("MobileDetect"), 202);
        } else {
            DeviceNavigator.startDetectionSensitivity((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), motionSensitivity,
                channel.hasAbilityInDevice("MobileDetect"), 202);
        }
    }

    @Override
    public void setControlLevel(int value) {
        pirSensitivity = value;
    }

    /**
     * True when the channel has any of the four human-detection abilities. refreshDetectionState
     * and setMotionDetectEnabled use it to decide whether to include the human switch.
     */
    @Override
    public boolean isControlEnabled() {
        return null != channel && (channel.hasAbilityInDevice("HeaderDetect") || channel.hasAbilityInDevice("HumanDetect")
                || channel.hasAbilityInDevice("AiHuman") || channel.hasAbilityInDevice("SMDH"));
    }

    /**
     * Ignored until the human sensitivity has loaded; the level is stored as its decimal string.
     */
    @Override
    public void setControlIndex(int sensitivity) {
        if(null == humanSensitivityInfo){
            return;
        }
        humanSensitivityInfo.sensitivity = String.valueOf(sensitivity);
    }

    /**
     * Opens the human sensitivity screen with the loaded info, which is still null if loading has
     * not succeeded.
     */
    @Override
    public void resetControls() {
        HumanDetectSensitivityActivity.launch((Activity) viewRef.get().getHostContext(), channel, humanSensitivityInfo, 222);
    }

    /**
     * Opens the time interval screen with pirSensitivity.
     */
    @Override
    public void startControl() {
        DeviceNavigator.startDetectionTimeInterval((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), pirSensitivity, 221);
    }

    /**
     * Opens the PIR area screen for this channel.
     */
    @Override
    public void stopControl() {
        DeviceNavigator.startPirArea((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId());
    }

    @Override
    public void refreshControls() {
        ProviderRouter.getLcIoTMediaProvider().gotoSingleMotionAreaPlay(channel.getDeviceId(), channel.getChannelId(), "");
    }

    @Override
    public DHDevice getDevice() {
        return this.device;
    }

    @Override
    public DHChannel getChannel() {
        return this.channel;
    }

    /**
     * Chooses the motion key with the same rules as getMotionDetectType. When turning off a
     * channel with human detection, that switch is sent in the same batch so both turn off
     * together, while turning on sends the motion key alone. Example: switching off a MobileDetect
     * channel that has AiHuman sends [mobileDetect, aiHuman].
     */
    @Override
    public void setMotionDetectEnabled(boolean isOpen) {
        List<String> motionAbilities = new ArrayList<>();
        String motionType = DHDevice.AbilitysSwitch.motionDetect.name();
        if (channel.hasAbilityInDevice("MobileDetect")) {
            motionType = DHDevice.AbilitysSwitch.mobileDetect.name();
        } else if (DeviceChecks.isBaseStation(device)) {
            motionType = DHDevice.AbilitysSwitch.alarmPIR.name();
        }
        motionAbilities.add(motionType);
        if (!isOpen && isControlEnabled()) {
            motionAbilities.add(getHumanDetectType(channel));
        }
        setMotionDetect(channel.getDeviceId(), channel.getChannelId(), motionAbilities, isOpen);
    }

    /**
     * For a doorbell, the PIR row toggles the motionDetect key. For other devices, turning PIR off
     * on a channel whose humanAlarmStrategy right is currently supported first shows a dialog, and
     * the change is sent only from its click callback. In every other case the change is sent at
     * once.
     */
    @Override
    public void setPirEnabled(final boolean isOpen) {
        String pirType = DHDevice.AbilitysSwitch.alarmPIR.name();

        if (DeviceChecks.isDoorbellModel(device)) {
            pirType = DHDevice.AbilitysSwitch.motionDetect.name();
        } else {

            // 人形告警提醒
            if (!isOpen && null != channel) {
                VasRight.VasSupportRight vasRight = channel.getVasRight(VasRight.VasSupportRight.RightType.humanAlarmStrategy);
                if (vasRight != null && vasRight.isCurrentSupport()) {

                    final String switchType = pirType;
                    viewRef.get().showMoveDetectionDialog(new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int button, boolean isChecked) {
                            setDetectionSwitch(channel.getDeviceId(), channel.getChannelId(), switchType, isOpen);
                        }
                    });
                    return;
                }
            }
        }

        setDetectionSwitch(channel.getDeviceId(), channel.getChannelId(), pirType, isOpen);
    }

    /**
     * Sends the autoZoomFocus key alone; the row updates from the result through
     * applyAbilitySwitch.
     */
    @Override
    public void setAutoZoomFocusEnabled(boolean isOpen) {
        setDetectionSwitch(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.autoZoomFocus.name(), isOpen);
    }

    /**
     * Uses the same key choice as the status query, so the switch sent matches the one that was
     * read.
     */
    @Override
    public void setHumanDetectEnabled(boolean isOpen) {
        String humanDetectType = getHumanDetectType(channel);
        LogUtils.debug("dispatchHumanDetectAction-type: " + humanDetectType);
        setDetectionSwitch(channel.getDeviceId(), channel.getChannelId(), humanDetectType, isOpen);
    }

    /**
     * Sends the smartTrack key; a successful turn-on then reveals and loads the auto-zoom row
     * through applyAbilitySwitch.
     */
    @Override
    public void setSmartTrackEnabled(boolean isOpen) {
        setDetectionSwitch(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.smartTrack.name(), isOpen);
    }

    // Maps the raw sensitivity and threshold to a level from 1 to 5
    private int computeSensitivityLevel(int sensitive, int mlSensitive) {
        // The checks run from the strictest pair down and the first match wins. Example: sensitive
        // 75 and threshold 2 miss level 5 because 75 is below 80, then hit level 4. Sensitive 50
        // and threshold 9 fail every threshold test and give level 1.
        int level = 3;
        if (sensitive >= 80 && mlSensitive <= 1) {
            level = 5;
        } else if (sensitive >= 70 && mlSensitive <= 3) {
            level = 4;
        } else if (sensitive >= 60 && mlSensitive <= 8) {
            level = 3;
        } else if (sensitive >= 40 && mlSensitive <= 8) {
            level = 2;
        } else {
            level = 1;
        }
        return level;
    }
}
