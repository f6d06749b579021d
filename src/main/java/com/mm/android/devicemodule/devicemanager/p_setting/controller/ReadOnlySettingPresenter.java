/*
 * Wraps a SettingViewModel built by the caller in a popup presenter that loads nothing: the
 * constructor passes the string argument on to BasePopupPresenter and replaces the inherited
 * setting with the given model, and loadState does nothing.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;

public class ReadOnlySettingPresenter<T extends DeviceBaseView> extends BasePopupPresenter<T> {
    public ReadOnlySettingPresenter(T baseView, SettingViewModel setting, String device_manager_harddisk_version) {
        super(baseView, device_manager_harddisk_version);
        // Assigned after super returns, so the caller's model replaces whatever the inherited
        // field held.
        this.setting = setting;
    }

    @Override
    public void loadState() {

    }
}
