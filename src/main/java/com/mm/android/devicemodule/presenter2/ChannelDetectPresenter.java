/*
 * Drives a device channel's detection settings screen. It shows the human, vehicle, animal and
 * motion switches, schedule, sensitivity and activity-zone entries the device supports, and sends
 * switch changes back to the device. onNewIntent must run first: it resolves deviceId, channel and
 * device from the intent extras, or fetches device info when they are not cached, and the other
 * methods read these fields. Loading runs updateAbilityViews, then loadAbilityStatus and
 * loadSensitivity, whose handlers write results into the view. Each toggle goes through
 * setAbilitySwitch, which replaces any earlier handler of the same switch type and rolls the
 * switch back on failure; onDestroy releases the model and cancels the handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelSettingView2;
import com.mm.android.devicemodule.devicemanager.constract.MotionSettingsView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefencePeriodListActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ChannelDetectPresenter<T extends MotionSettingsView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChannelSettingView2 {
    /**
     * Device ID from the "device_id" extra; loadDeviceInfo's reply re-reads the cache with this
     * field, so it must be set before that request returns.
     */
    protected String deviceId;
    /**
     * Resolved in onNewIntent or after loadDeviceInfo succeeds; every toggle and navigation method
     * dereferences it, so calling them before it is resolved throws a NullPointerException.
     */
    protected DHChannel channel;
    protected DHDevice device;
    protected F model;
    /**
     * Sensitivity level last picked through selectChannelIndex; stays -1 until then and is passed
     * as-is to the sensitivity screen in saveChannelSettings.
     */
    protected int gear = -1;
    /**
     * setHumanSensitivity writes into this object only when it is non-null; otherwise the new
     * value is dropped.
     */
    protected DevHumanSensitivityInfo humanSensitivity;
    MessageHandler detectionHandler;
    MessageHandler sensitivityHandler;
    MessageHandler abilityHandler;
    MessageHandler channelHandler;
    MessageHandler humanHandler;
    MessageHandler carHandler;
    MessageHandler animalHandler;
    MessageHandler motionHandler;

    public ChannelDetectPresenter(T view) {
        super(view);
        // The concrete model is cast to the type parameter F without a check, so F must be a type
        // that DeviceManagerModel can be assigned to.
        model = (F) new DeviceManagerModel();
    }

    /**
     * Requests the on/off state of the given ability names for this channel, and applies each
     * returned entry to the matching view switch through applyAbilitySwitch.
     */
    private void loadAbilityStatus(List<String> abilities) {
        abilityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                // Clears the loading state of every switch; onViewDetached below turns it back on.
                ChannelDetectPresenter.this.viewRef.get().setAllSwitchLoading(false);
            }

            @Override
            protected void onViewMessage(Message msg) {
                // what == 1 means success; any other value replaces the switch area with the "load
                // failed" text.
                if (msg.what == 1) {
                    AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                    if (info != null) {
                        SparseArray<HashMap<String, String>> channelArray = info.getChannelArray();
                        if (channelArray != null && channelArray.size() > 0) {
                            for (int i = 0; i < channelArray.size(); i++) {
                                int keyAt = channelArray.keyAt(i);
                                // The channel ID is parsed as an integer to match the sparse-array
                                // keys, so a non-numeric ID throws NumberFormatException. Only the
                                // first entry whose key matches is applied; the loop then breaks.
                                if (keyAt == Integer.valueOf(channel.getChannelId())) {
                                    HashMap<String, String> ability = channelArray.valueAt(i);
                                    Iterator<String> iterator = ability.keySet().iterator();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        // A value counts as on only when it equals "on", ignoring
                                        // case; any other value, including null, sets the switch
                                        // off.
                                        applyAbilitySwitch(key, "on".equalsIgnoreCase(ability.get(key)));
                                    }
                                    break;
                                }
                            }
                        }
                        // Device-level entries are applied after the channel entries, so if both
                        // maps hold the same key the device-level value is the one left on screen.
                        HashMap<String, String> deviceMap = info.getDeviceMap();
                        if (deviceMap != null && !deviceMap.isEmpty()) {
                            Iterator<String> iterator = deviceMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                applyAbilitySwitch(key, "on".equalsIgnoreCase(deviceMap.get(key)));
                            }
                        }
                    }
                } else {
                    ChannelDetectPresenter.this.viewRef.get().setSwitchNoArrowName(R.string.device_manager_load_failed);
                }
            }

            @Override
            public void onViewDetached() {
                ChannelDetectPresenter.this.viewRef.get().setAllSwitchLoading(true);
            }
        };
        // The ability list and the handler are passed to addChannelsToPlan; results come back only
        // through abilityHandler.
        ProviderRouter.getDeviceGroupApi().addChannelsToPlan(channel.getDeviceId(), channel.getChannelId(), abilities, abilityHandler);
    }

    /**
     * Loads the sensitivity level for the given type and channel; a successful reply with a
     * non-empty gear moves the view's sensitivity control to that index.
     */
    private void loadSensitivity(String deviceId, String type, String channelId) {
        sensitivityHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    SensitivityInfo sensitivityInfo = (SensitivityInfo) msg.obj;
                    if (!TextUtils.isEmpty(sensitivityInfo.gear)) {
                        // gear arrives as a string, for example "3" becomes index 3. A non-numeric
                        // value throws NumberFormatException; an empty one leaves the control
                        // unchanged.
                        int index = Integer.parseInt(sensitivityInfo.gear);
                        ChannelDetectPresenter.this.viewRef.get().setMotionSensitivity(index);
                    }
                } else {
                    ChannelDetectPresenter.this.viewRef.get().setSensitivityNoArrowName(R.string.device_manager_load_failed);
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        // The request goes through model.setDeviceNickname with the type string, and its reply is
        // handled by sensitivityHandler above.
        model.setDeviceNickname(deviceId, type, channelId, sensitivityHandler);
    }

    /**
     * Fallback when the channel or device is not in the local cache: requests device info, then
     * retries the cache lookup and builds the screen as onNewIntent does.
     */
    private void loadDeviceInfo(String deviceId, String channelId) {
        ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive after the view is gone or inactive are dropped before any
                // view call, so a late reply does not touch a finished screen.
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().hideLoading();
                if (1 == msg.what) {
                    // Looks up with the deviceId field rather than the parameter; the two hold the
                    // same value when this is called from onNewIntent.
                    channel = ProviderRouter.getDeviceManagerApi().getChannel(ChannelDetectPresenter.this.deviceId, channelId);
                    device = ProviderRouter.getDeviceManagerApi().getDevice(ChannelDetectPresenter.this.deviceId);
                    if (null != channel && null != device) {
                        updateAbilityViews(channel);
                        updateChannelView(channel);
                    }
                } else {
                    // On failure, msg.arg1 carries the error code, which ErrorMessages maps to a
                    // string resource to show.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        });
    }

    /**
     * Maps an ability name to its view switch. crHuman and crCar are matched case-sensitively,
     * crAnimal and motionDetect ignoring case, and any other name is only logged.
     */
    private void applyAbilitySwitch(String type, boolean switchStatus) {
        LogUtils.log("225650", type + switchStatus);
        if (DHDevice.AbilitysSwitch.crHuman.name().equals(type)) {
            viewRef.get().setHumanStatus(switchStatus);
        } else if (DHDevice.AbilitysSwitch.crCar.name().equals(type)) {
            viewRef.get().setCarStatus(switchStatus);
        } else if (DHDevice.AbilitysSwitch.crAnimal.name().equalsIgnoreCase(type)) {
            viewRef.get().setAnimalStatus(switchStatus);
        } else if (DHDevice.AbilitysSwitch.motionDetect.name().equalsIgnoreCase(type)) {
            viewRef.get().setMotionDetectStatus(switchStatus);
        }
    }

    /**
     * Sends one switch change to the device and reconciles the view with the reply. crHuman, crCar
     * and crAnimal each have their own handler field, and every other type falls into the
     * motion-detection branch. All four branches share the same reply logic.
     */
    private void setAbilitySwitch(String deviceId, final String channelId, final String type, final boolean switchStatus) {
        if (DHDevice.AbilitysSwitch.crHuman.name().equals(type)) {
            //人形检测
            if (null != humanHandler) {
                // Any earlier request of the same type is cancelled and its queued messages
                // removed before a new handler replaces it, so only the latest toggle's reply
                // updates the switch.
                humanHandler.cancel();
                humanHandler.removeCallbacksAndMessages(null);
                humanHandler = null;
            }
            humanHandler = new BaseViewHandler<T>(viewRef) {
                @Override
                protected void onViewReady() {
                    // Re-enables this switch item; onViewDetached below disables it again.
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, false);
                }

                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("225650", "handleBusinessFinally" + msg.what + type);
                    // Failure is any reply where what is not 1 and arg1 is not 3072; the switch is
                    // then set back to its prior state (!switchStatus) and a generic failure
                    // message is shown. For example, what=0 with arg1=5 reverts the switch.
                    if (msg.what != 1 && msg.arg1 != 3072) {
                        applyAbilitySwitch(type, !switchStatus);
                        ChannelDetectPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    } else {
                        // arg1 == 3072 is handled like success: the requested state is kept, but
                        // the message mapped from 3072 is still shown. For example, what=0 with
                        // arg1=3072 keeps the switch as toggled and shows that message.
                        if (msg.arg1 == 3072) {
                            ChannelDetectPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        applyAbilitySwitch(type, switchStatus);
                    }

                }

                @Override
                public void onViewDetached() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, true);
                }
            };
            // An empty or null channel ID sends a device-level change; otherwise the change
            // targets the given channel.
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, type, switchStatus, humanHandler);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, type, switchStatus, humanHandler);
            }
        } else if (DHDevice.AbilitysSwitch.crCar.name().equals(type)) {
            //车辆检测
            if (null != carHandler) {
                // Same cancellation as in the human branch, scoped to vehicle-detection requests.
                carHandler.cancel();
                carHandler.removeCallbacksAndMessages(null);
                carHandler = null;
            }
            carHandler = new BaseViewHandler<T>(viewRef) {
                @Override
                protected void onViewReady() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, false);
                }

                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("225650", "handleBusinessFinally" + msg.what + type);
                    if (msg.what != 1 && msg.arg1 != 3072) {
                        applyAbilitySwitch(type, !switchStatus);
                        ChannelDetectPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    } else {
                        if (msg.arg1 == 3072) {
                            ChannelDetectPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        applyAbilitySwitch(type, switchStatus);
                    }
                }

                @Override
                public void onViewDetached() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, true);
                }
            };
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, type, switchStatus, carHandler);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, type, switchStatus, carHandler);
            }
        } else if (DHDevice.AbilitysSwitch.crAnimal.name().equals(type)) {
            //动物检测
            if (null != animalHandler) {
                // Same cancellation as in the human branch, scoped to animal-detection requests.
                animalHandler.cancel();
                animalHandler.removeCallbacksAndMessages(null);
                animalHandler = null;
            }
            animalHandler = new BaseViewHandler<T>(viewRef) {
                @Override
                protected void onViewReady() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, false);
                }

                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("225650", "handleBusinessFinally" + msg.what + type);
                    if (msg.what != 1 && msg.arg1 != 3072) {
                        applyAbilitySwitch(type, !switchStatus);
                        ChannelDetectPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    } else {
                        if (msg.arg1 == 3072) {
                            ChannelDetectPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        applyAbilitySwitch(type, switchStatus);
                    }
                }

                @Override
                public void onViewDetached() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, true);
                }
            };
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, type, switchStatus, animalHandler);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, type, switchStatus, animalHandler);
            }
        } else {
            //移动侦测
            if (null != motionHandler) {
                // Same cancellation as in the human branch, for motion detection and any
                // unrecognised type.
                motionHandler.cancel();
                motionHandler.removeCallbacksAndMessages(null);
                motionHandler = null;
            }
            motionHandler = new BaseViewHandler<T>(viewRef) {
                @Override
                protected void onViewReady() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, false);
                }

                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.log("225650", "handleBusinessFinally" + msg.what + type);
                    if (msg.what != 1 && msg.arg1 != 3072) {
                        applyAbilitySwitch(type, !switchStatus);
                        ChannelDetectPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    } else {
                        if (msg.arg1 == 3072) {
                            ChannelDetectPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                        }
                        applyAbilitySwitch(type, switchStatus);
                    }
                }

                @Override
                public void onViewDetached() {
                    ChannelDetectPresenter.this.viewRef.get().setMotionItem(type, true);
                }
            };
            if (TextUtils.isEmpty(channelId)) {
                ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, type, switchStatus, motionHandler);
            } else {
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channelId, type, switchStatus, motionHandler);
            }
        }
    }

    /**
     * 更能 能力页面
     *
     * @param channel
     */
    private void updateAbilityViews(DHChannel channel) {
        // Collects the names of supported switchable abilities only, so loadAbilityStatus asks for
        // just the switches the device has.
        List<String> abilities = new ArrayList<>();
        if (DeviceCapabilityHelper.hasCrhAbility(device)) {
            abilities.add(DHDevice.AbilitysSwitch.crHuman.name());
        }
        if (DeviceCapabilityHelper.hasCrcAbility(device)) {
            abilities.add(DHDevice.AbilitysSwitch.crCar.name());
        }
        if (DeviceCapabilityHelper.hasCraAbility(device)) {
            abilities.add(DHDevice.AbilitysSwitch.crAnimal.name());
        }
        if (DeviceCapabilityHelper.hasCrmdAbility(device)) {
            abilities.add(DHDevice.AbilitysSwitch.motionDetect.name());
        }
        // Each row's visibility follows the matching capability check on the device, so rows for
        // unsupported features stay hidden.
        viewRef.get().setHumanDetectVisible(DeviceCapabilityHelper.hasCrhAbility(device));
        viewRef.get().setCarDetectVisible(DeviceCapabilityHelper.hasCrcAbility(device));
        viewRef.get().setAnimalDetectVisible(DeviceCapabilityHelper.hasCraAbility(device));
        viewRef.get().setMotionDetectVisible(DeviceCapabilityHelper.hasCrmdAbility(device));
        viewRef.get().setScheduleVisible(DeviceCapabilityHelper.hasCrmdsAbility(device));
        viewRef.get().setSensitivityVisible(DeviceCapabilityHelper.hasCrmdsensAbility(device));
        viewRef.get().setActivityZoneVisible(DeviceCapabilityHelper.hasCrmdrAbility(device));

        // 加载开关状态
        loadAbilityStatus(abilities);
        // Sensitivity is loaded with type "crSens" only when the device supports it; otherwise the
        // sensitivity row is hidden and no request is made.
        if (DeviceCapabilityHelper.hasCrmdsensAbility(device)) {
            viewRef.get().setSensitivityVisible(true);
            loadSensitivity(deviceId, "crSens", channel.getChannelId());
        } else {
            viewRef.get().setSensitivityVisible(false);
        }
    }

    /**
     * 更能 目标页面
     *
     * @param channel
     */
    private void updateChannelView(DHChannel channel) {
        // The switch state reflects whether the channel has the senior-configure capability.
        viewRef.get().updateSwitchState(DeviceChecks.hasSeniorConfigureChannel(channel));
    }

    @Override
    public void setAnimalDetect(boolean enable) {
        String type = DHDevice.AbilitysSwitch.crAnimal.name();
        LogUtils.log("225650", "dispatchAnimalDetectAction-type: " + type);
        // Like the other toggles, this needs channel to be resolved already and sends to the
        // channel's own device and channel IDs.
        setAbilitySwitch(channel.getDeviceId(), channel.getChannelId(), type, enable);
    }

    @Override
    public void setHumanSensitivity(int value) {
        // With no humanSensitivity object the value is dropped; otherwise it is stored as a
        // string, for example 4 becomes "4".
        if (humanSensitivity == null) {
            return;
        }
        humanSensitivity.sensitivity = String.valueOf(value);
    }

    @Override
    public void setVehicleDetect(boolean enable) {
        String type = DHDevice.AbilitysSwitch.crCar.name();
        LogUtils.log("225650", "dispatchVehicleDetectAction-type: " + type);
        setAbilitySwitch(channel.getDeviceId(), channel.getChannelId(), type, enable);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras leaves deviceId, channel and device unchanged and loads
        // nothing.
        if (intent == null || null == intent.getExtras()) {
            return;
        }
        deviceId = intent.getExtras().getString("device_id");
        String channelId = intent.getExtras().getString("channel_id");
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // Both channel and device must be cached to build the screen right away; if either is
        // missing, device info is fetched and the screen is built from its reply.
        if (null != channel && null != device) {
            updateAbilityViews(channel);
            updateChannelView(channel);
        } else {
            loadDeviceInfo(deviceId, channelId);
        }
    }

    @Override
    public void onDestroy() {
        // The model is released and cleared, then each handler is cancelled and cleared.
        if (null != model) {
            model.release();
            model = null;
        }
        if (null != detectionHandler) {
            detectionHandler.cancel();
            detectionHandler = null;
        }
        if (null != sensitivityHandler) {
            sensitivityHandler.cancel();
            sensitivityHandler = null;
        }
        if (null != abilityHandler) {
            abilityHandler.cancel();
            abilityHandler = null;
        }
        if (null != channelHandler) {
            channelHandler.cancel();
            channelHandler = null;
        }
        if (null != humanHandler) {
            humanHandler.cancel();
            humanHandler = null;
        }
        if (null != carHandler) {
            carHandler.cancel();
            carHandler = null;
        }
        if (null != animalHandler) {
            animalHandler.cancel();
            animalHandler = null;
        }
        if (null != motionHandler) {
            motionHandler.cancel();
            motionHandler = null;
        }
    }

    @Override
    public void selectChannelIndex(int selectedIndex) {
        // Only stores the index; it is used when saveChannelSettings opens the sensitivity screen.
        this.gear = selectedIndex;
    }

    @Override
    public void showChannelSettings() {
        LogUtils.log("225650", "dispatchDetectionScheduleSensitivityAction: ");
        // The host context is cast to Activity, so the view must be hosted in an Activity. The
        // fourth argument is true when the channel lacks the senior-configure capability.
        DefencePeriodListActivity.start((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(),
                !DeviceChecks.hasSeniorConfigureChannel(channel), DeviceConstant.DetectionMode.IntrusionSensitivityMode.name());
    }

    @Override
    public void setMotionDetect(boolean enable) {
        String type = DHDevice.AbilitysSwitch.motionDetect.name();
        LogUtils.log("225650", "dispatchMotionDetectAction-type: " + type);
        setAbilitySwitch(channel.getDeviceId(), channel.getChannelId(), type, enable);
    }

    @Override
    public void setHumanDetect(boolean enable) {
        String type = DHDevice.AbilitysSwitch.crHuman.name();
        LogUtils.log("225650", "dispatchHumanDetectAction-type: " + type);
        setAbilitySwitch(channel.getDeviceId(), channel.getChannelId(), type, enable);
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public void saveChannelSettings() {
        LogUtils.log("225650", "dispatchDetectSensitivityAction: ");
        // Opens the sensitivity screen with the stored gear (-1 if none was picked), the intrusion
        // sensitivity mode and whether the channel's device reports the "MobileDetect" ability.
        DeviceNavigator.startSensitivity((Activity) viewRef.get().getHostContext(), channel.getDeviceId(),
                channel.getChannelId(), gear, "IntrusionSensitivityMode", channel.hasAbilityInDevice("MobileDetect"), 202);
    }

}
