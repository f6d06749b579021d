/*
 * Builds a fixed two-entry list of login modes, SafeMode followed by CompatibleMode, and hands it
 * to the view. CompatibleMode is the checked entry. No model or stored state is involved, so every
 * resetStatus call produces the same default list.
 */
package com.mm.android.devicemodule.presenter2;

import com.mm.android.devicemodule.devicemanager.constract.DeviceLoginModeView;
import com.mm.android.devicemodule.devicemanager.constract.StatusView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.DeviceLoginModeInfo;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;

import java.util.ArrayList;
import java.util.List;

public class DeviceLoginModePresenter<T extends DeviceLoginModeView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements StatusView{
    public DeviceLoginModePresenter(T proxyView) {
        super(proxyView);
    }

    @Override
    public void resetStatus() {
        List<DeviceLoginModeInfo> list = new ArrayList<>();
        DeviceLoginModeInfo safeModeInfo = new DeviceLoginModeInfo();
        // The index is the enum ordinal, which ties each entry to its DeviceLoginType constant
        // rather than to its list position.
        safeModeInfo.setIndex(DHDeviceExtra.DeviceLoginType.SafeMode.ordinal());
        safeModeInfo.setMode(DHDeviceExtra.DeviceLoginType.SafeMode);
        safeModeInfo.setChecked(false);
        list.add(safeModeInfo);
        DeviceLoginModeInfo compatibleModeInfo = new DeviceLoginModeInfo();
        compatibleModeInfo.setIndex(DHDeviceExtra.DeviceLoginType.CompatibleMode.ordinal());
        compatibleModeInfo.setMode(DHDeviceExtra.DeviceLoginType.CompatibleMode);
        // CompatibleMode is the only entry marked checked, which makes it the default selection
        // shown.
        compatibleModeInfo.setChecked(true);
        list.add(compatibleModeInfo);
        viewRef.get().showLoginModes(list);
    }
}
