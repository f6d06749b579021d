/*
 * Drives a device settings screen with door-related switches and two volume settings, linking a
 * DeviceSettingView to device APIs reached through ProviderRouter and the model. onNewIntent must
 * run first: it reads the device and channel ids and resolves the DHDevice and DHChannel.
 * loadAbilities then shows or hides each row from the device's abilities and starts the status
 * loads. Each request gets its own BaseViewHandler, kept in a field. The handler treats what == 1
 * as success and updates the view and, for volumes, the cached level that getVolume reports.
 * onDestroy cancels every stored handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceEditView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T is bound to DeviceSettingView, so handlers typed with T call its setters directly, while the
 * untyped handlers cast viewRef.get() themselves. The DeviceEditView overrides below (getVolume,
 * setVolume, the switch setters, loadAbilities) are this class's public operations.
 */
public class AbilityPresenter<T extends DeviceSettingView, F extends DeviceManagerModel2>
        extends BasePresenter2<T> implements DeviceEditView {
    /**
     * Each handler field holds the callback of the latest request of its kind so that onDestroy
     * can cancel it; starting a new request of the same kind replaces the field.
     */
    private MessageHandler faceTouchListener;
    private MessageHandler doorSwitchListener;
    private MessageHandler faceSwitchListener;
    private MessageHandler touchSwitchListener;
    private MessageHandler beOpenedSwitchListener;
    private MessageHandler wideDynamicListener;
    private MessageHandler talkVolumeListener;
    private MessageHandler talkVolumeSetListener;
    private MessageHandler playVolumeListener;
    private MessageHandler playVolumeSetListener;

    /**
     * device, channel and deviceId are filled only by onNewIntent; loadAbilities and the setters
     * dereference device or channel, so they rely on it having run with a usable intent.
     */
    protected DHDevice device;
    protected DHChannel channel;
    protected String deviceId;
    /**
     * Cached level 0..5 (not the 0..100 volume) for the talk sound, written by the load and set
     * handlers and read by getVolume; it stays 0 until a reply arrives.
     */
    private int talkVolumeLevel = 0;
    private int playVolumeLevel = 0;
    /**
     * Default model is a DeviceManagerModel cast to F; being protected and non-final, subclasses
     * can read or replace it.
     */
    protected F model = (F) new DeviceManagerModel();

    public AbilityPresenter(T view) {
        super(view);
    }


    /**
     * Passes the channel's device id, channel id and the door-related ability names to the device
     * group API, and treats the reply in obj as an AbilityStatusInfo whose device map pairs each
     * ability name with its state.
     */
    private void loadDoorSwitchStatus(List<String> abilities) {
        doorSwitchListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Every handler first checks that the view is still active, so replies that arrive
                // after the screen stops are dropped without touching the UI.
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                // A null info or null map ends quietly and leaves both switches as they were,
                // while any what other than 1 shows the load-failed state.
                if (msg.what == 1) {
                    AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                    if (abilityStatusInfo == null || abilityStatusInfo.getDeviceMap() == null) {
                        return;
                    }
                    HashMap<String, String> map = abilityStatusInfo.getDeviceMap();
                    // Keys match the enum names ignoring case, and a switch is checked only when
                    // its value equals "on" ignoring case; e.g.
                    // {"BEOPENEDDOOR":"On","wideDynamic":"off"} checks the push switch and
                    // unchecks wide dynamic. Other keys are ignored, and a key absent from the map
                    // leaves its switch untouched.
                    for (String key : map.keySet()) {
                        if (DHDevice.AbilitysSwitch.beOpenedDoor.name().equalsIgnoreCase(key)) {
                            ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushChecked("on".equalsIgnoreCase(map.get(key)));
                        }
                        if (DHDevice.AbilitysSwitch.wideDynamic.name().equalsIgnoreCase(key)) {
                            ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setWideDynamicChecked("on".equalsIgnoreCase(map.get(key)));
                        }
                    }
                    return;
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showSwitchesLoadFailed();
            }

            // onViewReady clears the loading state of both switches this request covers, and
            // onViewDetached puts both back into loading.
            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushLoading(false);
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setWideDynamicLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushLoading(true);
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setWideDynamicLoading(true);
            }
        };
        // Uses the channel's own device id rather than the deviceId field; the list comes from
        // loadAbilities and always contains beOpenedDoor.
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(this.channel.getDeviceId(), this.channel.getChannelId(), abilities, this.doorSwitchListener);
    }

    /**
     * Same pattern as loadDoorSwitchStatus for the face and touch opening switches, but the
     * request carries only the device id and no channel id.
     */
    private void loadFaceTouchStatus(List<String> abilities) {
        this.faceTouchListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                    if (abilityStatusInfo == null || abilityStatusInfo.getDeviceMap() == null) {
                        return;
                    }
                    HashMap<String, String> map = abilityStatusInfo.getDeviceMap();
                    // Both the face and the touch key are honoured if the reply carries them,
                    // under the same case-insensitive "on" rule as the door handler.
                    for (String key : map.keySet()) {
                        if (DHDevice.AbilitysSwitch.openDoorByFace.name().equalsIgnoreCase(key)) {
                            ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setFaceOpeningChecked("on".equalsIgnoreCase(map.get(key)));
                        }
                        if (DHDevice.AbilitysSwitch.openDoorByTouch.name().equalsIgnoreCase(key)) {
                            ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningChecked("on".equalsIgnoreCase(map.get(key)));
                        }
                    }
                    return;
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showSwitchesLoadFailed();
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setFaceOpeningLoading(false);
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setFaceOpeningLoading(true);
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningLoading(true);
            }
        };
        ProviderRouter.getDeviceGroupApi().removeGroupMembers(this.channel.getDeviceId(), abilities, this.faceTouchListener);
    }

    /**
     * Requests the prompt (playsound) volume through the model; the reply's obj is read as a
     * 0..100 volume and turned into a level and a label.
     */
    private void loadPlaySoundVolume() {

        playVolumeListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // obj is unboxed to int, so the reply must carry an Integer. For example, 55
                    // gives level 3 and the volum_3 label, while 120 gives {0, -1}: it shows the
                    // load-failed state and still stores 0 as the cached level.
                    int tmp = (int) msg.obj;
                    int[] level = mapVolumeToLevel(tmp);
                    playVolumeLevel = level[0];
                    // -1 from mapVolumeToLevel marks an out-of-range volume, so it is shown as a
                    // failed load rather than as a label.
                    if (level[1] != -1) {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeName(level[1]);
                        return;
                    } else {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showPromptVolumeLoadFailed();
                        return;
                    }
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showPromptVolumeLoadFailed();
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeLoading(true);
            }
        };
        model.setMicVolume(deviceId, DHDevice.SoundVolumeType.playsound, playVolumeListener);
    }


    /**
     * Mirror of loadPlaySoundVolume for the talk volume; the model call takes only the device id,
     * and the reply is expected to carry an Integer volume in obj.
     */
    private void loadTalkSoundVolume() {

        talkVolumeListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    int tmp = (int) msg.obj;
                    int[] level = mapVolumeToLevel(tmp);
                    // The level is cached before the range check, so an out-of-range reply resets
                    // talkVolumeLevel to 0.
                    talkVolumeLevel = level[0];
                    if (level[1] != -1) {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeName(level[1]);
                        return;
                    } else {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showTalkVolumeLoadFailed();
                        return;
                    }
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showTalkVolumeLoadFailed();
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeLoading(true);
            }
        };
        model.getNetworkConfig(deviceId, talkVolumeListener);
    }

    /**
     * Sends the requested prompt volume (0..100, produced by mapLevelToVolume). On success it
     * shows the label for that requested value, because the reply's payload is not read.
     */
    private void setPlaySoundVolume(int volume) {
        playVolumeSetListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // volume is captured from the enclosing call; e.g. setVolume("playsound", 2)
                    // sends 40, and here 40 yields level 2 with the volum_2 label.
                    int[] level = mapVolumeToLevel(volume);
                    playVolumeLevel = level[0];
                    if (level[1] != -1) {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeName(level[1]);
                        return;
                    } else {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showPromptVolumeLoadFailed();
                        return;
                    }
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showPromptVolumeLoadFailed();
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setPromptVolumeLoading(true);
            }
        };
        model.setSoundVolume(deviceId, DHDevice.SoundVolumeType.playsound, volume, playVolumeSetListener);
    }

    /**
     * Sends the new talk volume with the device id through the model; success handling matches
     * setPlaySoundVolume except for the 3072 case.
     */
    private void setTalkSoundVolume(int volume) {
        talkVolumeSetListener = new BaseViewHandler(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!((DeviceSettingView) AbilityPresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                // error code 3072 is shown as a hint but the new value is still applied
                if (msg.what == 1 || msg.arg1 == 3072) {
                    if (msg.arg1 == 3072) {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // As for the prompt volume, the label comes from the requested volume, not
                    // from the reply.
                    int[] level = mapVolumeToLevel(volume);
                    talkVolumeLevel = level[0];
                    if (level[1] != -1) {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeName(level[1]);
                        return;
                    } else {
                        ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showTalkVolumeLoadFailed();
                        return;
                    }
                }
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showTalkVolumeLoadFailed();
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTalkVolumeLoading(true);
            }
        };
        model.queryChannelHistory(deviceId, volume, talkVolumeSetListener);
    }

    // returns {level 0..5, string resource id or -1 when the volume is out of range}
    private int[] mapVolumeToLevel(int volume) {
        int[] level = new int[2];
        level[0] = 0;
        level[1] = -1;
        // Anything outside 0..100 returns {0, -1}, and every caller treats -1 as a failed load.
        if (volume < 0 || volume > 100) {
            return level;
        }
        // Buckets are 0, 1-20, 21-40, 41-60, 61-80 and 81-100, each with an inclusive upper bound,
        // so 20 is level 1 and 21 is level 2. mapLevelToVolume returns each bucket's upper bound,
        // so a level survives a round trip.
        if (volume == 0) {
            level[0] = 0;
            level[1] = R.string.device_manager_mute;
        } else if (volume > 0 && volume <= 20) {
            level[0] = 1;
            level[1] = R.string.device_manager_volum_1;
        } else if (volume > 20 && volume <= 40) {
            level[0] = 2;
            level[1] = R.string.device_manager_volum_2;
        } else if (volume > 40 && volume <= 60) {
            level[0] = 3;
            level[1] = R.string.device_manager_volum_3;
        } else if (volume > 60 && volume <= 80) {
            level[0] = 4;
            level[1] = R.string.device_manager_volum_4;
        } else if (volume > 80 && volume <= 100) {
            level[0] = 5;
            level[1] = R.string.device_manager_volum_5;
        }
        return level;
    }

    /**
     * Returns the cached level 0..5 for an exact, case-sensitive "talksound" or "playsound"; any
     * other type, including null, gives 0.
     */
    @Override
    public int getVolume(String type) {
        if ("talksound".equals(type)) {
            return talkVolumeLevel;
        } else if ("playsound".equals(type)) {
            return playVolumeLevel;
        }
        return 0;
    }

    /**
     * Sends the wide dynamic switch for the current channel under deviceId. On success or error
     * 3072 the switch takes the requested state, and 3072 also shows its own message. Any other
     * result sets the switch back to the opposite state and shows the generic failure message.
     */
    @Override
    public void setWideDynamicEnabled(final boolean enable) {

        wideDynamicListener = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                // Here 3072 counts as applied, unlike the touch, face and open-door push setters,
                // which treat every what other than 1 as a failure.
                if (msg.what == 1 || msg.arg1 == 3072) {
                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    viewRef.get().setWideDynamicChecked(enable);
                } else {
                    viewRef.get().setWideDynamicChecked(!enable);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setWideDynamicLoading(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setWideDynamicLoading(true);
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channel.getChannelId(), DHDevice.AbilitysSwitch.wideDynamic.name(), enable, wideDynamicListener);
    }

    /**
     * Converts a level 0..5 into a 0..100 volume and starts the matching set request. Unknown
     * types do nothing, and levels outside 0..5 become volume 0 (mute).
     */
    @Override
    public void setVolume(String type, int level) {
        if ("talksound".equals(type)) {
            setTalkSoundVolume(mapLevelToVolume(level));
        } else if ("playsound".equals(type)) {
            setPlaySoundVolume(mapLevelToVolume(level));
        }
    }

    /**
     * Touch opening is a device-level switch, so only deviceId is sent. A failed reply flips the
     * switch back to !enabled and shows the generic failure message.
     */
    @Override
    public void setOpenDoorByTouchEnabled(final boolean enabled) {
        touchSwitchListener = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningChecked(enabled);
                } else {
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningChecked(!enabled);
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setTouchOpeningLoading(true);
            }
        };

        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, DHDevice.AbilitysSwitch.openDoorByTouch.name(), enabled, touchSwitchListener);
    }

    /**
     * Reads device_id from the extras and channel_id as a string extra, then resolves both objects
     * through the device manager API. A null intent or missing extras returns early and keeps the
     * previous values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null || intent.getExtras() == null) {
            return;
        }

        deviceId = intent.getExtras().getString("device_id");
        String channelId = intent.getStringExtra("channel_id");
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        if (null == device) {
        } else if (null == channel) {
        }
    }

    /**
     * Cancels and clears every stored handler so that no late reply reaches the view; handlers
     * that were never created are skipped by the null checks.
     */
    @Override
    public void onDestroy() {
        if (faceTouchListener != null) {
            faceTouchListener.cancel();
            faceTouchListener = null;
        }

        if (doorSwitchListener != null) {
            doorSwitchListener.cancel();
            doorSwitchListener = null;
        }

        if (faceSwitchListener != null) {
            faceSwitchListener.cancel();
            faceSwitchListener = null;
        }

        if (touchSwitchListener != null) {
            touchSwitchListener.cancel();
            touchSwitchListener = null;
        }

        if (beOpenedSwitchListener != null) {
            beOpenedSwitchListener.cancel();
            beOpenedSwitchListener = null;
        }

        if (wideDynamicListener != null) {
            wideDynamicListener.cancel();
            wideDynamicListener = null;
        }

        if (talkVolumeListener != null) {
            talkVolumeListener.cancel();
            talkVolumeListener = null;
        }
        if (talkVolumeSetListener != null) {
            talkVolumeSetListener.cancel();
            talkVolumeSetListener = null;
        }
        if (playVolumeListener != null) {
            playVolumeListener.cancel();
            playVolumeListener = null;
        }
        if (playVolumeSetListener != null) {
            playVolumeSetListener.cancel();
            playVolumeSetListener = null;
        }
    }

    /**
     * Needs device and channel set by onNewIntent. It shows each row according to the device's
     * ability strings and builds the lists of switches to query. Where the global senior-configure
     * flag is off and access is shared without senior configure, it disables rows. Then it starts
     * the loads.
     */
    @Override
    public void loadAbilities() {
        List<String> faceAndTouchAbility = new ArrayList<>();
        List<String> doorAbility = new ArrayList<>();
        // The face opening row is hidden unconditionally, and openDoorByFace is never added to the
        // query list.
        viewRef.get().setFaceOpeningLayoutVisible(false);
        if (device.hasAbility("OpenDoorByTouch")) {
            viewRef.get().setTouchOpeningLayoutVisible(true);

            faceAndTouchAbility.add(DHDevice.AbilitysSwitch.openDoorByTouch.name());

            // A row is disabled only when all three conditions hold: the global senior-configure
            // flag is off, access is shared, and senior configure is missing. Touch opening and
            // prompt volume use the device-level checks; wide dynamic, open-door push and talk
            // volume use the channel-level ones.
            if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() && (DeviceChecks.isSharedDevice(device) && !DeviceChecks.hasSeniorConfigureDevice(device))) {
                viewRef.get().disableTouchOpeningSwitch();
            }
        } else {
            viewRef.get().setTouchOpeningLayoutVisible(false);
        }

        if (device.hasAbility("WideDynamic")) {
            viewRef.get().setWideDynamicLayoutVisible(true);
            doorAbility.add(DHDevice.AbilitysSwitch.wideDynamic.name());

            if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() && channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name())) {
                viewRef.get().disableWideDynamicSwitch();
            }
        } else {
            viewRef.get().setWideDynamicLayoutVisible(false);
        }
        // beOpenedDoor is added whatever the abilities are, so doorAbility is never empty and
        // loadDoorSwitchStatus always runs. faceAndTouchAbility is non-empty only when the device
        // has OpenDoorByTouch.
        doorAbility.add(DHDevice.AbilitysSwitch.beOpenedDoor.name());
        if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() && channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name())) {
            viewRef.get().disableOpenDoorPushSwitch();
        }
        if (faceAndTouchAbility.size() > 0) {
            loadFaceTouchStatus(faceAndTouchAbility);
        }
        if (doorAbility.size() > 0) {
            loadDoorSwitchStatus(doorAbility);
        }
        // A volume row is shown and its value loaded only when the device reports the matching
        // ability; otherwise the row is hidden and no request is sent.
        if (device.hasAbility("PlaySoundModify")) {
            viewRef.get().setPromptVolumeVisible(true);
            loadPlaySoundVolume();
            if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() && (DeviceChecks.isSharedDevice(device) && !DeviceChecks.hasSeniorConfigureDevice(device))) {
                viewRef.get().disablePromptVolumeItem();
            }
        } else {
            viewRef.get().setPromptVolumeVisible(false);
        }
        if (device.hasAbility("TalkSoundModify")) {
            viewRef.get().setTalkVolumeVisible(true);
            loadTalkSoundVolume();
            if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() && channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name())) {
                viewRef.get().disableTalkVolumeItem();
            }
        } else {
            viewRef.get().setTalkVolumeVisible(false);
        }
    }

    /**
     * Open-door push is a channel switch sent with deviceId and the channel id. Any result other
     * than what == 1, including 3072, sets it back to !enabled and shows the generic failure
     * message.
     */
    @Override
    public void setBeOpenedDoorEnabled(final boolean enabled) {
        beOpenedSwitchListener = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushChecked(enabled);
                } else {
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushChecked(!enabled);
                    ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushLoading(false);
            }

            @Override
            public void onViewDetached() {
                ((DeviceSettingView) AbilityPresenter.this.viewRef.get()).setOpenDoorPushLoading(true);
            }
        };

        ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channel.getChannelId(), DHDevice.AbilitysSwitch.beOpenedDoor.name(), enabled, beOpenedSwitchListener);
    }

    /**
     * Face opening is device-level. On failure the toast shows the message that ErrorMessages
     * gives for arg1 with the host context, instead of the generic failure text the other setters
     * use.
     */
    @Override
    public void setOpenDoorByFaceEnabled(final boolean enabled) {
        faceSwitchListener = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    viewRef.get().setFaceOpeningChecked(enabled);
                } else {
                    viewRef.get().setFaceOpeningChecked(!enabled);
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setFaceOpeningLoading(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setFaceOpeningLoading(true);
            }
        };

        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, DHDevice.AbilitysSwitch.openDoorByFace.name(), enabled, faceSwitchListener);
    }

    /**
     * Inverse of mapVolumeToLevel: each level becomes the top of its bucket (0→0, 1→20 … 5→100).
     * Any other level, e.g. 7 or -1, falls through to 0, which mapVolumeToLevel reads as mute.
     */
    private int mapLevelToVolume(int level) {
        int volume = 0;
        if (level == 0) {
            volume = 0;
        } else if (level == 1) {
            volume = 20;
        } else if (level == 2) {
            volume = 40;
        } else if (level == 3) {
            volume = 60;
        } else if (level == 4) {
            volume = 80;
        } else if (level == 5) {
            volume = 100;
        }
        return volume;
    }
}
