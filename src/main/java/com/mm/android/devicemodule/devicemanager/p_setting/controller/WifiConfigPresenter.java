/*
 * Drives the WLAN row of device settings. initWithDevice hides the row for online devices without
 * WLAN ability and disables it for shared devices; for owned devices it stores the device in the
 * row's extras. For an online device, loadState puts the current SSID in the description, or for a
 * repeater the name of the device whose id ends that SSID. A click then opens the WiFi list
 * screen, whose result updates the stored WiFi info. For an offline device, a click fetches health
 * info and opens the add-device flow in offline configuration mode with encrypted codes.
 * wifiConfigTask and wifiLoadTask are cancelled before being replaced and in releaseResources.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.events.SwitchEvent;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_networkconfig.DeviceWifiListActivity;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class WifiConfigPresenter<V extends DeviceBaseView, M extends DeviceManagerModel2> extends BasePresenter2<V> {
    /**
     * Device the row configures. It is null when built with a null device or channel, or when the
     * device manager has no device for the channel.
     */
    protected DHDevice device;
    /**
     * Set once in initWithDevice from the device status. It chooses between the WiFi list path and
     * the offline configuration path in onClick2, and gates loadState.
     */
    protected boolean online;
    MessageHandler wifiConfigTask;
    /**
     * Model for the health and system info requests. It is created only when initWithDevice runs
     * to its end, so onClick2 and loadState depend on that.
     */
    protected M deviceModel;
    protected MessageHandler wifiLoadTask;

    public WifiConfigPresenter(V view, DHDevice device) {
        super(view);
        initWithDevice(device);
    }

    public WifiConfigPresenter(V view, DHChannel channel) {
        super(view);
        if (channel == null) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());

        boolean supportEnable;

        // Multi-channel devices are hidden here, so a row built from a channel appears only for
        // single-channel devices.
        supportEnable = !DeviceChecks.isMultiChannelDevice(device);

        setting.setVisible(supportEnable);
        if (!supportEnable) {
            return;
        }
        initWithDevice(device);
    }

    protected void initWithDevice(DHDevice device) {
        this.device = device;
        if (null == device) {
            return;
        }


        boolean supportEnable = true;
        // Any status other than offline (compared ignoring case) counts as online, including a
        // null status, since equalsIgnoreCase(null) is false.
        online = !"offline".equalsIgnoreCase(device.getStatus());
        // WLAN ability is checked only for online devices. Offline devices keep the row visible,
        // since their click path leads to offline configuration.
        if (online && !this.device.hasAbility("WLAN")) {
            supportEnable = false;
        }
        setting.setVisible(supportEnable);
        if (!supportEnable) {
            return;
        }

        // Shared devices get a disabled row with no extras and no arrow, whatever their online
        // state.
        if (DeviceChecks.isSharedDevice(this.device)) {
            if (online) {
                setting.setDisabled(true);
            } else {
                setting.setDisabled(true);
            }
        } else {
            // Owned devices carry the device in the extras. onClick2 passes these extras to the
            // WiFi list screen, and onActivityResult and loadState later add the current WiFi info
            // to them.
            Bundle setBundle = new Bundle();
            setBundle.putSerializable("DHDEVICE_INFO", this.device);
            setting.setExtras(setBundle);

            setting.setArrowVisible(true);
        }

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.wlan));
        setting.setIconRes(R.drawable.dsetting_icon_ds_wifi);

        deviceModel = (M) new DeviceManagerModel();
    }

    /**
     * 未联网情况下，去配网
     */
    private void openDeviceAddActivity(String scCode, String password) {
        // Opens the add-device flow in offline config mode with the model, IMEI, device id, and
        // the already encrypted SC code and password, either of which may be empty.
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                .withString("device_model_name_param", device.getDeviceModel())
                .withString("device_imei_param", device.getImei())
                .withSerializable("device_param", device.getDeviceId())
                .withString("sc_code_param", scCode)
                .withString("device_pwd_param", password)
                .withBoolean("offline_config_param", true).navigation(viewRef.get().getHostContext());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only results from the WiFi list screen, started with this request code in
        // onClick2. The info is always stored, but the SSID replaces the description only when the
        // link is enabled.
        if (requestCode == 0x0000D1 && resultCode == Activity.RESULT_OK && data != null) {
            CurWifiInfo curwifiInfo = (CurWifiInfo) data.getSerializableExtra("DEVICE_CURRENT_WIFI_INFO");
            if (null != curwifiInfo) {
                setting.getExtras().putSerializable("DEVICE_CURRENT_WIFI_INFO", curwifiInfo);
                if(curwifiInfo.isLinkEnable()){
                    setting.setDescription(curwifiInfo.getSSID());
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View view) {
        if (online) {
            LogUtils.info("225650","网络配置 showLCAlertDialog() online");
           // When isStintModel holds for the power status, the low battery mode notice is shown
           // instead of the WiFi list, and the click is tracked before the early return.
           if (device != null && DeviceChecks.isStintModel(device.getPowerStatus())){
               showNoticeDialog(viewRef.get().getHostContext().getString(R.string.common_notice), viewRef.get().getHostContext().getString(R.string.device_low_batter_mode), viewRef.get().getHostContext().getString(R.string.common_i_know), true, new LCAlertDialog.ButtonClickListener() {
                   @Override
                   public void onButtonClick(LCAlertDialog dialog, int which, boolean checkBoxStatus) {
                       LogUtils.info("225650","showLCAlertDialog()");

                   }
               });
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
               return;
           }
            // The list screen receives the row extras, so the device and any stored WiFi info
            // travel with it; its result arrives in onActivityResult.
            Intent it = new Intent(viewRef.get().getHostContext(), DeviceWifiListActivity.class);
            it.putExtras(setting.getExtras());
            ((Activity)viewRef.get().getHostContext()).startActivityForResult(it, 0x0000D1);
        } else {
            if (null != wifiConfigTask) {
                wifiConfigTask.cancel();
                wifiConfigTask = null;
            }
            // Offline path: the device label is fetched from health info first, and the add-device
            // flow opens whatever the reply.
            wifiConfigTask = new BaseViewHandler(viewRef) {

                @Override
                protected void onViewMessage(Message msg) {
                    LogUtils.info("225650","网络配置 showLCAlertDialog()");
                    // On failure, only a BusinessException with code 3071 shows a message, mapped
                    // from arg1; the flow continues either way.
                    if (msg.what != 1) {
                        if (msg.obj instanceof BusinessException) {
                            BusinessException e = (BusinessException) msg.obj;
                            if (e.errorCode == 3071) {
                                viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                            }
                        }
                    }
                    DeviceLabelInfo deviceLabel;
                    // The SC code is the label code encrypted with the server IV and the device
                    // id. It falls back to an empty string when the reply failed, carried no
                    // label, or the encryption returned an empty string.
                    String snCode = ((msg.what == 1 && (deviceLabel = (DeviceLabelInfo) msg.obj) != null) && !TextUtils.isEmpty(snCode = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), deviceLabel.getCode(), deviceLabel.getDeviceId()))) ? snCode : "";
                    // The password is encrypted the same way, or left empty when the device has
                    // none.
                    String password = TextUtils.isEmpty(device.getDevicePassword()) ? "" : StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
                    openDeviceAddActivity(snCode, password);

                }

                @Override
                protected void onViewReady() {
                    // The loading indicator is shown by onViewDetached and hidden here, bracketing
                    // the health info request.
                    viewRef.get().hideLoading();
                }

                @Override
                public void onViewDetached() {
                    viewRef.get().showLoading4();
                }
            };
            deviceModel.getHealthInfo(device.getDeviceId(), wifiConfigTask);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    @Override
    public void loadState() {
        // Offline devices get no SSID and no request.
        if (!online) {
            return;
        }
        if (null != wifiLoadTask) {
            wifiLoadTask.cancel();
            wifiLoadTask = null;
        }
        // Devices for which isStintModel holds are not queried; the description comes from cached
        // device fields instead.
        if (DeviceChecks.isStintModel(device.getPowerStatus())) {
            // For a repeater, the last dash-separated part of the stored SSID is used as a device
            // id (for example "AP-X1" looks up "X1"), and that device's name is shown if it is
            // known.
            if("true".equalsIgnoreCase(device.getIsRepeater())){
                String [] params = device.getWifiSsId().split("-");
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(params[params.length-1]);
                if(dhDevice!=null){
                    setting.setDescription(dhDevice.getName());
                }
            }else{
                setting.setDescription(device.getWifiSsId());
            }
            return;
        }
        wifiLoadTask = new BaseViewHandler<V>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // A successful reply carries CurWifiInfo. SSID and repeater handling apply only
                // when the link is enabled, and a SwitchEvent tells EventBus subscribers whether
                // the device is a repeater.
                if (msg.what == 1) {
                    CurWifiInfo info = (CurWifiInfo) msg.obj;
                    if(info.isLinkEnable()){
                        if("true".equalsIgnoreCase(info.getIsRepeater())){
                            EventBus.getDefault().post(new SwitchEvent(true));
                            String [] params = info.getSSID().split("-");
                            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(params[params.length-1]);
                            if(dhDevice!=null){
                                setting.setDescription(dhDevice.getName());
                                // The stored info's SSID is overwritten with the looked-up
                                // device's name, so the WiFi list screen receives the same text
                                // the row shows.
                                info.setSSID(dhDevice.getName());
                            }
                        }else{
                            EventBus.getDefault().post(new SwitchEvent(false));
                            setting.setDescription(info.getSSID());
                        }
                    }
                    // Extras are absent for shared devices, so the info is stored only when they
                    // exist.
                    if (null != setting.getExtras()) {
                        setting.getExtras().putSerializable("DEVICE_CURRENT_WIFI_INFO", info);
                    }
                } else {
                    setting.setDescription(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
            }

            @Override
            protected void onViewReady() {
                onLoadFinish();
            }

            @Override
            public void onViewDetached() {
                onLoadStart();
            }
        };
        deviceModel.getSystemInfo(device.getDeviceId(), wifiLoadTask);
    }

    @Override
    public void releaseResources() {
        // wifiLoadTask is cancelled and cleared directly, and wifiConfigTask through
        // BaseHandler.cancelAndClear. All fields are nulled, so a second call does nothing.
        if (wifiLoadTask != null) {
            wifiLoadTask.cancel();
            wifiLoadTask.removeCallbacksAndMessages(null);
            wifiLoadTask = null;
        }
        BaseHandler.cancelAndClear(wifiConfigTask);
        wifiConfigTask = null;
        if (deviceModel != null) {
            deviceModel.release();
            deviceModel = null;
        }
    }
}
