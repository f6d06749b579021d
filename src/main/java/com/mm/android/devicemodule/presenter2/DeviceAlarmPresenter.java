/*
 * Presents a device's alarm-linkage settings: it reads and toggles the device and accessory alarm
 * switches and shows the names of the device and accessory ringtones. The requests use deviceId,
 * and the ability checks use deviceInfo and channelInfo, and all of these are set only in
 * onNewIntent. Each load or set method cancels its earlier handler for the same setting and builds
 * a new BaseViewHandler. That handler routes the result to the view, with what == 1 meaning
 * success. The handler is then passed to ProviderRouter's device group API or to the model.
 * onDestroy releases the model and cancels all six handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceManagerView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

/**
 * The lint suppression covers the anonymous BaseViewHandler subclasses built in each load and set
 * method. These are given viewRef rather than the view itself.
 */
@SuppressLint("HandlerLeak")
public class DeviceAlarmPresenter<T extends DeviceManagerView, F extends DeviceManagerModel2> extends BasePresenter2<T>
        implements DeviceStatusView {
    protected String deviceId;
    protected String channelId;
    /**
     * Created per presenter with an unchecked cast to F. onDestroy releases it and sets it to
     * null.
     */
    protected F model = (F) new DeviceManagerModel();
    /**
     * Each handler field holds the live callback for one kind of request. A repeat call can then
     * cancel it, and onDestroy can reach it.
     */
    MessageHandler devAlarmTask;
    MessageHandler accDevAlarmTask;
    MessageHandler devAlarmSwitchTask;
    MessageHandler accDevAlarmSwitchTask;
    MessageHandler deviceRingtoneTask;
    MessageHandler accessoryRingtoneTask;
    private DHDevice deviceInfo;
    private DHChannel channelInfo;

    public DeviceAlarmPresenter(T view) {
        super(view);
    }

    /**
     * Returns the name at ringIndex in the ringtone list, or "" when the list is null or the index
     * is outside it. For example, with three entries an index of 3 or -1 gives "". The ringstone
     * argument must be non-null; both callers pass it only after an instanceof check.
     */
    private String getRingtoneName(RingstoneConfig ringstone) {
        String name = "";
        List<RingstoneConfig.RingBean> list = ringstone.getList();
        int index = ringstone.getRingIndex();
        if (list != null && list.size() > index && index >= 0) {
            name = list.get(index)
                    .getName();
        }

        return name;
    }

    @Override
    public void loadDevAlarmState() {

        // The previous handler is cancelled and dropped before a new one is made, so only the
        // latest request's handler is kept.
        if (devAlarmTask != null) {
            devAlarmTask.cancel();
            devAlarmTask = null;
        }

        devAlarmTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                // On success obj carries the switch state as a Boolean and is applied to the check
                // box. Any other what value is reported as a load failure.
                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    viewRef.get()
                            .setDevAlarmChecked(state);
                } else {
                    viewRef.get()
                            .onDevAlarmStateFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideDevAlarmLoading();
            }

            // onViewDetached shows the loading indicator and onViewReady hides it, pairing the
            // loading display with this request's handler.
            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showDevAlarmLoading();
            }
        };
        // Asks for the status of the linkDevAlarm switch by its enum name. The answer comes back
        // through devAlarmTask.
        ProviderRouter.getDeviceGroupApi()
                .getSwitchStatus(deviceId, DHDevice.AbilitysSwitch.linkDevAlarm.name(), devAlarmTask);
    }

    @Override
    public void setDevAlarmEnabled(final boolean enabled) {
        if (devAlarmSwitchTask != null) {
            devAlarmSwitchTask.cancel();
            devAlarmSwitchTask = null;
        }

        devAlarmSwitchTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                // A successful reply carries a Boolean. Only true confirms the change and sets the
                // check box to the requested value, while false leaves the check box as it is.
                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    if (state) {
                        viewRef.get()
                                .setDevAlarmChecked(enabled);
                    }
                } else {
                    // On failure the check box is set to the opposite of the requested value and a
                    // generic failure message is shown.
                    viewRef.get()
                            .setDevAlarmChecked(!enabled);
                    viewRef.get()
                            .showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideDevAlarmLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showDevAlarmLoading();
            }
        };
        // Sends the requested state for the linkDevAlarm switch. The handler above closes over
        // enabled, which is why the parameter is final.
        ProviderRouter.getDeviceGroupApi()
                .setSwitchStatus(deviceId, DHDevice.AbilitysSwitch.linkDevAlarm.name(), enabled, devAlarmSwitchTask);
    }

    @Override
    public void setAccDevAlarmEnabled(final boolean enabled) {

        if (accDevAlarmSwitchTask != null) {
            accDevAlarmSwitchTask.cancel();
            accDevAlarmSwitchTask = null;
        }

        accDevAlarmSwitchTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                // Mirrors setDevAlarmEnabled for the linkAccDevAlarm switch, using its own handler
                // field and the accessory loading indicators.
                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    if (state) {
                        viewRef.get()
                                .setAccDevAlarmChecked(enabled);
                    }
                } else {
                    viewRef.get()
                            .setAccDevAlarmChecked(!enabled);
                    viewRef.get()
                            .showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideAccDevAlarmLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showAccDevAlarmLoading();
            }
        };
        ProviderRouter.getDeviceGroupApi()
                .setSwitchStatus(deviceId, DHDevice.AbilitysSwitch.linkAccDevAlarm.name(), enabled, accDevAlarmSwitchTask);
    }

    @Override
    public void loadAccDevAlarmState() {
        // Follows the same cancel-then-replace step as loadDevAlarmState, here for the accessory
        // alarm switch.
        if (accDevAlarmTask != null) {
            accDevAlarmTask.cancel();
            accDevAlarmTask = null;
        }
        accDevAlarmTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    viewRef.get()
                            .setAccDevAlarmChecked(state);
                } else {
                    viewRef.get()
                            .onAccDevAlarmStateFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideAccDevAlarmLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showAccDevAlarmLoading();
            }
        };
        ProviderRouter.getDeviceGroupApi()
                .getSwitchStatus(deviceId, DHDevice.AbilitysSwitch.linkAccDevAlarm.name(), accDevAlarmTask);
    }

    @Override
    public void loadAccessoryRingtone() {

        if (accessoryRingtoneTask != null) {
            accessoryRingtoneTask.cancel();
            accessoryRingtoneTask = null;
        }

        accessoryRingtoneTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    // Success with a payload that is not a RingstoneConfig shows nothing and
                    // reports no failure.
                    if (message.obj instanceof RingstoneConfig) {
                        viewRef.get()
                                .showAccessoryRingtoneName(getRingtoneName((RingstoneConfig) message.obj));
                    }
                } else {
                    viewRef.get()
                            .onAccessoryRingtoneFailed();
                }
            }

            @Override
            protected void onViewReady() {
                // When the view becomes ready, the accessory ringtone loading indicator is hidden.
                viewRef.get()
                        .hideAccessoryRingtoneLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showAccessoryRingtoneLoading();
            }
        };
        // The accessory ringtone comes from the model's related-devices request with the accessory
        // relate type. The device ringtone uses the device type instead.
        model.getRelatedDevices(deviceId, DHDevice.RelateType.accessory, accessoryRingtoneTask);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no extras nothing changes. When extras exist but lack a key, the earlier id is
        // kept.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("channel_id")) {
                channelId = bundle.getString("channel_id");
            }
            // Both lookups run whenever extras exist, even if neither id key was present, so they
            // may use ids left from an earlier intent or still null.
            deviceInfo = ProviderRouter.getDeviceManagerApi()
                    .getDevice(deviceId);
            channelInfo = ProviderRouter.getDeviceManagerApi()
                    .getChannel(deviceId, channelId);
        }
    }

    @Override
    public void onDestroy() {
        // The model is released first. Each handler is then cancelled and also has its queued
        // callbacks and messages removed.
        if (model != null) {
            model.release();
            model = null;
        }

        if (devAlarmTask != null) {
            devAlarmTask.cancel();
            devAlarmTask.removeCallbacksAndMessages(null);
            devAlarmTask = null;
        }
        if (accDevAlarmTask != null) {
            accDevAlarmTask.cancel();
            accDevAlarmTask.removeCallbacksAndMessages(null);
            accDevAlarmTask = null;
        }

        if (devAlarmSwitchTask != null) {
            devAlarmSwitchTask.cancel();
            devAlarmSwitchTask.removeCallbacksAndMessages(null);
            devAlarmSwitchTask = null;
        }
        if (accDevAlarmSwitchTask != null) {
            accDevAlarmSwitchTask.cancel();
            accDevAlarmSwitchTask.removeCallbacksAndMessages(null);
            accDevAlarmSwitchTask = null;
        }
        if (deviceRingtoneTask != null) {
            deviceRingtoneTask.cancel();
            deviceRingtoneTask.removeCallbacksAndMessages(null);
            deviceRingtoneTask = null;
        }
        if (accessoryRingtoneTask != null) {
            accessoryRingtoneTask.cancel();
            accessoryRingtoneTask.removeCallbacksAndMessages(null);
            accessoryRingtoneTask = null;
        }
    }

    @Override
    public boolean hasCustomRing() {
        // A null deviceInfo, as before onNewIntent has found the device, gives false. The same
        // holds for the other ability checks.
        return deviceInfo != null && deviceInfo.hasAbility("CustomRing");
    }

    @Override
    public boolean hasLinkAccDevAlarm() {
        return deviceInfo != null && deviceInfo.hasAbility("LinkAccDevAlarm");
    }

    @Override
    public boolean isSeniorConfigureUnavailable() {
        // channelInfo is passed as is, even when null, so a null channel's result depends on
        // DeviceChecks. While the feature flag is on, this is the negation of canConfigureSenior.
        return !DeviceChecks.channelHasFunction(channelInfo, DHDevice.Function.seniorConfigure.name());
    }

    @Override
    public boolean canConfigureSenior() {
        // When the feature flag is on, the answer is the channel's seniorConfigure function. When
        // it is off, only shared channels qualify, and a null channelInfo gives false.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            return DeviceChecks.channelHasFunction(channelInfo, DHDevice.Function.seniorConfigure.name());
        } else {
            return channelInfo != null && channelInfo.isShared();
        }
    }

    @Override
    public boolean hasLinkDevAlarm() {
        return deviceInfo != null && deviceInfo.hasAbility("LinkDevAlarm");
    }

    @Override
    public void loadDeviceRingtone() {
        // Works like loadAccessoryRingtone, but for the device's own ringtone and its own handler,
        // view callbacks and loading indicators.
        if (deviceRingtoneTask != null) {
            deviceRingtoneTask.cancel();
            deviceRingtoneTask = null;
        }

        deviceRingtoneTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    if (message.obj instanceof RingstoneConfig) {
                        viewRef.get()
                                .showDeviceRingtoneName(getRingtoneName((RingstoneConfig) message.obj));
                    }
                } else {
                    viewRef.get()
                            .onDeviceRingtoneFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideDeviceRingtoneLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showDeviceRingtoneLoading();
            }
        };
        model.getRelatedDevices(deviceId, DHDevice.RelateType.device, deviceRingtoneTask);
    }
}
