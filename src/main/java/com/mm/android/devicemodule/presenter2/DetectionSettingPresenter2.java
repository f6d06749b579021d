/*
 * Drives a motion-detection settings screen: it resolves a device and channel from the launching
 * intent, shows only the detection rows the device supports, loads their current on/off states and
 * sensitivity, and sends switch changes back. onNewIntent must run first, because it sets the
 * channel and device fields that the action methods dereference without checks. Data flows from
 * onNewIntent, or from fetchDeviceAndChannel when the local cache lacks the device, into
 * refreshAbilities, which starts the ability-status and sensitivity requests. Their handlers push
 * results into the view through applyAbilitySwitch and view setters. User toggles arrive through
 * the RecordSettingView methods and go to setDetectSwitch, whose reply either confirms or reverts
 * the row; onDestroy cancels the stored handlers and releases the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.MotionSettingView;
import com.mm.android.devicemodule.devicemanager.constract.RecordSettingView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefencePeriodListActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements RecordSettingView, but each of its methods is mapped onto a detection action:
 * setAudioEnabled, setRecordEnabled and setPreRecordEnabled toggle human, vehicle and animal
 * detection, showRecordStatus opens the schedule list, saveRecordSettings opens sensitivity,
 * refreshRecord opens cross-line play, and setRecordMode and setStreamType only store values. The
 * annotation silences the handler-leak lint warning for the anonymous handler subclasses created
 * below.
 */
@SuppressLint({"HandlerLeak"})
public class DetectionSettingPresenter2<T extends MotionSettingView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements RecordSettingView {
    MessageHandler abilityTask;
    // Selected channel, filled from the cache in onNewIntent or after fetchDeviceAndChannel; null
    // until then.
    protected DHChannel channel;
    // Handler for the latest ability-status request from loadAbilities, kept so onDestroy can
    // cancel it.
    MessageHandler channelTask;
    MessageHandler deviceTask;
    // Id from the intent's device_id extra; fetchDeviceAndChannel's cache lookups also read this
    // field.
    protected String deviceId;
    // Handler for the latest sensitivity request, kept so onDestroy can cancel it.
    MessageHandler sensitivityTask;
    // Stays -1 until setRecordMode stores an id; saveRecordSettings passes it on as is.
    protected int detectMode = -1;
    // setStreamType writes into this object only when it is non-null.
    protected DevHumanSensitivityInfo humanSensitivityInfo;
    // Always a DeviceManagerModel instance, cast unchecked to F; released and set to null in
    // onDestroy.
    protected F model = (F) new DeviceManagerModel();
    protected DHDevice device;
    // One pending switch request per detection type; setDetectSwitch cancels the previous one and
    // clears its queued messages before issuing a new request.
    MessageHandler humanTask;
    MessageHandler carTask;
    MessageHandler animalTask;

    public DetectionSettingPresenter2(T view) {
        super(view);
    }

    // Requests the on/off state of the given ability names for this channel through
    // addChannelsToPlan, with channelTask receiving the reply. The channel field must already be
    // set, and an empty list is still sent.
    private void loadAbilities(List<String> types) {
        channelTask = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Any what other than 1 is a failure: the detection row shows the load-failed text
                // and no switch is changed.
                if (msg.what != 1) {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setDetectionNoArrowName(R.string.device_manager_load_failed);
                } else {
                    // A null payload applies nothing and leaves every switch as it was.
                    AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                    if (info != null) {
                        SparseArray<HashMap<String, String>> mChannelAbility = info.getChannelArray();
                        if (mChannelAbility != null && mChannelAbility.size() > 0) {
                            for (int i = 0; i < mChannelAbility.size(); i++) {
                                // Only the entry whose key equals the channel id parsed as an
                                // integer is applied, e.g. channel id "2" matches key 2; a
                                // non-numeric id makes Integer.valueOf throw
                                // NumberFormatException.
                                if (mChannelAbility.keyAt(i) == Integer.valueOf(DetectionSettingPresenter2.this.channel.getChannelId()).intValue()) {
                                    HashMap<String, String> channelMap = mChannelAbility.valueAt(i);
                                    for (String key : channelMap.keySet()) {
                                        // A value of "on" in any letter case selects the switch;
                                        // any other value, including null, clears it.
                                        DetectionSettingPresenter2.this.applyAbilitySwitch(key, "on".equalsIgnoreCase(channelMap.get(key)));
                                    }
                                    break;
                                }
                            }
                        }
                        // Device-level states are applied after the channel's, so for a key
                        // present in both maps the device value decides the final selection.
                        HashMap<String, String> deviceAbility = info.getDeviceMap();
                        if (deviceAbility != null && !deviceAbility.isEmpty()) {
                            for (String key2 : deviceAbility.keySet()) {
                                DetectionSettingPresenter2.this.applyAbilitySwitch(key2, "on".equalsIgnoreCase(deviceAbility.get(key2)));
                            }
                        }
                    }
                }
            }

            // onViewReady passes false to the detection loading indicator and onViewDetached
            // passes true.
            @Override
            protected void onViewReady() {
                ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setDetectionLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setDetectionLoading(true);
            }
        };
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(this.channel.getDeviceId(), this.channel.getChannelId(), types, this.channelTask);
    }

    // Fetches the stored gear for the given key through model.setDeviceNickname and keeps the
    // handler in sensitivityTask for cancellation.
    private void loadSensitivity(String mDeviceId, String keyNickname, String mChannelId) {
        BaseViewHandler handler = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // On failure the sensitivity row shows the load-failed text and the level is left
                // unchanged.
                if (msg.what != 1) {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionSensitivityName(R.string.device_manager_load_failed);
                    return;
                }
                SensitivityInfo info = (SensitivityInfo) msg.obj;
                // An empty or null gear leaves the level untouched; otherwise it must be an
                // integer string, e.g. "3" sets level 3, and a non-numeric value throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(info.gear)) {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionSensitivityLevel(Integer.parseInt(info.gear));
                }
            }

            @Override
            protected void onViewReady() {
            }

            @Override
            public void onViewDetached() {
            }
        };
        this.sensitivityTask = handler;
        this.model.setDeviceNickname(mDeviceId, keyNickname, mChannelId, handler);
    }

    // Asks the device manager to load the device, then re-reads channel and device from its cache
    // before refreshing the screen.
    private void fetchDeviceAndChannel(String deviceId, final String channelId) {
        ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The reply is dropped when the view is gone or no longer active, so no view call
                // is made after the screen closes.
                if (DetectionSettingPresenter2.this.viewRef.get() != null && ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).isViewActive()) {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).hideLoading();
                    if (1 == msg.what) {
                        // Lookups use the deviceId field rather than the parameter; both hold the
                        // same id when called from onNewIntent.
                        DetectionSettingPresenter2.this.channel = ProviderRouter.getDeviceManagerApi().getChannel(DetectionSettingPresenter2.this.deviceId, channelId);
                        DetectionSettingPresenter2.this.device = ProviderRouter.getDeviceManagerApi().getDevice(DetectionSettingPresenter2.this.deviceId);

                        // If the fetch succeeded but either lookup is still null, the method
                        // returns without refreshing and without a message.
                        if (DetectionSettingPresenter2.this.channel == null || DetectionSettingPresenter2.this.device == null) {
                            return;
                        }
                        DetectionSettingPresenter2.this.refreshAbilities(DetectionSettingPresenter2.this.channel);
                        DetectionSettingPresenter2.this.refreshChannelState(DetectionSettingPresenter2.this.channel);
                        return;
                    }
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        });
    }

    // Maps a switch name to its view toggle. clHuman and clCar need an exact match, while clAnimal
    // is compared ignoring case, so "CLANIMAL" also matches; any other key is ignored.
    private void applyAbilitySwitch(String switchKey, boolean enabled) {
        if (DHDevice.AbilitysSwitch.clHuman.name().equals(switchKey)) {
            ((MotionSettingView) this.viewRef.get()).setHumanDetectionSelected(enabled);
        } else if (DHDevice.AbilitysSwitch.clCar.name().equals(switchKey)) {
            ((MotionSettingView) this.viewRef.get()).setVehicleDetectionSelected(enabled);
        } else if (DHDevice.AbilitysSwitch.clAnimal.name().equalsIgnoreCase(switchKey)) {
            ((MotionSettingView) this.viewRef.get()).setAnimalDetectionSelected(enabled);
        }
    }

    // Sends one switch change and updates the matching row from the reply. The three branches
    // differ only in which task field they use; a switchName that matches none of them sends
    // nothing.
    private void setDetectSwitch(final String deviceId, final String channelId, final String switchName, final boolean enabled) {
        if (DHDevice.AbilitysSwitch.clHuman.name().equals(switchName)) {
            // The earlier request for the same switch is cancelled and its queued messages
            // removed, so only the newest request's reply reaches the row.
            if (this.humanTask != null) {
                this.humanTask.cancel();
                this.humanTask.removeCallbacksAndMessages(null);
                this.humanTask = null;
            }
            this.humanTask = new BaseViewHandler(this.viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("100001", "handleBusinessFinally" + msg.what + switchName);
                    // error 3072 keeps the requested state but still shows its message
                    if (msg.what == 1 || msg.arg1 == 3072) {
                        if (msg.arg1 == 3072) {
                            ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, enabled);
                        return;
                    }
                    // On any other failure the row is set back to the opposite of the requested
                    // state, e.g. enabling human detection that fails leaves it unselected, and a
                    // generic failure message is shown.
                    DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, !enabled);
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }

                // onViewReady passes false to setMotionItem for this row and onViewDetached passes
                // true.
                @Override
                protected void onViewReady() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, false);
                }

                @Override
                public void onViewDetached() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, true);
                }
            };
            // An empty or null channel id sends the change at device level; otherwise it is sent
            // for that channel.
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, switchName, enabled, this.humanTask);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, switchName, enabled, this.humanTask);
            }
        } else if (DHDevice.AbilitysSwitch.clCar.name().equals(switchName)) {
            // Same flow as the human branch, using carTask.
            if (this.carTask != null) {
                this.carTask.cancel();
                this.carTask.removeCallbacksAndMessages(null);
                this.carTask = null;
            }
            this.carTask = new BaseViewHandler(this.viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("100001", "handleBusinessFinally" + msg.what + switchName);
                    if (msg.what == 1 || msg.arg1 == 3072) {
                        if (msg.arg1 == 3072) {
                            ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, enabled);
                        return;
                    }
                    DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, !enabled);
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }

                @Override
                protected void onViewReady() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, false);
                }

                @Override
                public void onViewDetached() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, true);
                }
            };
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, switchName, enabled, this.carTask);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, switchName, enabled, this.carTask);
            }
        } else if (DHDevice.AbilitysSwitch.clAnimal.name().equals(switchName)) {
            // Same flow as the human branch, using animalTask.
            if (this.animalTask != null) {
                this.animalTask.cancel();
                this.animalTask.removeCallbacksAndMessages(null);
                this.animalTask = null;
            }
            this.animalTask = new BaseViewHandler(this.viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("100001", "handleBusinessFinally" + msg.what + switchName);
                    if (msg.what == 1 || msg.arg1 == 3072) {
                        if (msg.arg1 == 3072) {
                            ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, enabled);
                        return;
                    }
                    DetectionSettingPresenter2.this.applyAbilitySwitch(switchName, !enabled);
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }

                @Override
                protected void onViewReady() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, false);
                }

                @Override
                public void onViewDetached() {
                    ((MotionSettingView) DetectionSettingPresenter2.this.viewRef.get()).setMotionItem(switchName, true);
                }
            };
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, switchName, enabled, this.animalTask);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, switchName, enabled, this.animalTask);
            }
        }
    }

    // Builds the list of detection types the device supports, shows or hides each settings row by
    // capability, then starts the state and sensitivity loads. It works from the device and
    // channel fields rather than its parameter.
    private void refreshAbilities(DHChannel channel) {
        List<String> abilities = new ArrayList();
        if (DeviceCapabilityHelper.hasClhAbility(this.device)) {
            abilities.add(DHDevice.AbilitysSwitch.clHuman.name());
        }
        if (DeviceCapabilityHelper.hasClcAbility(this.device)) {
            abilities.add(DHDevice.AbilitysSwitch.clCar.name());
        }
        if (DeviceCapabilityHelper.hasClaAbility(this.device)) {
            abilities.add(DHDevice.AbilitysSwitch.clAnimal.name());
        }
        ((MotionSettingView) this.viewRef.get()).setHumanDetectionVisible(DeviceCapabilityHelper.hasClhAbility(this.device));
        ((MotionSettingView) this.viewRef.get()).setVehicleDetectionVisible(DeviceCapabilityHelper.hasClcAbility(this.device));
        ((MotionSettingView) this.viewRef.get()).setAnimalDetectionVisible(DeviceCapabilityHelper.hasClaAbility(this.device));
        ((MotionSettingView) this.viewRef.get()).setActivityZoneVisible(DeviceCapabilityHelper.hasClrAbility(this.device));
        ((MotionSettingView) this.viewRef.get()).setMotionSensitivityVisible(DeviceCapabilityHelper.hasClsensAbility(this.device));
        ((MotionSettingView) this.viewRef.get()).setDetectionScheduleVisible(DeviceCapabilityHelper.hasClmdsAbility(this.device));
        // Called even when the list is empty, e.g. a device with none of the three abilities still
        // sends the status request.
        loadAbilities(abilities);
        if (DeviceCapabilityHelper.hasClsensAbility(this.device)) {
            ((MotionSettingView) this.viewRef.get()).setMotionSensitivityVisible(true);
            // The sensitivity request is keyed by "clSens" and uses the selected channel's id.
            loadSensitivity(this.deviceId, "clSens", this.channel.getChannelId());
        } else {
            ((MotionSettingView) this.viewRef.get()).setMotionSensitivityVisible(false);
        }
    }

    // The lighting toggle mirrors DeviceChecks.hasSeniorConfigureChannel for the channel.
    private void refreshChannelState(DHChannel channel) {
        ((MotionSettingView) this.viewRef.get()).setLightingOn(DeviceChecks.hasSeniorConfigureChannel(channel));
    }

    @Override
    public void showRecordStatus() {
        LogUtils.log("100001", "dispatchDetectionScheduleSensitivityAction: ");
        // The host context must be an Activity, or the cast throws ClassCastException. The fourth
        // argument is the inverse of the channel's senior-configure check.
        DefencePeriodListActivity.start((Activity) ((MotionSettingView) this.viewRef.get()).getHostContext(), this.channel.getDeviceId(), this.channel.getChannelId(), !DeviceChecks.hasSeniorConfigureChannel(this.channel), DeviceConstant.DetectionMode.CrossLineSensitivityMode.name());
    }

    @Override
    public void setRecordEnabled(boolean checked) {
        String car = DHDevice.AbilitysSwitch.clCar.name();
        LogUtils.log("100001", "dispatchVehicleDetectAction-type: " + car);
        // Vehicle detection is toggled through the RecordSettingView record switch.
        setDetectSwitch(this.channel.getDeviceId(), this.channel.getChannelId(), car, checked);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras leave channel, device and deviceId unchanged.
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getExtras().getString("device_id");
            String channelId = intent.getExtras().getString("channel_id");

            // Tries the local cache first; both lookups must succeed before the screen can refresh
            // without a network request.
            this.channel = ProviderRouter.getDeviceManagerApi().getChannel(this.deviceId, channelId);
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
            // not cached yet: fetch the device first
            if (this.channel == null || this.device == null) {
                fetchDeviceAndChannel(this.deviceId, channelId);
            } else {
                refreshAbilities(this.channel);
                refreshChannelState(this.channel);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The model is released once and set to null; later calls that use it would throw
        // NullPointerException.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
        if (this.abilityTask != null) {
            this.abilityTask.cancel();
            this.abilityTask = null;
        }
        if (this.sensitivityTask != null) {
            this.sensitivityTask.cancel();
            this.sensitivityTask = null;
        }
        if (this.channelTask != null) {
            this.channelTask.cancel();
            this.channelTask = null;
        }
        if (this.deviceTask != null) {
            this.deviceTask.cancel();
            this.deviceTask = null;
        }
        // The switch tasks are only cancelled here, while setDetectSwitch also clears their queued
        // messages.
        if (this.humanTask != null) {
            this.humanTask.cancel();
            this.humanTask = null;
        }
        if (this.carTask != null) {
            this.carTask.cancel();
            this.carTask = null;
        }
        if (this.animalTask != null) {
            this.animalTask.cancel();
            this.animalTask = null;
        }
    }

    @Override
    public void refreshRecord() {
        // Needs both device and channel to be set; the third argument is an empty string.
        ProviderRouter.getLcIoTMediaProvider().gotoCrossLinePlay(this.device.getDeviceId(), this.channel.getChannelId(), "");
    }

    @Override
    public void setRecordMode(int id) {
        // Only stores the id; it takes effect when saveRecordSettings opens the sensitivity
        // screen.
        this.detectMode = id;
    }

    @Override
    public void setAudioEnabled(boolean checked) {
        String human = DHDevice.AbilitysSwitch.clHuman.name();
        LogUtils.log("100001", "dispatchHumanDetectAction-type: " + human);
        // Human detection is toggled through the RecordSettingView audio switch.
        setDetectSwitch(this.channel.getDeviceId(), this.channel.getChannelId(), human, checked);
    }

    @Override
    public void setPreRecordEnabled(boolean checked) {
        String animal = DHDevice.AbilitysSwitch.clAnimal.name();
        LogUtils.log("100001", "dispatchAnimalDetectAction-type: " + animal);
        // Animal detection is toggled through the RecordSettingView pre-record switch.
        setDetectSwitch(this.channel.getDeviceId(), this.channel.getChannelId(), animal, checked);
    }

    @Override
    public void setStreamType(int auto) {
        if (this.humanSensitivityInfo == null) {
            return;
        }
        // Stores the number as text, e.g. 2 becomes "2"; nothing is sent to the device here.
        this.humanSensitivityInfo.sensitivity = String.valueOf(auto);
    }

    @Override
    public void saveRecordSettings() {
        LogUtils.log("100001", "dispatchDetectSensitivityAction: ");
        // Passes detectMode, which is -1 if setRecordMode never ran, the channel's MobileDetect
        // ability flag and the fixed value 202; the host context must be an Activity.
        DeviceNavigator.startSensitivity((Activity) ((MotionSettingView) this.viewRef.get()).getHostContext(), this.channel.getDeviceId(), this.channel.getChannelId(), this.detectMode, "CrossLineSensitivityMode", this.channel.hasAbilityInDevice("MobileDetect"), 202);
    }
}
