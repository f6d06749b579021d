/*
 * Lets the user pick a device's alarm sound setting from a list, in one of two modes chosen in
 * onNewIntent. If the device is a chime model or has the PlaySoundModify ability, the setting is a
 * 0–100 volume shown as four levels. Otherwise it is a sound type string shown as three choices.
 * querySelection reads the current value from the SaaS provider and turns it into a list index
 * plus labels, and applyIndex turns a chosen index back into a device value. onNewIntent must run
 * first, because both methods rely on the device, usePlaySoundModify and levelLabels that it sets.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$AlarmSoundType;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

public class AlarmSoundPresenter<T extends DeviceStatusView2> extends SelectablePresenter<T> {

    public AlarmSoundPresenter(T view) {
        super(view);
    }

    /**
     * Maps a type string to a list index, ignoring case: alert is 0, notice is 1 and mute is 2.
     * Null or any other string also gives 0, so an unrecognised reply shows as the first choice.
     */
    private int soundTypeToIndex(String type) {
        if (InterfaceConstant$AlarmSoundType.alert.name().equalsIgnoreCase(type)) {
            return 0;
        } else if (InterfaceConstant$AlarmSoundType.notice.name().equalsIgnoreCase(type)) {
            return 1;
        } else if (InterfaceConstant$AlarmSoundType.mute.name().equalsIgnoreCase(type)) {
            return 2;
        }
        return 0;
    }

    /**
     * Inverse of soundTypeToIndex; an index outside 0–2 falls back to the alert name.
     */
    private String indexToSoundType(int index) {
        if (index == 0) {
            return InterfaceConstant$AlarmSoundType.alert.name();
        } else if (index == 1) {
            return InterfaceConstant$AlarmSoundType.notice.name();
        } else if (index == 2) {
            return InterfaceConstant$AlarmSoundType.mute.name();
        }
        return InterfaceConstant$AlarmSoundType.alert.name();
    }

    /**
     * Labels for volume mode, in the order of levels 0–3 returned by volumeToLevel.
     */
    private final int[] levelResIds = new int[]{
            R.string.device_manager_mute,//静音
            R.string.device_manager_low,//低
            R.string.device_manager_middle,//中
            R.string.device_manager_high//高
    };

    /**
     * Labels for sound type mode, in the order of indexes 0–2 returned by soundTypeToIndex.
     */
    private final int[] volumeResIds = new int[]{
            R.string.device_manager_loud_voice,//大声
            R.string.device_manager_soft_voice,//小声
            R.string.device_manager_silent//无声
    };
    /**
     * Set in onNewIntent to one of the two arrays above; its length sets how many choices
     * querySelection offers, four in volume mode and three in type mode.
     */
    private int[] levelLabels;
    private DHDevice device;

    private boolean usePlaySoundModify = false;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If no device is found, the method returns early and the mode fields keep their earlier
        // values.
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device == null) {
            return;
        }
        usePlaySoundModify = DeviceChecks.isChimeModel(device) || device.hasAbility("PlaySoundModify");
        if (usePlaySoundModify) {
            levelLabels = levelResIds;
        } else {
            levelLabels = volumeResIds;
        }
    }

    @Override
    SelectablePresenter<T>.SelectionState querySelection() throws BusinessException {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device == null) {
            // With no device there is nothing to show, so null is returned instead of a state.
            return null;
        }
        int index;
        if (usePlaySoundModify) {
            int volume = 0;
            // Devices with the ability are read with getSoundVolume for the playsound type; chime
            // models without it are read through getIntByIndex.
            if (device.hasAbility("PlaySoundModify")) {
                volume = ProviderRouter.getSaasProvider().getSoundVolume(this.deviceId, DHDevice.SoundVolumeType.playsound, 15000);
            } else {
                volume = ProviderRouter.getSaasProvider().getIntByIndex(this.deviceId, 15000);
            }

            index = volumeToLevel(volume);
        } else {
            // Uses the device field set in onNewIntent, not the local lookup above, to choose
            // between getTextByKey and getTextById.
            if (this.device.hasAbility("DeviceAlarmSound")) {
                index = soundTypeToIndex(ProviderRouter.getSaasProvider().getTextByKey(this.deviceId, 15000));
            } else {
                index = soundTypeToIndex(ProviderRouter.getSaasProvider().getTextById(this.deviceId, 15000));
            }
        }
        SelectionState state = new SelectionState();
        state.setIndex(index);

        ArrayList<String> list = new ArrayList<String>();
        for (int resId : levelLabels) {
            // Labels are resolved through the view's host context, so a view must still be held by
            // viewRef when this runs.
            list.add(viewRef.get().getHostContext().getString(resId));
        }
        state.setNames(list);
        return state;
    }

    @Override
    boolean applyIndex(final int i) throws BusinessException {
        boolean result;
        // Mirrors the read branches in querySelection, so each setting is written through the call
        // that matches how it was read.
        if (usePlaySoundModify) {
            if (device.hasAbility("PlaySoundModify")) {
                result = ProviderRouter.getSaasProvider().setSoundVolume(this.deviceId, DHDevice.SoundVolumeType.playsound, String.valueOf(levelToVolume(i)), 15000);
            } else {
                result = ProviderRouter.getSaasProvider().enableIndexRange(this.deviceId, levelToVolume(i), 15000);
            }
        } else {
            if (device.hasAbility("DeviceAlarmSound")) {
                result = ProviderRouter.getSaasProvider().isStateEnabled(this.deviceId, indexToSoundType(i), 15000);
            } else {
                result = ProviderRouter.getSaasProvider().checkPairFlag(this.deviceId, indexToSoundType(i), 15000);
            }
        }
        return result;
    }

    /**
     * Buckets a 0–100 volume: 0 or less is level 0, 1–30 is level 1, 31–60 is level 2 and 61–100
     * is level 3. Anything above 100 falls back to 0. For example, 45 gives level 2.
     */
    private int volumeToLevel(int volume) {
        if (volume <= 0) {
            return 0;
        } else if (volume <= 30) {
            return 1;
        } else if (volume <= 60) {
            return 2;
        } else if (volume <= 100) {
            return 3;
        }
        return 0;
    }

    /**
     * Writes each level's upper bound. A volume read as 45 shows as level 2, and applying level 2
     * saves 60. Unknown levels write 0.
     */
    private int levelToVolume(int level) {
        if (level == 0) {
            return 0;
        } else if (level == 1) {
            return 30;
        } else if (level == 2) {
            return 60;
        } else if (level == 3) {
            return 100;
        }
        return 0;
    }
}
