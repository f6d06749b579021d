/*
 * Shows a battery-level row for a device, a channel or an AP, and fills its tip with a level or a
 * power-source text. Each constructor decides visibility from abilities or device model and, when
 * the row is enabled, records the device and, for channels and APs, the child id and child type.
 * loadState then builds electricRequest and picks one model query from the child type and device
 * model, or for some channels works out the level from the device's cached fields. Replies on
 * electricRequest become tip text through showElectricLevel or a plain percentage, and
 * releaseResources cancels that handler and releases the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class BatteryController<T extends DeviceBaseView> extends BasePopupPresenter<T> {

    /**
     * Stays null when a constructor returns early, either because the row is disabled or because a
     * channel is shared without the configure function.
     */
    protected DHDevice device;

    protected DeviceManagerModel2 model;

    protected MessageHandler electricRequest;

    /**
     * Null after the device constructor, and CHANNEL or AP after the other two. loadState branches
     * on it, and null falls through to the plain capability query.
     */
    protected Constants.ChildType childType;
    protected String childId;

    /**
     * Enables the row only for an online device that reports the "Electric" ability. A disabled
     * row stops here with device unset.
     */
    public BatteryController(T view, DHDevice device) {
        super(view, device.getDeviceId());
        boolean enable = false;
        if (!device.isOffline() && device.hasAbility("Electric")) {
            enable = true;
        }
        setting.setSwitchEnabled(enable).setVisible(enable);
        if (!enable) {
            return;
        }
        this.device = device;
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_battery_level));
        setting.setType(R.drawable.dsetting_icon_ds_batteryp);
    }

    /**
     * Picks the tip text from the power source first and the minimum level second. On battery
     * power the level is capped at 100 and a negative value counts as abnormal: 120 shows 100%, 57
     * shows 57% and -1 shows the abnormal text. Adapter power shows the direct-supply text
     * whatever the level. Battery-plus-adapter and solar sources show 100% once full and the
     * charging text below that. Any other source shows 100% when full and the not-charging text
     * otherwise.
     */
    private void showElectricLevel(@NonNull DeviceEletricInfo deviceEletricInfo) {
        int electric = deviceEletricInfo.getMinElectric();
        if (deviceEletricInfo.isBattery()) {
            if (electric >= 100) {
                setting.setTip("100%");
            } else {
                if (electric >= 0) {
                    setting.setTip(electric + "%");
                } else {
                    setting.setTip(viewRef.get().getHostContext().getString(R.string.common_abnormal));
                }
            }
        } else {
            if (deviceEletricInfo.isAdapter()) {
                setting.setTip(viewRef.get().getHostContext().getString(R.string.device_direct_power_supply));
            } else {
                if (deviceEletricInfo.isBatteryAdapter()) {
                    if (electric >= 100) {
                        setting.setTip("100%");
                    } else {
                        setting.setTip(viewRef.get().getHostContext().getString(R.string.device_charging));
                    }
                } else if (deviceEletricInfo.isSolarCharging()) {
                    if (electric >= 100) {
                        setting.setTip("100%");
                    } else {
                        setting.setTip(viewRef.get().getHostContext().getString(R.string.device_charging));
                    }
                } else {
                    if (electric >= 100) {
                        setting.setTip(100 + "%");
                    } else {
                        setting.setTip(viewRef.get().getHostContext().getString(R.string.device_no_charging));
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh model and reply handler on each call, then starts at most one request. The
     * path that rebuilds the level from cached device fields sends nothing and sets the tip
     * directly.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void loadState() {
        model = new DeviceManagerModel();

        electricRequest = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                LogUtils.debug("DeviceElectricItemController - deviceEletricInfo res: " + msg.what);
                // A what of 1 means success. The payload is either a full DeviceEletricInfo, shown
                // by its source, or a bare int percentage where a negative value means no reading,
                // so 45 shows 45% and -1 shows the no-electric text. Any other what shows the
                // load-failed text.
                if (msg.what == 1) {
                    if (msg.obj instanceof DeviceEletricInfo) {
                        DeviceEletricInfo deviceEletricInfo = (DeviceEletricInfo) msg.obj;
                        int electric = deviceEletricInfo.getMinElectric();
                        LogUtils.debug("DeviceElectricItemController - deviceEletricInfo: " + deviceEletricInfo.toString());
                        showElectricLevel(deviceEletricInfo);
                    } else {
                        int electric = (int) msg.obj;
                        LogUtils.debug("DeviceElectricItemController - electric: " + electric);
                        if (electric < 0) {
                            setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_no_electric));
                        } else {
                            setting.setTip(electric + "%");
                        }
                    }
                } else {
                    setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };

        LogUtils.debug("DeviceElectricItemController - mChildType: " + childType);

        if (childType == Constants.ChildType.AP) {
            model.getSnapConfig(device.getDeviceId(), childId, electricRequest);
        } else if (childType == Constants.ChildType.CHANNEL) {
            // Base stations, doorbells and VD2 models always use a remote query. For doorbells and
            // VD2 models, whether senior configure is enabled picks between the version and
            // capability queries.
            if (DeviceChecks.isBaseStation(device)) {
                model.getRingInfo(device.getDeviceId(), childId, electricRequest);
            } else if (DeviceChecks.isDoorbellModel(device) || DeviceChecks.isVd2Model(device)) {
                if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
                    model.getDeviceVersion(device.getDeviceId(), electricRequest);
                } else {
                    model.getDeviceCapability(device.getDeviceId(), electricRequest);
                }
            } else {
                // For remaining channels whose power status passes isStintModel, the level is
                // rebuilt from the device's cached electric readings and electric type, and
                // getMinElectric decides the tip without any request. Other channels send a
                // capability query.
                setting.setChecked(false);
                String powerStatus = device.getPowerStatus();
                if (DeviceChecks.isStintModel(powerStatus)) {
                    DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
                    deviceEletricInfo.setAlkElec(device.getAlkElec());
                    deviceEletricInfo.setElectric(device.getElectric());
                    deviceEletricInfo.setLitElec(device.getLitElec());
                    deviceEletricInfo.setType(device.getElectricType());
                    int electric = deviceEletricInfo.getMinElectric();
                    if (electric < 0) {
                        setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_no_electric));
                    } else {
                        setting.setTip(electric + "%");
                    }
                } else {
                    model.getDeviceCapability(this.title, electricRequest);
                }
            }
        } else {
            model.getDeviceCapability(device.getDeviceId(), electricRequest);
        }
    }

    /**
     * Cancels the handler and removes its queued messages before nulling it, so pending replies
     * are not delivered, then releases the model. The null checks make repeat calls and calls made
     * before loadState harmless.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (electricRequest != null) {
            electricRequest.cancel();
            electricRequest.removeCallbacksAndMessages(null);
            electricRequest = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * Looks up the owning device by id. The row is enabled when the device or channel has
     * "Electric", or the device is a K5, base-station or doorbell model, and in every case only if
     * the channel passes the configure-function check.
     */
    public BatteryController(T view, DHChannel channel) {
        super(view, channel.getDeviceId());
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        boolean deviceEnable = device.hasAbility("Electric")
                || channel.hasAbility("Electric")
                || DeviceChecks.isK5Model(device)
                || DeviceChecks.isBaseStation(device)
                || DeviceChecks.isDoorbellModel(device);
        boolean enable = deviceEnable && DeviceCapabilityHelper.checkChannelFunction(channel, DHDevice.Function.configure.name());
        setting.setSwitchEnabled(enable).setVisible(enable);
        if (!enable) {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_battery_level));
        setting.setType(R.drawable.dsetting_icon_ds_batteryp);
        // A shared channel lacking the configure function shows a loading state and returns before
        // the device and child fields are set. Content is hidden when the device or channel is
        // offline.
        boolean isShareChannel = channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        setting.setLoading(isShareChannel);
        if (isShareChannel) {
            return;
        }
        this.device = device;
        this.childId = channel.getChannelId();
        this.childType = Constants.ChildType.CHANNEL;
    }

    /**
     * Enables the row when the AP reports "ElecInfo" or its type equals SmartLock ignoring case,
     * for example "smartlock". The AP's own device, id and AP child type then route loadState to
     * the snap-config query.
     */
    public BatteryController(T view, DHAp ap) {
        super(view, ap.getDeviceId());
        boolean hasAbility = ap.hasAbility("ElecInfo");
        boolean isSmartLock = DHAp.ApType.SmartLock.name().equalsIgnoreCase(ap.getApType());
        boolean enable = hasAbility || isSmartLock;
        setting.setSwitchEnabled(enable).setVisible(enable);
        if (!enable) {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_battery_level));
        setting.setType(R.drawable.dsetting_icon_ds_batteryp);
        setting.setContentVisible(!DeviceChecks.isApOffline(ap));
        this.device = ap.getDhDevice();
        this.childId = ap.getApId();
        this.childType = Constants.ChildType.AP;
    }
}
