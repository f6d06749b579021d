package com.mm.android.deviceaddmodule.presenter;

import com.mm.android.deviceaddmodule.contract.DeviceListPresenter;
import com.mm.android.deviceaddmodule.contract.DeviceListView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the gateway list of an accessory add: the account's gateways (hubs), the one
 * chosen becomes the gateway of the flow's DeviceAddInfo.
 */
public class GatewayListPresenterImpl implements DeviceListPresenter {
    WeakReference<DeviceListView> viewRef;
    List<DHDevice> gateways = new ArrayList<>();
    /** The chosen row; -1 while none is chosen. */
    int selected = -1;

    public GatewayListPresenterImpl(DeviceListView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Chooses the gateway in this row of the list; a row in the list makes it the flow's gateway
     * and the flow goes on.
     */
    @Override
    public void setDeviceCount(int size) {
        selected = size;
        if (selected < 0 || selected >= gateways.size()) {
            return;
        }
        DeviceAddInfo.GatewayInfo gatewayInfo = new DeviceAddInfo.GatewayInfo();
        gatewayInfo.setSn(gateways.get(selected).getDeviceId());
        DeviceAddModel.getInstance().getDeviceAddInfo().setGatewayInfo(gatewayInfo);
        if (viewRef.get() != null) {
            viewRef.get().onDeviceListLoaded();
        }
    }

    /**
     * The account's gateways; with isShow the off-line ones too (listed, not choosable), else the
     * on-line ones only. Shows the accessory's serial number beside the list.
     */
    @Override
    public List<DHDevice> getDevices(boolean isShow) {
        gateways = new ArrayList<>();
        for (DHDevice device : ProviderRouter.getDeviceManagerApi().getDeviceList()) {
            if (DeviceChecks.isHubDevice(device) && (isShow || !DeviceChecks.isOfflineDevice(device))) {
                gateways.add(device);
            }
        }
        if (viewRef.get() != null) {
            viewRef.get().showDeviceError(DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn());
        }
        return gateways;
    }

    /** The chosen row (-1: none). */
    @Override
    public int getDeviceCount() {
        return selected;
    }
}
