/*
 * Drives four on/off switches for a device: sleep, play sound, hover link sound and alarm sound,
 * each named by its DHDevice.AbilitysSwitch constant. Every switch has a query that reads through
 * updateCollectionPoint and a setter that writes through setChannelEnabled. Both turn the view's
 * matching loading flag on before the request and off when the reply arrives. deviceId and
 * channelId are filled in only by onNewIntent, so it has to run first, or the requests carry a
 * null device id.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager.constract.FunctionSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.ApDeviceView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceSwitchPresenter<T extends FunctionSwitchView>
        extends BasePresenter2<T>
        implements ApDeviceView {

    /**
     * One handler per switch and direction. Each call replaces its field, so only the latest
     * request of each kind is referenced.
     */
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
     * Set only from intent extras in onNewIntent. channelId is returned by getChannelId, and no
     * request in this class sends it.
     */
    private String deviceId;
    private String channelId;

    @Override
    public void querySleepEnabled() {
        viewRef.get().setSnoozeTimeLoading(true);
        // A what of 1 carries the switch's Boolean value in obj. Any failure is shown as off
        // rather than reported.
        sleepQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setSnoozeTimeLoading(false);
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().setSnoozeTimeSwitch(enable);
                } else {
                    // ignore exception
                    viewRef.get().setSnoozeTimeSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.sleepEnable.name(), sleepQueryCallback);
    }

    @Override
    public void setSleepEnabled(final boolean enabled) {
        viewRef.get().setSnoozeTimeLoading(true);
        // Only a successful true reply shows the value that was sent, !enabled. A false reply or a
        // failure puts the switch back to enabled. Example: enabled true sends false, a true reply
        // turns the switch off, and anything else leaves it on.
        sleepSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setSnoozeTimeLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    // the request writes the opposite of the given state
                    viewRef.get().setSnoozeTimeSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().setSnoozeTimeSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.sleepEnable.name(), !enabled, sleepSetCallback);
    }

    @Override
    public void queryPlaySound() {
        viewRef.get().setTipVoiceLoading(true);
        // Same query pattern for the tip voice; a failure shows it off.
        playSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setTipVoiceLoading(false);
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().setTipVoiceState(enable);
                } else {
                    viewRef.get().setTipVoiceState(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.playSoundEnable.name(), playSoundQueryCallback);
    }

    @Override
    public void setPlaySoundEnabled(final boolean enabled) {
        viewRef.get().setTipVoiceLoading(true);
        // Same mapping as setSleepEnabled: !enabled is shown only on a successful true reply, and
        // otherwise the tip voice returns to enabled.
        playSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setTipVoiceLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    viewRef.get().setTipVoiceState(result ? !enabled : enabled);
                } else {
                    viewRef.get().setTipVoiceState(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.playSoundEnable.name(), !enabled, playSoundSetCallback);
    }

    @Override
    public void queryHoverLinkSound() {
        viewRef.get().setWanderDetectionVoiceLoading(true);
        // The hover link sound is shown by the view as the wander detection switch; a failed query
        // shows it off.
        hoverSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setWanderDetectionVoiceLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    viewRef.get().setWanderDetectionSwitch(result);
                } else {
                    viewRef.get().setWanderDetectionSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.hoverLinkSound.name(), hoverSoundQueryCallback);
    }

    @Override
    public void setHoverLinkSound(boolean enabled) {
        viewRef.get().setWanderDetectionVoiceLoading(true);
        // enabled is used inside the handler without final, which compiles because it is
        // effectively final. Replies map as in the other setters.
        hoverSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setWanderDetectionVoiceLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    viewRef.get().setWanderDetectionSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().setWanderDetectionSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.hoverLinkSound.name(), !enabled, hoverSoundSetCallback);
    }

    @Override
    public void queryAlarmSound() {
        viewRef.get().setAlarmVoiceLoading(true);
        // A failed alarm sound query shows the switch off, as with the other queries.
        alarmSoundQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setAlarmVoiceLoading(false);
                if (message.what == 1) {
                    boolean enable = (boolean) message.obj;
                    viewRef.get().setAlarmVoiceSwitch(enable);
                } else {
                    viewRef.get().setAlarmVoiceSwitch(false);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.AlarmSound.name(), alarmSoundQueryCallback);
    }

    @Override
    public void setAlarmSound(final boolean enabled) {
        viewRef.get().setAlarmVoiceLoading(true);
        // Sends !enabled for AlarmSound. The switch shows that value only on a successful true
        // reply, and otherwise returns to enabled.
        alarmSoundSetCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                viewRef.get().setAlarmVoiceLoading(false);
                if (message.what == 1) {
                    boolean result = (boolean) message.obj;
                    viewRef.get().setAlarmVoiceSwitch(result ? !enabled : enabled);
                } else {
                    viewRef.get().setAlarmVoiceSwitch(enabled);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.AlarmSound.name(), !enabled, alarmSoundSetCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the previous ids. An intent without these extras sets them to null,
        // since getStringExtra returns null for an absent key.
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
            channelId = intent.getStringExtra("channel_id");
        }
    }

    /**
     * Both getters return null until onNewIntent supplies the ids.
     */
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
