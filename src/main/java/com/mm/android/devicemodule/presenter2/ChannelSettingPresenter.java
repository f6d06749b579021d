/*
 * Drives a channel's settings screen, a set of switches for alarm, doorbell call, offline event
 * and large image options. onNewIntent reads the device and channel ids from the intent, decides
 * from device and channel capabilities which switches to show and enable, and starts a read for
 * the visible ones. Every read or write builds a BaseViewHandler, keeps it in its own field and
 * passes it to the shared model. A reply with msg.what 1 carries a Boolean in msg.obj; any other
 * what is handled as a failure. onDestroy releases the model and cancels every held handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceOptionView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceToggleView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * The suppressed lint check concerns the anonymous, non-static handler classes created inside the
 * methods below.
 */
@SuppressLint("HandlerLeak")
public class ChannelSettingPresenter<T extends DeviceToggleView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceOptionView {

    /**
     * Filled from intent extras in onNewIntent. channel is looked up from both ids and stays null
     * when nothing matches, which sends onNewIntent into its device-level branch.
     */
    protected String deviceId;
    protected String channelId;
    protected DHChannel channel;

    /**
     * There is one handler field per request kind. Each is cancelled and replaced on the next
     * request of its kind, so the field holds the handler of the newest request of that kind.
     */
    private MessageHandler mainEventHandler;

    private MessageHandler disturbHandler;

    private MessageHandler callEventHandler;
    private MessageHandler callSettingHandler;

    private MessageHandler offlineSettingHandler;
    private MessageHandler offlineEventHandler;

    private MessageHandler largeImageEventHandler;

    private MessageHandler largeImageHandler;

    protected F model;

    public ChannelSettingPresenter(T view) {
        super(view);
        // F only types the field: the object is always a DeviceManagerModel, cast unchecked to F.
        model = (F) new DeviceManagerModel();
    }

    @Override
    public void showOptions() {
        model.initModel(viewRef.get().getHostContext());
    }

    @Override
    public void setCallEventEnable(final boolean status) {
        // The previous doorbell write handler is cancelled before a new one is made, so only one
        // is held for this switch.
        if (callSettingHandler != null) {
            callSettingHandler.cancel();
            callSettingHandler = null;
        }
        callSettingHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // On a true result the switch keeps the requested status. A false result or any
                // other what sets it back to !status and shows a failure message.
                if (msg.what == 1) {
                    boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess) {
                        viewRef.get().setDoorbellSwitchSelected(status);
                        viewRef.get().showMessage(R.string.common_setting_success);
                    } else {
                        viewRef.get().setDoorbellSwitchSelected(!status);
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                } else {
                    viewRef.get().setDoorbellSwitchSelected(!status);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            // Ready clears and detach sets the loading flag for this switch's slot; every handler
            // in this class follows this pattern with its own slot index.
            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(CALL_TOGGLE_INDEX,false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(CALL_TOGGLE_INDEX, true);
            }
        };

        // The doorbell setting is written through setPrivacyMode with the "callEvent" key; offline
        // events use the same call with the "offlineEvent" key.
        model.setPrivacyMode(deviceId, status, "callEvent", callSettingHandler);
    }

    @Override
    public boolean isDeviceSupported() {
        return model.isDeviceSupported(viewRef.get().getHostContext());
    }

    @Override
    public void setOfflineEventEnable(final boolean status) {
        if (offlineEventHandler != null) {
            offlineEventHandler.cancel();
            offlineEventHandler = null;
        }

        offlineEventHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        viewRef.get().setOfflineSwitchSelected(status);
                        viewRef.get().showMessage(R.string.common_setting_success);
                    } else {
                        viewRef.get().setOfflineSwitchSelected(!status);
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                } else {
                    viewRef.get().setOfflineSwitchSelected(!status);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(OFFLINE_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(OFFLINE_TOGGLE_INDEX, true);
            }
        };

        model.setPrivacyMode(deviceId, status, "offlineEvent", offlineEventHandler);
    }

    @Override
    public void setDisturbEnable(final boolean status) {
        if (disturbHandler != null) {
            disturbHandler.cancel();
            disturbHandler = null;
        }

        disturbHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // Failures here show device_disturb_state_failed instead of the generic failure
                // text used by the other setters.
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        viewRef.get().setAlarmSwitchSelected(status);
                        viewRef.get().showMessage(R.string.common_setting_success);
                    } else {
                        viewRef.get().setAlarmSwitchSelected(!status);
                        viewRef.get().showMessage(R.string.device_disturb_state_failed);
                    }
                } else {
                    viewRef.get().setAlarmSwitchSelected(!status);
                    viewRef.get().showMessage(R.string.device_disturb_state_failed);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(DISTURB_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(DISTURB_TOGGLE_INDEX, true);
            }
        };

        // Takes the channel id from channel, so onNewIntent must have resolved a channel first.
        // The alarm switch is written through setMailEnable.
        model.setMailEnable(deviceId, channel.getChannelId(), status, disturbHandler);
    }

    /**
     * Slot numbers passed to setSwitchLoading and setToggleIndex. DISTURB_TOGGLE_INDEX and
     * MAIN_TOGGLE_INDEX are both 0, so writing and reading the alarm switch use the same slot.
     */
    private static final int CALL_TOGGLE_INDEX = 1;
    private static final int DISTURB_TOGGLE_INDEX = 0;
    private static final int OFFLINE_TOGGLE_INDEX = 2;

    private static final int MAIN_TOGGLE_INDEX = 0;

    private static final int LARGE_IMAGE_TOGGLE_INDEX = 3;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without extras, no id is read and no switch is touched.
        if (intent != null  && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);

            // Read once and reused for the offline and large image decisions below.
            final boolean seniorConfigEnable = DeviceCapabilityHelper.isSeniorConfigureEnabled();

            // A resolved channel means channel-level settings. Each switch below is shown only
            // when the device supports it, and its state is read in the same branch.
            if (channel != null) {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);

                if (DeviceCapabilityHelper.isPlainDevice(device)) {
                    requestMainState();
                    viewRef.get().showAlarmSwitch(true);
                } else {
                    viewRef.get().showAlarmSwitch(false);
                }

                if (DeviceCapabilityHelper.hasCallAbility(device)) {
                    viewRef.get().showDoorbellCallLayout(true);
                    requestCallEvent();
                } else {
                    viewRef.get().showDoorbellCallLayout(false);
                }

                // There is no else branch here. For multi-channel devices, or when senior
                // configuration is off, the offline layout keeps whatever visibility the view
                // already gave it.
                if (seniorConfigEnable && !DeviceChecks.isMultiChannelDevice(device)) {
                    requestOfflineEvent();
                    viewRef.get().showOfflineLayout(true);
                }

                if (seniorConfigEnable && DeviceCapabilityHelper.isThirdPartyDevice(device)) {
                    refreshOptions();
                    viewRef.get().showLargeDiagramSwitch(true);
                } else {
                    viewRef.get().showLargeDiagramSwitch(false);
                }

                // Enablement is set apart from visibility and runs for every resolved channel,
                // even for switches that were hidden. Large image and doorbell need a
                // senior-configure channel. The alarm switch needs that too when senior
                // configuration is enabled, and otherwise only needs the channel not to be shared.
                // The offline switch needs the configure function.
                viewRef.get().setLargeDiagramSwitchEnable(DeviceChecks.hasSeniorConfigureChannel(channel));
                viewRef.get().setDoorbellSwitchEnable(DeviceChecks.hasSeniorConfigureChannel(channel));
                viewRef.get().setAlarmSwitchEnable(DeviceCapabilityHelper.isSeniorConfigureEnabled() ? DeviceChecks.hasSeniorConfigureChannel(channel) : (!channel.isShared()));
                viewRef.get().setOfflineSwitchEnable(DeviceChecks.channelHasFunction(channel,
                        DHDevice.Function.configure.name()));
            } else {
                // With no channel, only device-level offline events apply. For multi-channel
                // devices, gateways without channels and chime-catalog devices, the other three
                // switches are hidden and the offline state is read.
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                if (device != null && isUnsupportedDevice(device)) {
                    viewRef.get().showAlarmSwitch(false);
                    viewRef.get().showLargeDiagramSwitch(false);
                    viewRef.get().showDoorbellCallLayout(false);

                    viewRef.get().showOfflineLayout(true);
                    requestOfflineEvent();
                }

                // This enable check runs even when the device did not match isUnsupportedDevice
                // and the offline layout was left unchanged.
                viewRef.get().setOfflineSwitchEnable(DeviceChecks.deviceHasFunction(device,
                        DHDevice.Function.configure.name()));
            }

        }
    }

    /**
     * Picks the devices for which the channel-less branch of onNewIntent shows only the offline
     * switch: multi-channel devices, gateways without channels and chime-catalog devices.
     */
    private boolean isUnsupportedDevice(DHDevice deviceInfo){
        return DeviceChecks.isMultiChannelDevice(deviceInfo)
                || DeviceCapabilityHelper.isGatewayWithoutChannels(deviceInfo)
                || DeviceChecks.isChimeCatalog(deviceInfo);
    }

    private void requestMainState() {
        // Unlike the setters, the read methods also call removeCallbacksAndMessages(null), so
        // messages queued on the old handler are dropped before it is replaced.
        if (mainEventHandler != null) {
            mainEventHandler.cancel();
            mainEventHandler.removeCallbacksAndMessages(null);
            mainEventHandler = null;
        }

        mainEventHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // A successful read sets the switch from the Boolean in msg.obj. On failure,
                // setToggleIndex is called with the slot and the selection is left unchanged.
                if (msg.what == 1) {
                    boolean status = (Boolean) msg.obj;
                    viewRef.get().setAlarmSwitchSelected(status);
                } else {
                    viewRef.get().setToggleIndex(MAIN_TOGGLE_INDEX);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(MAIN_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(MAIN_TOGGLE_INDEX, true);
            }
        };

        // The alarm switch state comes from getRecordConfig for this channel. onNewIntent calls
        // this only after resolving a non-null channel.
        model.getRecordConfig(deviceId, channel.getChannelId(), mainEventHandler);
    }

    private void requestCallEvent() {
        if (callEventHandler != null) {
            callEventHandler.cancel();
            callEventHandler.removeCallbacksAndMessages(null);
            callEventHandler = null;
        }

        callEventHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    boolean status = (Boolean) msg.obj;
                    viewRef.get().setDoorbellSwitchSelected(status);
                } else {
                    viewRef.get().setToggleIndex(CALL_TOGGLE_INDEX);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(CALL_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(CALL_TOGGLE_INDEX, true);
            }
        };

        // Call and offline states are both read through getDeviceTime, told apart by the same key
        // strings used when writing them.
        model.getDeviceTime(deviceId, "callEvent", callEventHandler);
    }

    private void requestOfflineEvent() {
        if (offlineSettingHandler != null) {
            offlineSettingHandler.cancel();
            offlineSettingHandler.removeCallbacksAndMessages(null);
            offlineSettingHandler = null;
        }

        offlineSettingHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                if (msg.what == 1) {
                    boolean status = (Boolean) msg.obj;
                    viewRef.get().setOfflineSwitchSelected(status);
                } else {
                    viewRef.get().setToggleIndex(OFFLINE_TOGGLE_INDEX);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(OFFLINE_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(OFFLINE_TOGGLE_INDEX, true);
            }
        };

        model.getDeviceTime(deviceId, "offlineEvent", offlineSettingHandler);
    }

    @Override
    public void onDestroy() {
        // After this, model is null, so no setter or read may be called once onDestroy has run.
        if (model != null) {
            model.release();
            model = null;
        }

        if (mainEventHandler != null) {
            mainEventHandler.cancel();
            mainEventHandler = null;
        }

        if (disturbHandler != null) {
            disturbHandler.cancel();
            disturbHandler = null;
        }

        if (callEventHandler != null) {
            callEventHandler.cancel();
            callEventHandler = null;
        }

        if (callSettingHandler != null) {
            callSettingHandler.cancel();
            callSettingHandler = null;
        }

        if (offlineSettingHandler != null) {
            offlineSettingHandler.cancel();
            offlineSettingHandler = null;
        }

        if (offlineEventHandler != null) {
            offlineEventHandler.cancel();
            offlineEventHandler = null;
        }

        if (largeImageEventHandler != null) {
            largeImageEventHandler.cancel();
            largeImageEventHandler = null;
        }

        if (largeImageHandler != null) {
            largeImageHandler.cancel();
            largeImageHandler = null;
        }

    }

    @Override
    public void setLargeImageEnable(final boolean result) {
        if (largeImageEventHandler != null) {
            largeImageEventHandler.cancel();
            largeImageEventHandler = null;
        }

        largeImageEventHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // On a true result the switch keeps the requested value. On a false result or an
                // error it is set back to !result.
                if (msg.what == 1 && (Boolean) msg.obj) {
                    viewRef.get().setLargeDiagramSwitchSelected(result);
                    viewRef.get().showMessage(R.string.common_setting_success);
                } else {
                    viewRef.get().setLargeDiagramSwitchSelected(!result);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(LARGE_IMAGE_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(LARGE_IMAGE_TOGGLE_INDEX, true);
            }
        };

        // Written through setRtspEnable with the "largeImage" key; like the other channel writes,
        // it needs a resolved channel.
        model.setRtspEnable(deviceId, channel.getChannelId(), result, "largeImage", largeImageEventHandler);
    }

    @Override
    public boolean isSeniorConfigureChannel() {
        // Answers from the channel loaded in onNewIntent.
        return DeviceChecks.hasSeniorConfigureChannel(channel);
    }

    @Override
    public void refreshOptions() {
        // In this class, this read is started from onNewIntent for third-party devices when senior
        // configuration is enabled.
        if (largeImageHandler != null) {
            largeImageHandler.cancel();
            largeImageHandler.removeCallbacksAndMessages(null);
            largeImageHandler = null;
        }

        largeImageHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // On failure the slot is passed to setToggleIndex and resetToggles is also called,
                // which no other read handler in this class does.
                if (msg.what == 1) {
                    boolean status = (Boolean) msg.obj;
                    viewRef.get().setLargeDiagramSwitchSelected(status);
                } else {
                    viewRef.get().setToggleIndex(LARGE_IMAGE_TOGGLE_INDEX);
                    viewRef.get().resetToggles();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(LARGE_IMAGE_TOGGLE_INDEX, false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(LARGE_IMAGE_TOGGLE_INDEX, true);
            }
        };

        // The large image state is read through setNtpConfig with the "largeImage" key, and its
        // channel id comes from channel.
        model.setNtpConfig(deviceId, channel.getChannelId(), "largeImage", largeImageHandler);
    }
}
