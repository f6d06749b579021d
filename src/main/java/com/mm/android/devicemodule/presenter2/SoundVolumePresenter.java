/*
 * Presenter for a device's sound-wave volume and its alarm-sound switch. onNewIntent stores the
 * ids and looks up the device and channel. loadSoundVolume asks the model for the decibel value
 * and maps it to one of five labels, while loadAlarmSound and setAlarmSound read and write the
 * abAlarmSound switch through the device group API. Each of these three calls cancels and replaces
 * its previous handler of the same kind, and onDestroy releases the model and all three handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSaveView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 声波
 */
public class SoundVolumePresenter<T extends DeviceSaveView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceDetailView {
    private DHDevice device;
    private DHChannel channel;
    protected F model = (F) new DeviceManagerModel();
    MessageHandler volumeHandler;
    protected String deviceId;
    protected String channelId;
    MessageHandler alarmSoundHandler;
    MessageHandler alarmSwitchHandler;

    public SoundVolumePresenter(T view) {
        super(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // intent must be non-null. Missing keys keep the earlier ids, and the lookups below still
        // use them.
        if (null == intent.getExtras()) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras.containsKey("device_id")) {
            deviceId = extras.getString("device_id");
        }
        if (extras.containsKey("channel_id")) {
            channelId = extras.getString("channel_id");
        }
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
    }

    @Override
    public boolean supportsDecibelCheck() {
        // False when device is null; otherwise reports whether the device has the CheckAbDecible
        // ability.
        return null != device && device.hasAbility("CheckAbDecible");
    }

    @Override
    public boolean isDeviceOnline() {
        // True when the channel lacks the seniorConfigure function, false when it has it.
        return !(DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name()));
    }

    @Override
    public void loadSoundVolume() {
        // The old handler is cancelled first, so a repeated load keeps only the newest handler.
        if (null != volumeHandler) {
            volumeHandler.cancel();
            volumeHandler = null;
        }
        volumeHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    // obj must be an Integer; unboxing a null obj would throw.
                    int value = (int) message.obj;
                    viewRef.get().setSoundVolume(volumeText(value));
                } else {
                    viewRef.get().showVolumeLoadFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideVolumeLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showVolumeLoading();
            }
        };
        // Requests the decibel volume type for the device.
        model.setMicVolume(deviceId, DHDevice.SoundVolumeType.decible, volumeHandler);
    }

    /**
     * Maps the value to a label in steps of ten above 50: 1..50 gives the 50 label, 51..60 the 60,
     * 61..70 the 70, 71..80 the 80, and 81..90 the 90. Everything else, including 0, 91..100 and
     * out-of-range values, keeps the 90 default. For example, 65 gives the 70 label and 0 gives
     * the 90 label.
     */
    private String volumeText(int value) {
        String volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        if (value < 0 || value > 100) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        } else if (value > 0 && value <= 50) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_50);
        } else if (value > 50 && value <= 60) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_60);
        } else if (value > 60 && value <= 70) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_70);
        } else if (value > 70 && value <= 80) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_80);
        } else if (value > 80 && value <= 90) {
            volumeLabel = viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        }
        return volumeLabel;
    }

    @Override
    public void loadAlarmSound() {
        if (null != alarmSoundHandler) {
            alarmSoundHandler.cancel();
            alarmSoundHandler = null;
        }
        alarmSoundHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    // obj must be a Boolean. The second argument is true here and on a successful
                    // write, and false only when a write fails.
                    boolean bResetSwitch = (boolean) message.obj;
                    viewRef.get().onSwitchStateChanged(bResetSwitch, true);
                } else {
                    viewRef.get().showSwitchLoadFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideSwitchLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showSwitchLoading();
            }
        };
        // Reads the abAlarmSound switch through the device group API.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.abAlarmSound.name(), alarmSoundHandler);
    }

    @Override
    public void setAlarmSound(boolean checked) {
        if (null != alarmSwitchHandler) {
            alarmSwitchHandler.cancel();
            alarmSwitchHandler = null;
        }
        alarmSwitchHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // On success the requested state is kept. On failure a message is shown and
                    // the switch reverts to !checked, with false as the second argument.
                    viewRef.get().onSwitchStateChanged(checked, true);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    viewRef.get().onSwitchStateChanged(!checked, false);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideSwitchLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showSwitchLoading();
            }
        };
        // Writes the requested state of abAlarmSound.
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.abAlarmSound.name(), checked, alarmSwitchHandler);
    }

    @Override
    public void onDestroy() {
        // Unlike the cancels in the load and set methods, these also remove pending callbacks and
        // messages before the handlers are dropped.
        if (null != model) {
            model.release();
            model = null;
        }

        if (null != alarmSoundHandler) {
            alarmSoundHandler.cancel();
            alarmSoundHandler.removeCallbacksAndMessages(null);
            alarmSoundHandler = null;
        }

        if (null != alarmSwitchHandler) {
            alarmSwitchHandler.cancel();
            alarmSwitchHandler.removeCallbacksAndMessages(null);
            alarmSwitchHandler = null;
        }

        if (null != volumeHandler) {
            volumeHandler.cancel();
            volumeHandler.removeCallbacksAndMessages(null);
            volumeHandler = null;
        }
    }
}
