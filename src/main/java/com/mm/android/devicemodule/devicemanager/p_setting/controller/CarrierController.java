/*
 * Shows a device's cellular signal as a setting row that opens the carrier sub-page. The
 * constructor checks the "SIMCA" ability, fills the title and icon, and sends the channel-status
 * query at once with signalRequest as its callback. It then attaches a Bundle holding the device
 * and the sub-page type as the target's extras. The handler turns each reply into text and stores
 * it both as the tip and in the setting's extras under "CARRIER_SIGNAL_VALUE". loadState is empty
 * because the query already starts in the constructor.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class CarrierController<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    /**
     * As a field initializer this runs after super(view) returns, so viewRef is already set, and
     * the handler exists before the constructor sends the query that targets it.
     */
    protected MessageHandler signalRequest = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            // The load-failed text is the default. It stays for any what other than 1 and for
            // signal levels that match no case.
            String txt = viewRef.get().getHostContext().getString(R.string.device_manager_load_failed);
            if (msg.what == 1) {
                DHNetworkSignal networkSignal = (DHNetworkSignal) msg.obj;
                if (networkSignal == null) {
                    setting.setTip(txt);
                    setting.getExtras().putString("CARRIER_SIGNAL_VALUE", txt);
                    return;
                }
                if (DHDevice.SignalType.NOSIM.name().equals(networkSignal.getType())) {
                    txt = viewRef.get().getHostContext().getString(R.string.device_netaccess_no_simcard_tip);
                    setting.setTip(txt);
                    setting.getExtras().putString("CARRIER_SIGNAL_VALUE", txt);
                    return;
                }
                String signalStr = networkSignal.getIntensity();
                // An empty or missing intensity counts as 0 and shows the no-signal text. Levels
                // map as 0 no signal, 1 weak, 2–3 normal and 4–5 strong, so "3" shows normal. A
                // value such as 7 matches no case and keeps the load-failed text.
                int signal = 0;
                if (!TextUtils.isEmpty(signalStr)) {
                    signal = Integer.parseInt(signalStr);
                }
                switch (signal) {
                    case 0:
                        txt = viewRef.get().getHostContext().getString(R.string.mobile_common_no_signal);
                        break;
                    case 1:
                        txt = viewRef.get().getHostContext().getString(R.string.mobile_common_weak);
                        break;
                    case 2:
                    case 3:
                        txt = viewRef.get().getHostContext().getString(R.string.mobile_common_normal);
                        break;
                    case 4:
                    case 5:
                        txt = viewRef.get().getHostContext().getString(R.string.mobile_common_strong);
                        break;
                }
            }
            setting.setTip(txt);
            setting.getExtras().putString("CARRIER_SIGNAL_VALUE", txt);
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

    public CarrierController(T view, DHDevice device) {
        super(view);
        boolean enable = supportsSim(device);

        setting.setSwitchEnabled(enable).setVisible(enable);
        if (!enable) {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.carrier));
        setting.setType(R.drawable.dsetting_icon_ds_carrier);
        // Content is hidden for an offline device, but the signal query is still sent.
        setting.setContentVisible(!DeviceChecks.isOfflineDevice(device));
        ProviderRouter.getDeviceGroupApi().queryChannelStatus(device.getDeviceId(), "", signalRequest);

        Bundle extra = new Bundle();
        extra.putSerializable("DHDEVICE_INFO", device);
        extra.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_DEVICE_CARRIER");
        setting.setTargetClass(CommonSubPageActivity.class).setExtras(extra);
    }

    /**
     * Returns false for anything that is not a DHDevice, null included, so only devices with the
     * "SIMCA" ability get the row.
     */
    private boolean supportsSim(DataInfo dataInfo) {
        if (dataInfo instanceof DHDevice) {
            return ((DHDevice) dataInfo).hasAbility("SIMCA");
        }
        return false;
    }

    @Override
    public void releaseResources() {
        // Cancels the handler and drops its queued messages so a late signal reply is not applied
        // after release.
        if (signalRequest != null) {
            signalRequest.cancel();
            signalRequest.removeCallbacksAndMessages(null);
            signalRequest = null;
        }
    }

    @Override
    public void loadState() {
    }
}
