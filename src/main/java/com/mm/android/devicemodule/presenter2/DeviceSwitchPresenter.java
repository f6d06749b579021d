package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager.constract.DeviceSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.IDeviceSwitchPresenter;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * This presenter reads and toggles four on/off device switches. Each switch has its own query and
 * set handler, so their loading indicators work independently.
 */
public class DeviceSwitchPresenter<T extends DeviceSwitchView>
        extends BasePresenter2<T>
        implements IDeviceSwitchPresenter {

    private MessageHandler sleepQueryCallback;
    private MessageHandler sleepSetCallback;
    private MessageHandler playSoundQueryCallback;
    private MessageHandler playSoundSetCallback;
    private MessageHandler alarmSoundQueryCallback;
    private MessageHandler alarmSoundSetCallback;
    private MessageHandler hoverSoundQueryCallback;
    private MessageHandler hoverSoundSetCallback;

    public DeviceSwitchPresenter(T view) {
        super(view);
    }

    /**
     * Both ids come only from onNewIntent. The query and set calls pass deviceId as it stands and
     * do not check it for null.
     */
    private String deviceId;
    private String channelId;

    @Override
    public void querySleepEnabled() {
        // The spinner is shown before the request. Every callback path, success or failure, hides
        // it first.
        viewRef.get().showSleepLoading(true);
        sleepQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showSleepLoading(false);
                // A query failure is shown as the switch being off rather than as an error.
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().updateSleepSwitch(enable);
                } else {
                    // ignore exception
                    viewRef.get().updateSleepSwitch(false);
                }
            }
        };
        // The switch key is the enum constant's name(). Renaming a constant changes the key sent
        // to the device.
        ProviderRouter.getDeviceGroupApi().getAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.sleepEnable.name(), sleepQueryCallback);
    }

    @Override
    public void setSleepEnabled(final boolean enabled) {
        viewRef.get().showSleepLoading(true);
        sleepSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showSleepLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    // the request writes the opposite of the given state
                    viewRef.get().updateSleepSwitch(result ? !enabled : enabled);
                } else {
                    // On failure the switch is put back to the value passed in.
                    viewRef.get().updateSleepSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.sleepEnable.name(), !enabled, sleepSetCallback);
    }

    @Override
    public void queryPlaySound() {
        viewRef.get().showPlaySoundLoading(true);
        playSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showPlaySoundLoading(false);
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().updatePlaySoundSwitch(enable);
                } else {
                    viewRef.get().updatePlaySoundSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().getAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.playSoundEnable.name(), playSoundQueryCallback);
    }

    @Override
    public void setPlaySoundEnabled(final boolean enabled) {
        viewRef.get().showPlaySoundLoading(true);
        playSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showPlaySoundLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    // This follows the same rule as sleep. A successful write leaves the switch at
                    // the sent value !enabled, and a failure shows enabled again.
                    viewRef.get().updatePlaySoundSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().updatePlaySoundSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.playSoundEnable.name(), !enabled, playSoundSetCallback);
    }

    @Override
    public void queryHoverLinkSound() {
        viewRef.get().showHoverSoundLoading(true);
        hoverSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showHoverSoundLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    viewRef.get().updateHoverSoundSwitch(result);
                } else {
                    viewRef.get().updateHoverSoundSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().getAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.hoverLinkSound.name(), hoverSoundQueryCallback);
    }

    @Override
    public void setHoverLinkSound(boolean enabled) {
        viewRef.get().showHoverSoundLoading(true);
        hoverSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showHoverSoundLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    // Success keeps the sent !enabled, and failure restores enabled.
                    viewRef.get().updateHoverSoundSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().updateHoverSoundSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.hoverLinkSound.name(), !enabled, hoverSoundSetCallback);
    }

    @Override
    public void queryAlarmSound() {
        viewRef.get().showAlarmSoundLoading(true);
        alarmSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showAlarmSoundLoading(false);
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().updateAlarmSoundSwitch(enable);
                } else {
                    viewRef.get().updateAlarmSoundSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().getAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.AlarmSound.name(), alarmSoundQueryCallback);
    }

    @Override
    public void setAlarmSound(final boolean enabled) {
        viewRef.get().showAlarmSoundLoading(true);
        alarmSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().showAlarmSoundLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    // Success keeps the sent !enabled, and failure restores enabled.
                    viewRef.get().updateAlarmSoundSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().updateAlarmSoundSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setAbilitySwitch(deviceId, DHDevice.AbilitysSwitch.AlarmSound.name(), !enabled, alarmSoundSetCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the previous ids. A missing extra sets the id to null.
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
            channelId = intent.getStringExtra("channel_id");
        }
    }

    @Nullable
    @Override
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return deviceId;
    }

}
