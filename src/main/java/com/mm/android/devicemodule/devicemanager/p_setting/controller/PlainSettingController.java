/*
 * Adopts an already built SettingViewModel as this presenter's setting and adds no behaviour:
 * loadState sends no request and releaseResources has nothing to free.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;

public class PlainSettingController<T extends DeviceBaseView> extends BasePresenter2<T>{
    public PlainSettingController(T view, SettingViewModel setting){
        super(view);
        this.setting = setting;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void loadState() {

    }
}
