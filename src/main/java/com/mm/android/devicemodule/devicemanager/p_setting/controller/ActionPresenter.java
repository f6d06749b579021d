/*
 * A settings-row presenter whose click calls the given DeviceAddPresenter's showMainPage instead
 * of opening a target page. It has no state to load and nothing to release, so both lifecycle
 * methods are empty.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.view.View;

import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.presenter2.DeviceAddPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("HandlerLeak")
public class ActionPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {
    private DeviceAddPresenter helper;

    public ActionPresenter(T view, SettingViewModel setting, DeviceAddPresenter helper) {
        super(view);
        // Replaces the SettingViewModel the base constructor created, so the row shows the
        // caller's model.
        this.setting = setting;
        this.helper = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View view) {
        // The base navigation is skipped entirely; only the helper's showMainPage runs before the
        // click is tracked.
        this.helper.showMainPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void loadState() {
    }

    @Override
    public void releaseResources() {
    }
}
